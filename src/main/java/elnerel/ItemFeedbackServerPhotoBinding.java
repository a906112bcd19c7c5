/*
 * Binds item_feedback_server_photo, a ConstraintLayout holding a background view, a photo image
 * and a Lottie loading animation, all three exposed as fields. inflate builds the tree and passes
 * it to bind. bind resolves the three views in order and returns the holder, or throws naming the
 * first missing id.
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

import com.airbnb.lottie.LottieAnimationView;
import com.candycut.video.editor.R;

public final class ItemFeedbackServerPhotoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as plain View, so its lookup needs no cast and accepts any view class under bg_view.
   */
  @NonNull
  public final View bgView;

  @NonNull
  public final AppCompatImageView ivPhoto;

  @NonNull
  public final LottieAnimationView lottieLoading;

  private ItemFeedbackServerPhotoBinding(@NonNull ConstraintLayout rootView, @NonNull View bgView,
      @NonNull AppCompatImageView ivPhoto, @NonNull LottieAnimationView lottieLoading) {
    this.rootView = rootView;
    this.bgView = bgView;
    this.ivPhoto = ivPhoto;
    this.lottieLoading = lottieLoading;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFeedbackServerPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters only; attaching happens through the explicit addView,
    // and only when attachToParent is true.
    View root = inflater.inflate(R.layout.item_feedback_server_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFeedbackServerPhotoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.bg_view;
      View bgView = ViewBindings.findChildViewById(rootView, id);
      if (bgView == null) {
        break missingId;
      }

      id = R.id.iv_photo;
      AppCompatImageView ivPhoto = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivPhoto == null) {
        break missingId;
      }

      id = R.id.lottie_loading;
      // Throws ClassCastException if lottie_loading resolves to something that is not a
      // LottieAnimationView.
      LottieAnimationView lottieLoading = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
      if (lottieLoading == null) {
        break missingId;
      }

      return new ItemFeedbackServerPhotoBinding((ConstraintLayout) rootView, bgView, ivPhoto,
          lottieLoading);
    }
    // Reached only through a break, so id is the one whose lookup just returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
