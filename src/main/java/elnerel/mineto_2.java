/*
 * Binds the purchase_dialog layout, whose root is a FrameLayout. It checks five children by
 * resource id but keeps only close and restart as public fields. dalvalia runs the checks in order
 * and either constructs the binding or throws with the name of the first missing child;
 * deregionesde inflates the layout and hands it to dalvalia.
 */
package elnerel;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvaza.editor.maker.base.widget.YoloTextView;
import com.candycut.video.editor.R;

public final class mineto_2 implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final YoloTextView cognitioqueenimsevere;

  @NonNull
  public final YoloTextView quasicognitioquedefinitio;

  /**
   * cover, tips and title must be present to build the binding, but they are not stored, so
   * callers cannot reach them through it.
   */
  private mineto_2(@NonNull FrameLayout rootView, @NonNull YoloTextView close,
      @NonNull AppCompatImageView cover, @NonNull YoloTextView restart, @NonNull YoloTextView tips,
      @NonNull YoloTextView title) {
    this.rootView = rootView;
    this.cognitioqueenimsevere = close;
    this.quasicognitioquedefinitio = restart;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static mineto_2 deregionesde(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent may be null only when attachToParent is false; otherwise addView throws.
    View root = inflater.inflate(R.layout.purchase_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return dalvalia(root);
  }

  @NonNull
  public static mineto_2 dalvalia(@NonNull View rootView) {
    // On the first missing child, id holds its resource id for the error message.
    int id;
    missingId: {
      id = R.id.close;
      YoloTextView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.cover;
      // Checked for presence even though the constructor drops it, so a layout without cover still
      // fails binding.
      AppCompatImageView cover = ViewBindings.findChildViewById(rootView, id);
      if (cover == null) {
        break missingId;
      }

      id = R.id.restart;
      YoloTextView restart = ViewBindings.findChildViewById(rootView, id);
      if (restart == null) {
        break missingId;
      }

      id = R.id.tips;
      YoloTextView tips = ViewBindings.findChildViewById(rootView, id);
      if (tips == null) {
        break missingId;
      }

      id = R.id.title;
      YoloTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // A root that is not a FrameLayout throws ClassCastException here.
      return new mineto_2((FrameLayout) rootView, close, cover, restart, tips, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
