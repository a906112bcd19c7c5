/*
 * Inflates or binds the photo-ratio list item layout and resolves its two required children by id.
 * It fails with a NullPointerException naming the first one missing, and the layout root must be a
 * LinearLayout.
 */
package elnerel;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.candycut.video.editor.R;
import com.alvaza.editor.maker.base.widget.YoloTextView;

/**
 * Holds the icon and name views of one photo ratio list item.
 */
public final class ItemPhotoRatioBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final YoloTextView name;

  private ItemPhotoRatioBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView icon, @NonNull YoloTextView name) {
    this.rootView = rootView;
    this.icon = icon;
    this.name = name;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * The inflater never attaches. With attachToParent true the view is added by hand, which
   * requires a non-null parent.
   */
  @NonNull
  public static ItemPhotoRatioBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(com.candycut.video.editor.R.layout.item_photo_ratio, parent,
        false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPhotoRatioBinding bind(@NonNull View rootView) {
    // A failed lookup leaves the block with the missing view's id in id.
    int id;
    // icon is checked before name, so when both are absent the error names icon.
    missingId: {
      id = R.id.icon;
      AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = com.candycut.video.editor.R.id.name;
      YoloTextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      // Casts the root to LinearLayout only after both lookups succeed; a different root type
      // throws ClassCastException.
      return new ItemPhotoRatioBinding((LinearLayout) rootView, icon, name);
    }
    // The message carries the resource name of whichever id was set last before the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
