/*
 * Inflates the failure panel and binds its retry button, the only child it needs. bind throws a
 * NullPointerException naming the ID if that button is absent, so callers can set a listener on
 * retryButton without a null check.
 */
package elnerel;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvaza.editor.maker.base.widget.YoloTextView;
import com.candycut.video.editor.R;

/** View binding for R.layout.image_load_failed, the "picture failed to load" panel with its retry button. */
public final class ImageLoadFailedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final YoloTextView retryButton;

  private ImageLoadFailedBinding(@NonNull LinearLayout rootView, @NonNull YoloTextView retryButton) {
    this.rootView = rootView;
    this.retryButton = retryButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageLoadFailedBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflated unattached and then added, so root stays the panel itself and bind sees the
    // LinearLayout, not the parent; attaching needs a non-null parent.
    View root = inflater.inflate(R.layout.image_load_failed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImageLoadFailedBinding bind(@NonNull View rootView) {
    int id = R.id.retryButton;
    YoloTextView retryButton = ViewBindings.findChildViewById(rootView, id);
    if (retryButton == null) {
      // getResourceName turns the numeric ID into its resource name for the message.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return new ImageLoadFailedBinding((LinearLayout) rootView, retryButton);
  }
}
