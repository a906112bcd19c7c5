/*
 * Binds the guide_hd_layout, a ConstraintLayout root with one Lottie animation view, so callers
 * reach the animation through the lottie field. bind fails with a NullPointerException naming the
 * lottie id if that child is absent.
 */
package elnerel;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.candycut.video.editor.R;

public final class GuideHdLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView lottie;

  private GuideHdLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView lottie) {
    this.rootView = rootView;
    this.lottie = lottie;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GuideHdLayoutBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params unless attachToParent is true, in which case it must
    // be non-null.
    View root = inflater.inflate(R.layout.guide_hd_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GuideHdLayoutBinding bind(@NonNull View rootView) {
    int missingId;
    missingId: {
        LottieAnimationView lottie = ViewBindings.findChildViewById(rootView, R.id.lottie);
        if (lottie == null) {
          missingId = R.id.lottie;
          break missingId;
        }

        // Reached only when lottie resolved. The root is then cast to ConstraintLayout, which
        // throws ClassCastException if the layout root is any other class.
        return new GuideHdLayoutBinding((ConstraintLayout) rootView, lottie);
    }
    String resourceName =
        rootView.getResources().getResourceName(missingId);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
}
