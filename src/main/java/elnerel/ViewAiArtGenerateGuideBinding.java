/*
 * Binds view_ai_art_generate_guide, a ConstraintLayout root with a container view and a skip text,
 * both exposed as fields. inflate builds the tree and bind looks up container and then skip,
 * throwing with the name of the first one that is absent.
 */
package elnerel;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvaza.editor.maker.base.widget.YoloTextView;
import com.candycut.video.editor.R;

public final class ViewAiArtGenerateGuideBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Plain View, so no cast is needed and any view class under container is accepted.
   */
  @NonNull
  public final View container;

  @NonNull
  public final YoloTextView skip;

  private ViewAiArtGenerateGuideBinding(@NonNull ConstraintLayout rootView,
      @NonNull View container, @NonNull YoloTextView skip) {
    this.rootView = rootView;
    this.container = container;
    this.skip = skip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAiArtGenerateGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the inflater from attaching the view; the parent, if given, only
    // shapes its layout parameters.
    View root = inflater.inflate(R.layout.view_ai_art_generate_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAiArtGenerateGuideBinding bind(@NonNull View rootView) {
    int id;
    // If container is absent, id stays at R.id.container and skip is never looked up, so only
    // container is reported.
    missingId: {
      id = R.id.container;
      View container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.skip;
      YoloTextView skip = (YoloTextView) ViewBindings.findChildViewById(rootView, id);
      if (skip == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or the cast throws ClassCastException.
      return new ViewAiArtGenerateGuideBinding((ConstraintLayout) rootView, container, skip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
