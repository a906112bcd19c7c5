/*
 * Wraps the item_promot layout, a LinearLayout root holding an image view named clear and a text
 * view named name. inflate creates the tree without attaching, optionally adds it to parent, and
 * passes it to bind, which checks clear before name and throws with the first missing id's
 * resource name.
 */
package elnerel;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.alvaza.editor.maker.base.widget.YoloTextView;
import com.candycut.video.editor.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemPromotBinding implements ViewBinding {

  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView clear;

  @NonNull
  public final YoloTextView name;

  private ItemPromotBinding(@NonNull LinearLayout rootView, @NonNull AppCompatImageView clear,
      @NonNull YoloTextView name) {
    this.rootView = rootView;
    this.clear = clear;
    this.name = name;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPromotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params here; attaching happens in the addView below and
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.item_promot, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPromotBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out to report its id.
    int id;
    missingId: {
      id = R.id.clear;
      AppCompatImageView clear = ViewBindings.findChildViewById(rootView, id);
      if (clear == null) {
        break missingId;
      }

      // Checked only after clear was found, so if both are missing the message names clear.
      id = R.id.name;
      YoloTextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      // Fails with a cast error if the layout's root is not a LinearLayout.
      return new ItemPromotBinding((LinearLayout) rootView, clear, name);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
