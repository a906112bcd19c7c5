/*
 * Binds the dialog_mysterious_reward layout. The inflate overloads inflate it and hand the root to
 * bind, which looks up nine child ids in order. It builds the binding only if all nine are
 * present; otherwise it throws with the missing id's resource name. Returned instances expose five
 * child views plus a LinearLayout root, all non-null and fixed after construction.
 */
package elnerel;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvaza.editor.maker.base.widget.GoProAnimationView;
import com.alvaza.editor.maker.base.widget.YoloTextView;
import com.alvaza.editor.maker.view.InfiniteHorizontalScrollView;
import com.candycut.video.editor.R;

public final class DialogMysteriousRewardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView close;

  @NonNull
  public final YoloTextView content;

  @NonNull
  public final GoProAnimationView generate;

  @NonNull
  public final InfiniteHorizontalScrollView horizontalScroll;

  @NonNull
  public final YoloTextView title;

  /**
   * Parameter order must match the argument list in bind. close and image1 to image3 are all
   * AppCompatImageView, so a swapped argument would compile without error.
   */
  private DialogMysteriousRewardBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView close, @NonNull YoloTextView content,
      @NonNull GoProAnimationView generate, @NonNull InfiniteHorizontalScrollView horizontalScroll,
      @NonNull AppCompatImageView image1, @NonNull AppCompatImageView image2,
      @NonNull AppCompatImageView image3, @NonNull CardView looperCardView,
      @NonNull YoloTextView title) {
    this.rootView = rootView;
    this.close = close;
    this.content = content;
    this.generate = generate;
    this.horizontalScroll = horizontalScroll;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMysteriousRewardBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no parent-derived layout params and is not attached; the
    // caller adds getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMysteriousRewardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false yields layout params for parent without attaching.
    // The explicit addView then attaches, and throws a NullPointerException if attachToParent is
    // true while parent is null.
    View root = inflater.inflate(R.layout.dialog_mysterious_reward, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMysteriousRewardBinding bind(@NonNull View rootView) {
    // Tracks the id of the current lookup so that the error path after the block can name the
    // missing view.
    int id;
    missingId: {
      id = R.id.close;
      AppCompatImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.content;
      YoloTextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.generate;
      GoProAnimationView generate = ViewBindings.findChildViewById(rootView, id);
      if (generate == null) {
        break missingId;
      }

      id = R.id.horizontalScroll;
      InfiniteHorizontalScrollView horizontalScroll = ViewBindings.findChildViewById(rootView, id);
      if (horizontalScroll == null) {
        break missingId;
      }

      // image1, image2, image3 and looperCardView must all exist for bind to succeed, even though
      // no public field exposes them.
      id = R.id.image1;
      AppCompatImageView image1 = ViewBindings.findChildViewById(rootView, id);
      if (image1 == null) {
        break missingId;
      }

      id = R.id.image2;
      AppCompatImageView image2 = ViewBindings.findChildViewById(rootView, id);
      if (image2 == null) {
        break missingId;
      }

      id = R.id.image3;
      AppCompatImageView image3 = ViewBindings.findChildViewById(rootView, id);
      if (image3 == null) {
        break missingId;
      }

      id = R.id.looperCardView;
      CardView looperCardView = ViewBindings.findChildViewById(rootView, id);
      if (looperCardView == null) {
        break missingId;
      }

      id = R.id.title;
      YoloTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast to LinearLayout happens only after every lookup succeeds, so a root of another
      // type throws a ClassCastException here.
      return new DialogMysteriousRewardBinding((LinearLayout) rootView, close, content, generate,
          horizontalScroll, image1, image2, image3, looperCardView, title);
    }
    // Reports only the first missing id in lookup order. For example, if both content and title
    // are absent, the message names content.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
