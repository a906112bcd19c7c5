/*
 * Binds the template guide layout, holding an animation view and a skip text view. inflate
 * inflates the layout and then calls bind. bind checks both children in order and throws, naming
 * the first missing one, before the constructor stores them as final fields.
 */
package elnerel;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.alvaza.editor.maker.base.widget.YoloTextView;
import com.candycut.video.editor.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ViewTemplateGuideBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView guide;

  @NonNull
  public final YoloTextView skip;

  private ViewTemplateGuideBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView guide, @NonNull YoloTextView skip) {
    this.rootView = rootView;
    this.guide = guide;
    this.skip = skip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTemplateGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that bind receives the layout's own root rather than the parent.
    // parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.view_template_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTemplateGuideBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its resource name.
    int id;
    // A failed check breaks to the throw with id holding that ID. For example, if guide is found
    // but skip is not, the message names skip.
    missingId: {
      id = R.id.guide;
      LottieAnimationView guide = ViewBindings.findChildViewById(rootView, id);
      if (guide == null) {
        break missingId;
      }

      id = R.id.skip;
      YoloTextView skip = ViewBindings.findChildViewById(rootView, id);
      if (skip == null) {
        break missingId;
      }

      // Reached only when both lookups succeed. The cast requires the guide layout's root to be a
      // ConstraintLayout.
      return new ViewTemplateGuideBinding((ConstraintLayout) rootView, guide, skip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
