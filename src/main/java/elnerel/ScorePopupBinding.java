/*
 * Wraps a popup layout rooted in a FrameLayout and exposes its close button and five star images
 * as fields. bind requires nine ids under the root, including a star container, a title and a
 * bottom background that are checked but not kept. It throws naming the first absent id. The star
 * fields are five separate references named one to five, not a list or array.
 */
package elnerel;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvaza.editor.maker.base.widget.YoloTextView;
import com.candycut.video.editor.R;

public final class ScorePopupBinding implements ViewBinding {

  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final ImageView startFive;

  @NonNull
  public final ImageView startFour;

  @NonNull
  public final ImageView startOne;

  @NonNull
  public final ImageView startThree;

  @NonNull
  public final ImageView startTwo;

  /**
   * Only rootView, closeButton and the five star views are assigned. The star container, title and
   * bottom background reach the constructor only after bind has found them.
   */
  private ScorePopupBinding(@NonNull FrameLayout rootView,
      @NonNull ConstraintLayout scoreStarLayout, @NonNull ImageView closeButton,
      @NonNull ImageView startFive, @NonNull ImageView startFour, @NonNull ImageView startOne,
      @NonNull ImageView startThree, @NonNull ImageView startTwo, @NonNull YoloTextView titleText,
      @NonNull ConstraintLayout bottomBgLayout) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.startFive = startFive;
    this.startFour = startFour;
    this.startOne = startOne;
    this.startThree = startThree;
    this.startTwo = startTwo;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScorePopupBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root gets no container layout params and stays detached until the caller adds
    // it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScorePopupBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot stays false so the FrameLayout itself is returned. With attachToParent true,
    // parent must be non-null for addView.
    View root = inflater.inflate(R.layout.score_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScorePopupBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the lookup in progress, so a break reports the first absent view. For example,
    // with cl_score_star present and iv_close absent, the message names iv_close and the star ids
    // are never searched.
    missingId: {
      id = R.id.cl_score_star;
      ConstraintLayout scoreStarLayout = ViewBindings.findChildViewById(rootView, id);
      if (scoreStarLayout == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      // Stars are looked up in the order five, four, one, three, two. When several are missing,
      // the one earliest in this sequence is reported; with start_one and start_two both absent,
      // the message names start_one.
      id = R.id.start_five;
      ImageView startFive = ViewBindings.findChildViewById(rootView, id);
      if (startFive == null) {
        break missingId;
      }

      id = R.id.start_four;
      ImageView startFour = ViewBindings.findChildViewById(rootView, id);
      if (startFour == null) {
        break missingId;
      }

      id = R.id.start_one;
      ImageView startOne = ViewBindings.findChildViewById(rootView, id);
      if (startOne == null) {
        break missingId;
      }

      id = R.id.start_three;
      ImageView startThree = ViewBindings.findChildViewById(rootView, id);
      if (startThree == null) {
        break missingId;
      }

      id = R.id.start_two;
      ImageView startTwo = ViewBindings.findChildViewById(rootView, id);
      if (startTwo == null) {
        break missingId;
      }

      id = R.id.tv_title;
      YoloTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.v_score_popup_bottom_bg;
      ConstraintLayout bottomBgLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomBgLayout == null) {
        break missingId;
      }

      // The cast requires the root to be a FrameLayout, unlike the ConstraintLayout roots the
      // other bindings cast to; any other type throws ClassCastException.
      return new ScorePopupBinding((FrameLayout) rootView, scoreStarLayout, closeButton, startFive,
          startFour, startOne, startThree, startTwo, titleText, bottomBgLayout);
    }
    // getResourceName turns the failing id into its package-qualified name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
