/*
 * Wraps the item_setting layout, a LinearLayout root whose descendants include a content
 * ConstraintLayout, an itemContainer ConstraintLayout, image views, text views, a divider, an
 * unread marker and a SwitchButton. inflate builds the tree detached, optionally adds it to
 * parent, and hands it to bind. bind looks up ten ids in a fixed order and builds the binding only
 * if all are present; otherwise it throws naming the first missing id.
 */
package elnerel;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.candycut.video.editor.R;
import com.alvaza.editor.maker.base.widget.YoloTextView;
import com.alvaza.editor.maker.view.SwitchButton;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemSettingBinding implements ViewBinding {

  /**
   * The view given to bind, typed as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final YoloTextView info;

  @NonNull
  public final ConstraintLayout itemContainer;

  @NonNull
  public final ImageView more;

  @NonNull
  public final AppCompatImageView subIcon;

  @NonNull
  public final YoloTextView text;

  /**
   * A plain View, like divider, so only View methods apply without a cast.
   */
  @NonNull
  public final View tvUnread;

  @NonNull
  public final SwitchButton watermarkSwitch;

  private ItemSettingBinding(@NonNull LinearLayout rootView, @NonNull ConstraintLayout content,
      @NonNull View divider, @NonNull ImageView icon, @NonNull YoloTextView info,
      @NonNull ConstraintLayout itemContainer, @NonNull ImageView more,
      @NonNull AppCompatImageView subIcon, @NonNull YoloTextView text, @NonNull View tvUnread,
      @NonNull SwitchButton watermarkSwitch) {
    this.rootView = rootView;
    this.divider = divider;
    this.icon = icon;
    this.info = info;
    this.itemContainer = itemContainer;
    this.more = more;
    this.subIcon = subIcon;
    this.text = text;
    this.tvUnread = tvUnread;
    this.watermarkSwitch = watermarkSwitch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Same pattern as the other bindings: inflate detached, then add to parent only when
    // attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(com.candycut.video.editor.R.layout.item_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSettingBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out to report its id.
    int id;
    missingId: {
      // content is the first required id, so a layout lacking it fails here before any other child
      // is checked.
      id = R.id.content;
      ConstraintLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      // R is imported from the same package, so the fully qualified and short R.id forms name the
      // same ids.
      id = com.candycut.video.editor.R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.info;
      YoloTextView info = ViewBindings.findChildViewById(rootView, id);
      if (info == null) {
        break missingId;
      }

      id = com.candycut.video.editor.R.id.itemContainer;
      ConstraintLayout itemContainer = ViewBindings.findChildViewById(rootView, id);
      if (itemContainer == null) {
        break missingId;
      }

      id = com.candycut.video.editor.R.id.more;
      ImageView more = ViewBindings.findChildViewById(rootView, id);
      if (more == null) {
        break missingId;
      }

      id = com.candycut.video.editor.R.id.subIcon;
      AppCompatImageView subIcon = ViewBindings.findChildViewById(rootView, id);
      if (subIcon == null) {
        break missingId;
      }

      id = R.id.text;
      YoloTextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = com.candycut.video.editor.R.id.tvUnread;
      View tvUnread = ViewBindings.findChildViewById(rootView, id);
      if (tvUnread == null) {
        break missingId;
      }

      id = com.candycut.video.editor.R.id.watermarkSwitch;
      SwitchButton watermarkSwitch = ViewBindings.findChildViewById(rootView, id);
      if (watermarkSwitch == null) {
        break missingId;
      }

      // Runs only after all ten lookups returned views; the cast fails unless the root is a
      // LinearLayout.
      return new ItemSettingBinding((LinearLayout) rootView, content, divider, icon, info,
          itemContainer, more, subIcon, text, tvUnread, watermarkSwitch);
    }
    // For example, if more is missing, id holds the more id, subIcon and the later lookups never
    // run, and the message carries that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
