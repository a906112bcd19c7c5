/*
 * Wraps a list item layout whose one required child is a LottieAnimationView with id reward.
 * inflate builds the tree and bind checks that view, then stores it together with the
 * ConstraintLayout root.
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

public final class RvItemAiArtRewardInspirationsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView reward;

  private RvItemAiArtRewardInspirationsBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView reward) {
    this.rootView = rootView;
    this.reward = reward;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemAiArtRewardInspirationsBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach. Attaching happens below only when asked, and then parent must
    // be non-null.
    View root = inflater.inflate(R.layout.rv_item_ai_art_reward_inspirations, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvItemAiArtRewardInspirationsBinding bind(@NonNull View rootView) {
    // A failed lookup leaves the block with the missing view's id in id.
    int id;
    // With a single lookup the block has one break. If reward is absent, id still holds
    // R.id.reward and the exception names it.
    missingId: {
      id = R.id.reward;
      LottieAnimationView reward = ViewBindings.findChildViewById(rootView, id);
      if (reward == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast, or bind throws ClassCastException.
      return new RvItemAiArtRewardInspirationsBinding((ConstraintLayout) rootView, reward);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
