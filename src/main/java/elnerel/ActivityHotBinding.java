/*
 * Wraps the activity_hot layout and hands back its root ConstraintLayout, but only once the tree
 * is confirmed to hold an img_logo view. Either inflate overload builds the view tree and passes
 * it to bind, which checks for the child and builds the holder. bind can also wrap a tree that was
 * inflated elsewhere.
 */
package elnerel;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.candycut.video.editor.R;

public final class ActivityHotBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private ActivityHotBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView imgLogo) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout parameters from the XML are not applied until
   * the caller adds it to a container.
   */
  @NonNull
  public static ActivityHotBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing parent with attachToRoot false lets the parent supply layout parameters without adding
   * the view; the addView below does the attaching. attachToParent true with a null parent throws
   * NullPointerException at addView.
   */
  @NonNull
  public static ActivityHotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_hot, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHotBinding bind(@NonNull View rootView) {
    // Set before the lookup so the error path after the block can name the view that was not
    // found.
    int id;
    missingId: {
      id = R.id.img_logo;
      // ViewBinding and ViewBindings are used as they stand here. A null result is
      // treated as a missing view.
      AppCompatImageView imgLogo = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgLogo == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a ConstraintLayout; any other root type
      // throws ClassCastException.
      return new ActivityHotBinding((ConstraintLayout) rootView, imgLogo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
