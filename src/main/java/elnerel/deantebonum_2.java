/*
 * Binds the views of layout R.layout.fragment_media_selector, whose root is a MotionLayout, to
 * typed public fields, including a TabLayout and a ViewPager2. deregionesde inflates the layout
 * and forwards the root to dalvalia. dalvalia checks nine children by id in a set order and
 * constructs the binding once all are found. A missing child stops the checks and raises
 * NullPointerException naming that id.
 */
package elnerel;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.candycut.video.editor.R;
import com.google.android.material.tabs.TabLayout;

public final class deantebonum_2 implements ViewBinding {
  @NonNull
  private final MotionLayout rootView;

  /**
   * Holds the AppCompatImageView found under R.id.back.
   */
  @NonNull
  public final AppCompatImageView cognitioqueenimsevere;

  /**
   * Holds the FrameLayout found under R.id.cover.
   */
  @NonNull
  public final FrameLayout quasicognitioquedefinitio;

  /**
   * Holds the AppCompatImageView found under R.id.left_image.
   */
  @NonNull
  public final AppCompatImageView deregionesde;

  /**
   * Holds the AppCompatImageView found under R.id.right_image.
   */
  @NonNull
  public final AppCompatImageView istatotea;

  /**
   * Holds the AppCompatImageView found under R.id.single_image.
   */
  @NonNull
  public final AppCompatImageView comiteturenimipsum;

  /**
   * Holds the LinearLayout found under R.id.split_image.
   */
  @NonNull
  public final LinearLayout enimiustuset;

  /**
   * Holds the TabLayout found under R.id.tab_layout.
   */
  @NonNull
  public final TabLayout constitutacomiteturcausam;

  /**
   * Holds the ViewPager2 found under R.id.view_pager.
   */
  @NonNull
  public final ViewPager2 disserendietiamsia;

  private deantebonum_2(@NonNull MotionLayout rootView,
      @NonNull AppCompatImageView back, @NonNull FrameLayout cover,
      @NonNull AppCompatImageView leftImage, @NonNull LinearLayout mediaContainer,
      @NonNull AppCompatImageView rightImage, @NonNull AppCompatImageView singleImage,
      @NonNull LinearLayout splitImage, @NonNull TabLayout tabLayout,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.cognitioqueenimsevere = back;
    this.quasicognitioquedefinitio = cover;
    this.deregionesde = leftImage;
    this.istatotea = rightImage;
    this.comiteturenimipsum = singleImage;
    this.enimiustuset = splitImage;
    this.constitutacomiteturcausam = tabLayout;
    this.disserendietiamsia = viewPager;
  }

  @Override
  @NonNull
  public MotionLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static deantebonum_2 deregionesde(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // parent, when given, only shapes the root's layout parameters here; the root is added to it
    // below if attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_media_selector, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true and parent is null.
      parent.addView(root);
    }
    return dalvalia(root);
  }

  @NonNull
  public static deantebonum_2 dalvalia(@NonNull View rootView) {
    // Looks up every required child; the first missing one is reported by resource name.
    int id;
    // Breaking out of this block skips the return and reaches the throw, with id left at the
    // lookup that failed.
    missingId: {
      id = R.id.back;
      AppCompatImageView back = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.cover;
      FrameLayout cover = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (cover == null) {
        break missingId;
      }

      // Ids from here on are snake_case while locals are camelCase. A failure here reports
      // id/left_image, not leftImage.
      id = R.id.left_image;
      AppCompatImageView leftImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (leftImage == null) {
        break missingId;
      }

      id = R.id.media_container;
      LinearLayout mediaContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (mediaContainer == null) {
        break missingId;
      }

      id = R.id.right_image;
      AppCompatImageView rightImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (rightImage == null) {
        break missingId;
      }

      id = R.id.single_image;
      AppCompatImageView singleImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (singleImage == null) {
        break missingId;
      }

      id = R.id.split_image;
      LinearLayout splitImage = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (splitImage == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      // The cast assumes whatever sits under R.id.tab_layout is a TabLayout; another class throws
      // ClassCastException.
      TabLayout tabLayout = (TabLayout) ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = (ViewPager2) ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // getRoot exposes this cast, so the inflated layout root must be a MotionLayout.
      return new deantebonum_2((MotionLayout) rootView, back, cover, leftImage,
          mediaContainer, rightImage, singleImage, splitImage, tabLayout, viewPager);
    }
    // Example: with back and cover found but left_image missing, id is R.id.left_image, and the
    // message ends with that full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
