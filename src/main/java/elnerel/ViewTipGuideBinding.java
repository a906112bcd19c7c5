/*
 * Builds the tip-guide view and binds its arrow in one step: inflate creates the tree, adds it to
 * the parent if asked, looks up the arrow and wraps both in a fixed holder. There is no separate
 * bind, so a view inflated elsewhere cannot be wrapped by this class.
 */
package elnerel;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.candycut.video.editor.R;

/** Binding for view_tip_guide: the arrow that points at the sensitive-words tip. */
public final class ViewTipGuideBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatImageView arrow;

  private ViewTipGuideBinding(@NonNull FrameLayout rootView, @NonNull AppCompatImageView arrow) {
    this.rootView = rootView;
    this.arrow = arrow;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTipGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_tip_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The lookup runs after the optional addView, so when attachToParent is true a missing arrow
    // throws only after the root is already in the parent.
    AppCompatImageView arrow = (AppCompatImageView) ViewBindings.findChildViewById(root, R.id.arrow);
    if (arrow == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(R.id.arrow)));
    }
    return new ViewTipGuideBinding((FrameLayout) root, arrow);
  }
}
