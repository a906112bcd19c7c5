/*
 * Binds the rv_item_share_platform layout, whose root is a RippleConstraintLayout holding an icon
 * and a platform text view. Only the three-argument inflate exists, so callers always choose a
 * parent and whether to attach. Both inflate and bind end in the same two-id check, which throws
 * with the missing id's resource name.
 */
package elnerel;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvaza.editor.maker.base.widget.RippleConstraintLayout;
import com.alvaza.editor.maker.base.widget.YoloTextView;
import com.candycut.video.editor.R;

public final class RvItemSharePlatformBinding implements ViewBinding {
  @NonNull
  private final RippleConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final YoloTextView platform;

  private RvItemSharePlatformBinding(@NonNull RippleConstraintLayout rootView,
      @NonNull AppCompatImageView icon, @NonNull YoloTextView platform) {
    this.rootView = rootView;
    this.icon = icon;
    this.platform = platform;
  }

  @Override
  @NonNull
  public RippleConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemSharePlatformBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent only for layout params and attaches manually below; with attachToParent true
    // and a null parent, addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.rv_item_share_platform, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvItemSharePlatformBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Checks icon before platform, so if both are missing, only icon is named in the exception.
      id = R.id.icon;
      AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.platform;
      YoloTextView platform = ViewBindings.findChildViewById(rootView, id);
      if (platform == null) {
        break missingId;
      }

      // The root cast runs after both lookups succeed; a root that is not a RippleConstraintLayout
      // throws a ClassCastException here.
      return new RvItemSharePlatformBinding((RippleConstraintLayout) rootView, icon, platform);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
