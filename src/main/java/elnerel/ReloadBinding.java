/*
 * Binds an existing view tree whose root is a LinearLayout holding one reload text view. It offers
 * only bind, so the tree must already be inflated or included before this is called.
 */
package elnerel;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvaza.editor.maker.base.widget.YoloTextView;
import com.candycut.video.editor.R;

public final class ReloadBinding implements ViewBinding {

  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final YoloTextView reload;

  private ReloadBinding(@NonNull LinearLayout rootView, @NonNull YoloTextView reload) {
    this.rootView = rootView;
    this.reload = reload;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReloadBinding bind(@NonNull View rootView) {

    int id;
    missingId: {
      // Stops at the first missing child view and reports its ID.
      id = R.id.reload;
      // A single lookup: if reload is absent, the block is left and the reported id is the reload
      // id.
      YoloTextView reload = ViewBindings.findChildViewById(rootView, id);
      if (reload == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root is not a LinearLayout, even though the
      // child was found.
      return new ReloadBinding((LinearLayout) rootView, reload);
    }
    // Names the missing id in the message so the absent view can be traced from the exception
    // alone.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
