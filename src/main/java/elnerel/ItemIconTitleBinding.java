/*
 * Wraps an already inflated item view whose root is a RippleConstraintLayout; unlike the other
 * bindings here it offers only bind, with no inflate. bind requires the icon, rightIcon and title
 * children and fails with a NullPointerException naming the first absent id. The resulting object
 * gives access to the root through getRoot.
 */
package elnerel;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.candycut.video.editor.R;
import com.alvaza.editor.maker.base.widget.RippleConstraintLayout;
import com.alvaza.editor.maker.base.widget.YoloTextView;

public final class ItemIconTitleBinding implements ViewBinding {
  @NonNull
  private final RippleConstraintLayout rootView;

  private ItemIconTitleBinding(@NonNull RippleConstraintLayout rootView,
      @NonNull AppCompatImageView icon, @NonNull AppCompatImageView rightIcon,
      @NonNull YoloTextView title) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RippleConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemIconTitleBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out to the error below.
    int id;
    missingId: {
      id = R.id.icon;
      AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      // The fully qualified R names the same class as the imported R, so this id comes from the
      // same resource table as the others.
      id = com.candycut.video.editor.R.id.rightIcon;
      AppCompatImageView rightIcon = ViewBindings.findChildViewById(rootView, id);
      if (rightIcon == null) {
        break missingId;
      }

      id = R.id.title;
      YoloTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast requires the root itself to be a RippleConstraintLayout. A different root class
      // throws ClassCastException even when all three children exist.
      return new ItemIconTitleBinding((RippleConstraintLayout) rootView, icon, rightIcon, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
