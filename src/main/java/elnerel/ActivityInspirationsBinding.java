/*
 * Gives typed access to the views of the activity_inspirations layout: eleven child views (image
 * views, LinearLayouts, YoloTextViews, a TabLayout and a ViewPager2) under a ConstraintLayout
 * root. Either inflate method builds the view tree and hands it to bind. bind looks up each child
 * by id in a fixed order and only then calls the private constructor, so a finished binding holds
 * every view and its root. A missing child stops binding with a NullPointerException naming that
 * id.
 */
package elnerel;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.alvaza.editor.maker.base.widget.YoloTextView;
import com.candycut.video.editor.R;
import com.google.android.material.tabs.TabLayout;

public final class ActivityInspirationsBinding implements ViewBinding {

  /**
   * Root of the inflated layout. bind casts whatever view it was given to ConstraintLayout, so a
   * root of another type fails with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView back;

  @NonNull
  public final LinearLayout errorContainer;

  @NonNull
  public final YoloTextView networkSettings;

  @NonNull
  public final AppCompatImageView pro;

  @NonNull
  public final LinearLayout retry;

  @NonNull
  public final AppCompatImageView retryIcon;

  @NonNull
  public final AppCompatImageView retryLoadingIcon;

  @NonNull
  public final YoloTextView retryText;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final LinearLayout titleBar;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Private, so instances come only from bind, which passes in views it has already checked are
   * non-null.
   */
  private ActivityInspirationsBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView back, @NonNull LinearLayout errorContainer,
      @NonNull YoloTextView networkSettings, @NonNull AppCompatImageView pro,
      @NonNull LinearLayout retry, @NonNull AppCompatImageView retryIcon,
      @NonNull AppCompatImageView retryLoadingIcon, @NonNull YoloTextView retryText,
      @NonNull TabLayout tabLayout, @NonNull LinearLayout titleBar,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.back = back;
    this.errorContainer = errorContainer;
    this.networkSettings = networkSettings;
    this.pro = pro;
    this.retry = retry;
    this.retryIcon = retryIcon;
    this.retryLoadingIcon = retryLoadingIcon;
    this.retryText = retryText;
    this.tabLayout = tabLayout;
    this.titleBar = titleBar;
    this.viewPager = viewPager;
  }

  // Returns the root view of this binding.
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so the root gets no layout params from a parent
   * until the caller adds it somewhere.
   */
  @NonNull
  public static ActivityInspirationsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A non-null parent supplies layout params during inflation. Attaching is done by addView
   * afterwards rather than by the inflater, and bind runs either way. A true attachToParent needs
   * a non-null parent.
   */
  @NonNull
  public static ActivityInspirationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_inspirations, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up every required child in declaration order, and the first one not found ends the
   * labeled block early.
   */
  @NonNull
  public static ActivityInspirationsBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it still names the view that was
    // missing.
    int id;
    missingId: {
      id = R.id.back;
      AppCompatImageView back = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.errorContainer;
      LinearLayout errorContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (errorContainer == null) {
        break missingId;
      }

      id = R.id.networkSettings;
      YoloTextView networkSettings = (YoloTextView) ViewBindings.findChildViewById(rootView, id);
      if (networkSettings == null) {
        break missingId;
      }

      id = R.id.pro;
      AppCompatImageView pro = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (pro == null) {
        break missingId;
      }

      id = R.id.retry;
      LinearLayout retry = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (retry == null) {
        break missingId;
      }

      id = R.id.retryIcon;
      AppCompatImageView retryIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (retryIcon == null) {
        break missingId;
      }

      id = R.id.retryLoadingIcon;
      AppCompatImageView retryLoadingIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (retryLoadingIcon == null) {
        break missingId;
      }

      id = R.id.retryText;
      YoloTextView retryText = (YoloTextView) ViewBindings.findChildViewById(rootView, id);
      if (retryText == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = (TabLayout) ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.titleBar;
      LinearLayout titleBar = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = (ViewPager2) ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeeded. The root cast happens last, after the
      // children are found.
      return new ActivityInspirationsBinding((ConstraintLayout) rootView, back, errorContainer,
          networkSettings, pro, retry, retryIcon, retryLoadingIcon, retryText, tabLayout, titleBar,
          viewPager);
    }
    // Example: if back is found but errorContainer is not, id still equals R.id.errorContainer,
    // and the message ends with that resource's full name in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
