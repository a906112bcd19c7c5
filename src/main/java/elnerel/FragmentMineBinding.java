/*
 * Wraps the fragment_mine layout behind typed public fields: a ConstraintLayout root holding image
 * views, a tab strip, a ViewPager2, text views and an unread marker. inflate builds the view tree
 * detached from any parent, optionally adds it, and hands it to bind. bind resolves every required
 * child by id in a fixed order and either builds the binding or throws naming the first id it
 * could not find, so every field is non-null once an instance exists.
 */
package elnerel;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.alvaza.editor.maker.base.widget.RippleImageFilterView;
import com.alvaza.editor.maker.base.widget.YoloTextView;
import com.candycut.video.editor.R;
import com.google.android.material.tabs.TabLayout;

import androidx.viewbinding.ViewBinding;

public final class FragmentMineBinding implements ViewBinding {

  /**
   * Same object as the view given to bind, held under its ConstraintLayout type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView alreadyProIcon;

  @NonNull
  public final AppCompatImageView candyCut;

  @NonNull
  public final AppCompatImageView proBackground;

  @NonNull
  public final AppCompatImageView proIcon;

  @NonNull
  public final RippleImageFilterView setting;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final AppCompatImageView tryNow;

  /**
   * Typed as a plain View, so only View methods are available without a cast.
   */
  @NonNull
  public final View tvFeedbackUnread;

  @NonNull
  public final YoloTextView upgrade;

  @NonNull
  public final ViewPager2 viewPager;

  @NonNull
  public final YoloTextView vipDes;

  private FragmentMineBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView alreadyProIcon, @NonNull AppCompatImageView candyCut,
      @NonNull AppCompatImageView pro,
      @NonNull AppCompatImageView proBackground, @NonNull AppCompatImageView proIcon,
      @NonNull RippleImageFilterView setting, @NonNull TabLayout tabLayout,
      @NonNull AppCompatImageView tryNow, @NonNull View tvFeedbackUnread,
      @NonNull YoloTextView upgrade, @NonNull ViewPager2 viewPager, @NonNull YoloTextView vipDes) {
    this.rootView = rootView;
    this.alreadyProIcon = alreadyProIcon;
    this.candyCut = candyCut;
    this.proBackground = proBackground;
    this.proIcon = proIcon;
    this.setting = setting;
    this.tabLayout = tabLayout;
    this.tryNow = tryNow;
    this.tvFeedbackUnread = tvFeedbackUnread;
    this.upgrade = upgrade;
    this.viewPager = viewPager;
    this.vipDes = vipDes;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is false, so layout params come from parent while attachment is left to
    // the addView call below; parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_mine, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMineBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out to report its id.
    int id;
    missingId: {
      id = R.id.alreadyProIcon;
      // findChildViewById searches only the descendants of rootView and returns null if rootView
      // is not a ViewGroup, so the root itself never matches an id.
      AppCompatImageView alreadyProIcon = ViewBindings.findChildViewById(rootView, id);
      if (alreadyProIcon == null) {
        break missingId;
      }

      id = R.id.candyCut;
      AppCompatImageView candyCut = ViewBindings.findChildViewById(rootView, id);
      if (candyCut == null) {
        break missingId;
      }

      // The view with id pro must exist for bind to succeed, like every other id checked here.
      id = R.id.pro;
      AppCompatImageView pro = ViewBindings.findChildViewById(rootView, id);
      if (pro == null) {
        break missingId;
      }

      id = R.id.proBackground;
      AppCompatImageView proBackground = ViewBindings.findChildViewById(rootView, id);
      if (proBackground == null) {
        break missingId;
      }

      id = R.id.proIcon;
      AppCompatImageView proIcon = ViewBindings.findChildViewById(rootView, id);
      if (proIcon == null) {
        break missingId;
      }

      id = R.id.setting;
      RippleImageFilterView setting = ViewBindings.findChildViewById(rootView, id);
      if (setting == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tryNow;
      AppCompatImageView tryNow = ViewBindings.findChildViewById(rootView, id);
      if (tryNow == null) {
        break missingId;
      }

      id = R.id.tvFeedbackUnread;
      View tvFeedbackUnread = ViewBindings.findChildViewById(rootView, id);
      if (tvFeedbackUnread == null) {
        break missingId;
      }

      id = R.id.upgrade;
      YoloTextView upgrade = ViewBindings.findChildViewById(rootView, id);
      if (upgrade == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.vipDes;
      YoloTextView vipDes = ViewBindings.findChildViewById(rootView, id);
      if (vipDes == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeeded; the cast fails if the layout's root is not
      // a ConstraintLayout.
      return new FragmentMineBinding((ConstraintLayout) rootView, alreadyProIcon, candyCut, pro,
          proBackground, proIcon, setting, tabLayout, tryNow, tvFeedbackUnread, upgrade, viewPager,
          vipDes);
    }
    // id still holds the failing lookup's value: if tabLayout is absent, id is R.id.tabLayout, the
    // lookups after it are skipped, and getResourceName turns it into the full package:type/entry
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
