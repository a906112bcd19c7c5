/*
 * Binds item_feedback_user_message, exposing a ContentLoadingProgressBar, a resend image button
 * and a message text view from a ConstraintLayout root. The views are found under the root in the
 * order loading_bar, resend_button, tv_message. Each one is required, and the holder is built only
 * after all three resolve.
 */
package elnerel;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.candycut.video.editor.R;

public final class ItemFeedbackUserMessageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ContentLoadingProgressBar loadingBar;

  @NonNull
  public final AppCompatImageView resendButton;

  @NonNull
  public final AppCompatTextView tvMessage;

  /**
   * Private, so instances come only from bind, which guarantees every field is non-null.
   */
  private ItemFeedbackUserMessageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ContentLoadingProgressBar loadingBar, @NonNull AppCompatImageView resendButton,
      @NonNull AppCompatTextView tvMessage) {
    this.rootView = rootView;
    this.loadingBar = loadingBar;
    this.resendButton = resendButton;
    this.tvMessage = tvMessage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFeedbackUserMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false here; when attachToParent is false the returned root is detached
    // and the caller must add it.
    View root = inflater.inflate(R.layout.item_feedback_user_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFeedbackUserMessageBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up; a break leaves it pointing at the absent view for
    // the message below.
    int id;
    missingId: {
      id = R.id.loading_bar;
      ContentLoadingProgressBar loadingBar = (ContentLoadingProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (loadingBar == null) {
        break missingId;
      }

      id = R.id.resend_button;
      AppCompatImageView resendButton = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (resendButton == null) {
        break missingId;
      }

      id = R.id.tv_message;
      AppCompatTextView tvMessage = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      return new ItemFeedbackUserMessageBinding((ConstraintLayout) rootView, loadingBar,
          resendButton, tvMessage);
    }
    // For example, if loading_bar and resend_button resolve but tv_message does not, id still
    // equals R.id.tv_message here and the exception message carries that entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
