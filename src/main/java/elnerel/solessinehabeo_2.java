/*
 * Binds the dialog_prompt_history layout, which pairs a RecyclerView with a constraint Group.
 * dalvalia requires six children in order and throws naming the first missing one. It keeps close,
 * the Group and the RecyclerView as public fields; the icon, the text and title are only checked.
 * Both factory methods inflate the layout and pass its ConstraintLayout root to dalvalia.
 */
package elnerel;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvaza.editor.maker.base.widget.YoloTextView;
import com.candycut.video.editor.R;

public final class solessinehabeo_2 implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView cognitioqueenimsevere;

  /**
   * A constraintlayout Group sets the visibility of the views it references as one unit, so
   * changing this field affects those members rather than a container of its own.
   */
  @NonNull
  public final Group quasicognitioquedefinitio;

  @NonNull
  public final RecyclerView deregionesde;

  /**
   * emptyIcon, emptyText and title are required here but not assigned, so they are reachable only
   * through getRoot.
   */
  private solessinehabeo_2(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView close, @NonNull AppCompatImageView emptyIcon,
      @NonNull YoloTextView emptyText, @NonNull Group emptyView,
      @NonNull RecyclerView recyclerView, @NonNull YoloTextView title) {
    this.rootView = rootView;
    this.cognitioqueenimsevere = close;
    this.quasicognitioquedefinitio = emptyView;
    this.deregionesde = recyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static solessinehabeo_2 deregionesde(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent, leaving the caller to attach the returned root.
    return istatotea(inflater, null, false);
  }

  @NonNull
  public static solessinehabeo_2 istatotea(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_prompt_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return dalvalia(root);
  }

  @NonNull
  public static solessinehabeo_2 dalvalia(@NonNull View rootView) {
    // On the first missing child, id holds its resource id for the error message.
    int id;
    missingId: {
      id = R.id.close;
      AppCompatImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.emptyIcon;
      AppCompatImageView emptyIcon = ViewBindings.findChildViewById(rootView, id);
      if (emptyIcon == null) {
        break missingId;
      }

      id = R.id.emptyText;
      YoloTextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      id = R.id.emptyView;
      // Group and RecyclerView are found by id like the plain views; a view of another class under
      // this id throws ClassCastException at this assignment.
      Group emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.title;
      YoloTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast fails with ClassCastException unless the inflated root is a ConstraintLayout.
      return new solessinehabeo_2((ConstraintLayout) rootView, close, emptyIcon, emptyText,
          emptyView, recyclerView, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
