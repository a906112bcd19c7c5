/*
 * Binds a photo item layout rooted in a ConstraintLayout to five children: a background view, the
 * photo image, a ContentLoadingProgressBar, a Lottie animation view and a resend image. Only the
 * three-argument inflate exists, and it inflates the tree and then delegates to bind. bind
 * resolves the five child ids in order and throws on the first one that is absent, so a built
 * instance has no null field.
 */
package elnerel;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.candycut.video.editor.R;

public final class ItemFeedbackUserPhotoBinding implements ViewBinding {

  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as plain View, so any view class under the bg_view id satisfies the lookup.
   */
  @NonNull
  public final View bgView;

  @NonNull
  public final AppCompatImageView ivPhoto;

  @NonNull
  public final ContentLoadingProgressBar loadingBar;

  @NonNull
  public final LottieAnimationView lottieLoading;

  @NonNull
  public final AppCompatImageView resendButton;

  private ItemFeedbackUserPhotoBinding(@NonNull ConstraintLayout rootView, @NonNull View bgView,
      @NonNull AppCompatImageView ivPhoto, @NonNull ContentLoadingProgressBar loadingBar,
      @NonNull LottieAnimationView lottieLoading, @NonNull AppCompatImageView resendButton) {
    this.rootView = rootView;
    this.bgView = bgView;
    this.ivPhoto = ivPhoto;
    this.loadingBar = loadingBar;
    this.lottieLoading = lottieLoading;
    this.resendButton = resendButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFeedbackUserPhotoBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the item root is what gets bound; the parent only lends layout
    // params.
    View root = inflater.inflate(R.layout.item_feedback_user_photo, parent, false);
    // A true flag needs a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFeedbackUserPhotoBinding bind(@NonNull View rootView) {

    int id;
    // The order of lookups decides which id is reported: with both loading_bar and resend_button
    // absent, the message names loading_bar.
    missingId: {
      // Stops at the first missing child view and reports its ID.
      id = R.id.bg_view;
      View bgView = ViewBindings.findChildViewById(rootView, id);
      if (bgView == null) {
        break missingId;
      }

      id = R.id.iv_photo;
      AppCompatImageView ivPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivPhoto == null) {
        break missingId;
      }

      id = R.id.loading_bar;
      ContentLoadingProgressBar loadingBar = ViewBindings.findChildViewById(rootView, id);
      if (loadingBar == null) {
        break missingId;
      }

      id = R.id.lottie_loading;
      LottieAnimationView lottieLoading = ViewBindings.findChildViewById(rootView, id);
      if (lottieLoading == null) {
        break missingId;
      }

      id = R.id.resend_button;
      AppCompatImageView resendButton = ViewBindings.findChildViewById(rootView, id);
      if (resendButton == null) {
        break missingId;
      }

      // Reached only when all five lookups succeed. The cast throws ClassCastException if the root
      // is not a ConstraintLayout.
      return new ItemFeedbackUserPhotoBinding((ConstraintLayout) rootView, bgView, ivPhoto,
          loadingBar, lottieLoading, resendButton);
    }
    // Builds the message from the resource name of the id left by the failing lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
