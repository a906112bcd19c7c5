/*
 * Binds the row layout rv_item_video_purchase to typed fields. A factory inflates the layout and
 * passes the root to dalvalia. dalvalia looks up six required children in a fixed order and either
 * builds the binding or throws, naming the first child it could not find. The root
 * ConstraintLayout is kept privately and returned by getRoot, while the children are public final
 * fields set once at construction.
 */
package elnerel;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvaza.editor.maker.base.widget.YoloTextView;
import com.candycut.video.editor.R;

public final class alretec_2 implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final YoloTextView cognitioqueenimsevere;

  @NonNull
  public final YoloTextView quasicognitioquedefinitio;

  @NonNull
  public final ConstraintLayout deregionesde;

  @NonNull
  public final YoloTextView istatotea;

  @NonNull
  public final YoloTextView comiteturenimipsum;

  @NonNull
  public final YoloTextView enimiustuset;

  /**
   * Private, so instances come only from dalvalia, after every view passed here has been found
   * non-null.
   */
  private alretec_2(@NonNull ConstraintLayout rootView, @NonNull YoloTextView count,
      @NonNull YoloTextView hot, @NonNull ConstraintLayout layoutPurchaseItem,
      @NonNull YoloTextView tvDesc, @NonNull YoloTextView tvDiscount,
      @NonNull YoloTextView tvTitle) {
    this.rootView = rootView;
    this.cognitioqueenimsevere = count;
    this.quasicognitioquedefinitio = hot;
    this.deregionesde = layoutPurchaseItem;
    this.istatotea = tvDesc;
    this.comiteturenimipsum = tvDiscount;
    this.enimiustuset = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static alretec_2 deregionesde(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false, so a given parent only supplies layout params. If
    // attachToParent is true while parent is null, the call fails at addView.
    View root = inflater.inflate(R.layout.rv_item_video_purchase, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return dalvalia(root);
  }

  @NonNull
  public static alretec_2 dalvalia(@NonNull View rootView) {
    // On the first missing child, id holds its resource id for the error message.
    int id;
    missingId: {
      id = R.id.count;
      // findChildViewById searches below rootView and never matches rootView itself.
      YoloTextView count = ViewBindings.findChildViewById(rootView, id);
      if (count == null) {
        break missingId;
      }

      id = R.id.hot;
      YoloTextView hot = ViewBindings.findChildViewById(rootView, id);
      if (hot == null) {
        break missingId;
      }

      // layout_purchase_item is a ConstraintLayout nested inside the root. The root itself is what
      // getRoot() returns.
      id = R.id.layout_purchase_item;
      ConstraintLayout layoutPurchaseItem = ViewBindings.findChildViewById(rootView, id);
      if (layoutPurchaseItem == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      YoloTextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_discount;
      YoloTextView tvDiscount = ViewBindings.findChildViewById(rootView, id);
      if (tvDiscount == null) {
        break missingId;
      }

      id = R.id.tv_title;
      YoloTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast needs the inflated root to be a ConstraintLayout; any other root type throws
      // ClassCastException here rather than the NullPointerException below.
      return new alretec_2((ConstraintLayout) rootView, count, hot,
          layoutPurchaseItem, tvDesc, tvDiscount, tvTitle);
    }
    // Reached only through a break. For example, if count is found but hot is not, the block stops
    // at hot and the message ends with the full resource name of hot.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
