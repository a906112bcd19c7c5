/*
 * Binds item_for_you, exposing from a ConstraintLayout root the name text, a name background view,
 * a premium image, an ImageFilterView cover and a vipVideoIcon image. inflate produces the tree
 * and bind checks all five ids in declaration order. The holder's fields are all non-null because
 * construction happens only after every lookup succeeds.
 */
package elnerel;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvaza.editor.maker.base.widget.YoloTextView;
import com.candycut.video.editor.R;

public final class ItemForYouBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final YoloTextView name;

  /**
   * Declared as plain View, so any view type under nameBackground is accepted without a cast.
   */
  @NonNull
  public final View nameBackground;

  @NonNull
  public final AppCompatImageView premium;

  /**
   * The lookup casts to ImageFilterView, so another view type under templateCover throws
   * ClassCastException.
   */
  @NonNull
  public final ImageFilterView templateCover;

  @NonNull
  public final AppCompatImageView vipVideoIcon;

  private ItemForYouBinding(@NonNull ConstraintLayout rootView, @NonNull YoloTextView name,
      @NonNull View nameBackground, @NonNull AppCompatImageView premium,
      @NonNull ImageFilterView templateCover, @NonNull AppCompatImageView vipVideoIcon) {
    this.rootView = rootView;
    this.name = name;
    this.nameBackground = nameBackground;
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
  public static ItemForYouBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lends layout parameters without attaching; a true attachToParent with a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.item_for_you, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemForYouBinding bind(@NonNull View rootView) {
    // Each step below sets id, looks up, then breaks on null. Keeping the assignment before the
    // lookup is what lets the error path report the right name.
    int id;
    missingId: {
      id = R.id.name;
      YoloTextView name = (YoloTextView) ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.nameBackground;
      View nameBackground = ViewBindings.findChildViewById(rootView, id);
      if (nameBackground == null) {
        break missingId;
      }

      id = R.id.premium;
      AppCompatImageView premium = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (premium == null) {
        break missingId;
      }

      id = R.id.templateCover;
      ImageFilterView templateCover = (ImageFilterView) ViewBindings.findChildViewById(rootView, id);
      if (templateCover == null) {
        break missingId;
      }

      id = R.id.vipVideoIcon;
      AppCompatImageView vipVideoIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (vipVideoIcon == null) {
        break missingId;
      }

      // Requires the root to be a ConstraintLayout; the cast is the last check and runs after all
      // children are found.
      return new ItemForYouBinding((ConstraintLayout) rootView, name, nameBackground, premium,
          templateCover, vipVideoIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
