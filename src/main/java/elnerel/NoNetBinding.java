/*
 * Binds a view tree that must contain a tv_no_net text view under a LinearLayout root. Only bind
 * is offered, so callers must supply a view that is already inflated. A missing tv_no_net causes a
 * NullPointerException naming that id.
 */
package elnerel;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvaza.editor.maker.base.widget.YoloTextView;
import com.candycut.video.editor.R;

public final class NoNetBinding implements ViewBinding {

  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final YoloTextView tvNoNet;

  private NoNetBinding(@NonNull LinearLayout rootView, @NonNull YoloTextView tvNoNet) {
    this.rootView = rootView;
    this.tvNoNet = tvNoNet;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With a single required id, a failure here always reports tv_no_net.
   */
  @NonNull
  public static NoNetBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.tv_no_net;
      YoloTextView tvNoNet = ViewBindings.findChildViewById(rootView, id);
      if (tvNoNet == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails with a ClassCastException at this line.
      return new NoNetBinding((LinearLayout) rootView, tvNoNet);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
