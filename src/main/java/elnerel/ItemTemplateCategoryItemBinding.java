/*
 * Binds the item_template_category_item layout, a ConstraintLayout root holding a cover image and
 * two icon views, premium and vipVideoIcon, to final fields. inflate produces the tree and bind
 * looks up the three children in order. It builds the binding only when all three are present, and
 * otherwise throws a NullPointerException that names the first absent id.
 */
package elnerel;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.candycut.video.editor.R;

public final class ItemTemplateCategoryItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView premium;

  @NonNull
  public final ImageFilterView templateCover;

  @NonNull
  public final AppCompatImageView vipVideoIcon;

  private ItemTemplateCategoryItemBinding(@NonNull ConstraintLayout rootView, @NonNull
      AppCompatImageView premium, @NonNull ImageFilterView templateCover,
      @NonNull AppCompatImageView vipVideoIcon) {
    this.rootView = rootView;
    this.premium = premium;
    this.templateCover = templateCover;
    this.vipVideoIcon = vipVideoIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTemplateCategoryItemBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // parent must be non-null if attachToParent is true. When attachToParent is false, parent may
    // be null, and the root then gets no layout params from a container.
    View root = inflater.inflate(R.layout.item_template_category_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTemplateCategoryItemBinding bind(@NonNull View rootView) {
    int missingId;
    missingId: {
        // Order matters for error reports: premium is checked before templateCover and
        // vipVideoIcon, so if premium and vipVideoIcon are both absent, the message names premium.
        AppCompatImageView premium = ViewBindings.findChildViewById(rootView, R.id.premium);
        if (premium == null) {
          missingId = R.id.premium;
          break missingId;
        }

        ImageFilterView templateCover = ViewBindings.findChildViewById(rootView, R.id.templateCover);
        if (templateCover == null) {
          missingId = R.id.templateCover;
          break missingId;
        }

        AppCompatImageView vipVideoIcon = ViewBindings.findChildViewById(rootView, R.id.vipVideoIcon);
        if (vipVideoIcon == null) {
          missingId = R.id.vipVideoIcon;
          break missingId;
        }

        return new ItemTemplateCategoryItemBinding((ConstraintLayout) rootView, premium,
            templateCover, vipVideoIcon);
    }
    // Resolves the int id to its full resource name for the message. An id with no resource entry
    // makes getResourceName throw Resources.NotFoundException instead.
    String resourceName =
        rootView.getResources().getResourceName(missingId);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
}
