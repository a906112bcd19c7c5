/*
 * Binds a list item layout whose root is a RippleConstraintLayout. It exposes cover and shadow
 * images, a generate label, isNew and loading icons, and a timestamp row: a LinearLayout with its
 * own icon and text. inflate produces the tree and passes it to bind. bind looks up eight child
 * ids in order and builds the instance only when all of them exist, so no public field is ever
 * null. Nothing here sets content, images or visibility.
 */
package elnerel;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvaza.editor.maker.base.widget.RippleConstraintLayout;
import com.alvaza.editor.maker.base.widget.YoloTextView;
import com.candycut.video.editor.R;

public final class ItemMineBinding implements ViewBinding {

  @NonNull
  private final RippleConstraintLayout rootView;

  @NonNull
  public final ImageFilterView cover;

  @NonNull
  public final YoloTextView generateText;

  @NonNull
  public final AppCompatImageView isNew;

  @NonNull
  public final AppCompatImageView loading;

  @NonNull
  public final ImageFilterView shadow;

  /**
   * The row container. timestampIcon and timestampText are looked up from the item root, not from
   * this row, so they are found wherever they sit under the root.
   */
  @NonNull
  public final LinearLayout timestamp;

  @NonNull
  public final AppCompatImageView timestampIcon;

  @NonNull
  public final YoloTextView timestampText;

  private ItemMineBinding(@NonNull RippleConstraintLayout rootView,
      @NonNull ImageFilterView cover, @NonNull YoloTextView generateText,
      @NonNull AppCompatImageView isNew, @NonNull AppCompatImageView loading,
      @NonNull ImageFilterView shadow, @NonNull LinearLayout timestamp,
      @NonNull AppCompatImageView timestampIcon, @NonNull YoloTextView timestampText) {
    this.rootView = rootView;
    this.cover = cover;
    this.generateText = generateText;
    this.isNew = isNew;
    this.loading = loading;
    this.shadow = shadow;
    this.timestamp = timestamp;
    this.timestampIcon = timestampIcon;
    this.timestampText = timestampText;
  }

  @Override
  @NonNull
  public RippleConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMineBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot stays false so the returned view is the item root, which bind needs; the parent
    // only supplies layout params.
    View root = inflater.inflate(R.layout.item_mine, parent, false);
    if (attachToParent) {
      // With attachToParent true, parent must be non-null, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMineBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its ID.
    int id;
    // Breaking out leaves id at the failing lookup. If only shadow is missing, the four earlier
    // checks pass and the message names shadow.
    missingId: {
      id = R.id.cover;
      ImageFilterView cover = ViewBindings.findChildViewById(rootView, id);
      if (cover == null) {
        break missingId;
      }

      id = R.id.generateText;
      YoloTextView generateText = ViewBindings.findChildViewById(rootView, id);
      if (generateText == null) {
        break missingId;
      }

      id = R.id.isNew;
      AppCompatImageView isNew = ViewBindings.findChildViewById(rootView, id);
      if (isNew == null) {
        break missingId;
      }

      id = R.id.loading;
      AppCompatImageView loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.shadow;
      ImageFilterView shadow = ViewBindings.findChildViewById(rootView, id);
      if (shadow == null) {
        break missingId;
      }

      id = R.id.timestamp;
      LinearLayout timestamp = ViewBindings.findChildViewById(rootView, id);
      if (timestamp == null) {
        break missingId;
      }

      id = R.id.timestampIcon;
      AppCompatImageView timestampIcon = ViewBindings.findChildViewById(rootView, id);
      if (timestampIcon == null) {
        break missingId;
      }

      id = R.id.timestampText;
      YoloTextView timestampText = ViewBindings.findChildViewById(rootView, id);
      if (timestampText == null) {
        break missingId;
      }

      // Runs after all eight children are found; the cast throws ClassCastException if the root is
      // not a RippleConstraintLayout.
      return new ItemMineBinding((RippleConstraintLayout) rootView, cover, generateText, isNew,
          loading, shadow, timestamp, timestampIcon, timestampText);
    }
    // getResourceName throws Resources.NotFoundException if id has no resource entry; otherwise
    // its package:type/entry name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
