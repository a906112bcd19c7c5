/*
 * Wraps an inflated home screen layout whose root is a ConstraintLayout. It holds typed references
 * to three tab buttons, each with a plain and a Sel icon, plus their tab bar, a card background
 * and a ViewPager2. Both inflate overloads create the tree and end in bind, and callers can also
 * call bind directly on a tree they already have. bind resolves all twelve child ids in a fixed
 * order and calls the private constructor only after every lookup succeeds. The root and every
 * field are final and set once.
 */
package elnerel;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.candycut.video.editor.R;

/**
 * Implements ViewBinding, so getRoot returns the same view that bind received, already cast to
 * ConstraintLayout.
 */
public final class ActivityHomeBinding implements ViewBinding {

  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout tabAiArt;

  @NonNull
  public final AppCompatImageView tabAiArtIcon;

  @NonNull
  public final AppCompatImageView tabAiArtIconSel;

  @NonNull
  public final CardView tabBackground;

  @NonNull
  public final LinearLayout tabBar;

  @NonNull
  public final LinearLayout tabMine;

  @NonNull
  public final AppCompatImageView tabMineIcon;

  @NonNull
  public final AppCompatImageView tabMineIconSel;

  @NonNull
  public final LinearLayout tabTemplates;

  @NonNull
  public final AppCompatImageView tabTemplatesIcon;

  @NonNull
  public final AppCompatImageView tabTemplatesIconSel;

  @NonNull
  public final ViewPager2 viewPager;

  private ActivityHomeBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout tabAiArt,
      @NonNull AppCompatImageView tabAiArtIcon, @NonNull AppCompatImageView tabAiArtIconSel,
      @NonNull CardView tabBackground, @NonNull LinearLayout tabBar, @NonNull LinearLayout tabMine,
      @NonNull AppCompatImageView tabMineIcon, @NonNull AppCompatImageView tabMineIconSel,
      @NonNull LinearLayout tabTemplates, @NonNull AppCompatImageView tabTemplatesIcon,
      @NonNull AppCompatImageView tabTemplatesIconSel, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.tabAiArt = tabAiArt;
    this.tabAiArtIcon = tabAiArtIcon;
    this.tabAiArtIconSel = tabAiArtIconSel;
    this.tabBackground = tabBackground;
    this.tabBar = tabBar;
    this.tabMine = tabMine;
    this.tabMineIcon = tabMineIcon;
    this.tabMineIconSel = tabMineIconSel;
    this.tabTemplates = tabTemplates;
    this.tabTemplatesIcon = tabTemplatesIcon;
    this.tabTemplatesIconSel = tabTemplatesIconSel;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, so inflate returns the layout root
    // itself rather than the parent. A non-null parent still supplies layout params for that root.
    View root = inflater.inflate(R.layout.activity_home, parent, false);
    // parent must be non-null when attachToParent is true, or addView is called on null and throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHomeBinding bind(@NonNull View rootView) {

    int id;
    // Each failed lookup breaks out of this block with id still holding the id that failed. For
    // example, if tabMine is absent, the six earlier checks pass and the message names tabMine.
    missingId: {
      // Stops at the first missing child view and reports its ID.
      id = R.id.tabAiArt;
      LinearLayout tabAiArt = ViewBindings.findChildViewById(rootView, id);
      if (tabAiArt == null) {
        break missingId;
      }

      id = R.id.tabAiArtIcon;
      AppCompatImageView tabAiArtIcon = ViewBindings.findChildViewById(rootView, id);
      if (tabAiArtIcon == null) {
        break missingId;
      }

      id = R.id.tabAiArtIconSel;
      AppCompatImageView tabAiArtIconSel = ViewBindings.findChildViewById(rootView, id);
      if (tabAiArtIconSel == null) {
        break missingId;
      }

      id = R.id.tabBackground;
      CardView tabBackground = ViewBindings.findChildViewById(rootView, id);
      if (tabBackground == null) {
        break missingId;
      }

      id = R.id.tabBar;
      LinearLayout tabBar = ViewBindings.findChildViewById(rootView, id);
      if (tabBar == null) {
        break missingId;
      }

      id = R.id.tabMine;
      LinearLayout tabMine = ViewBindings.findChildViewById(rootView, id);
      if (tabMine == null) {
        break missingId;
      }

      id = R.id.tabMineIcon;
      AppCompatImageView tabMineIcon = ViewBindings.findChildViewById(rootView, id);
      if (tabMineIcon == null) {
        break missingId;
      }

      id = R.id.tabMineIconSel;
      AppCompatImageView tabMineIconSel = ViewBindings.findChildViewById(rootView, id);
      if (tabMineIconSel == null) {
        break missingId;
      }

      id = R.id.tabTemplates;
      LinearLayout tabTemplates = ViewBindings.findChildViewById(rootView, id);
      if (tabTemplates == null) {
        break missingId;
      }

      id = R.id.tabTemplatesIcon;
      AppCompatImageView tabTemplatesIcon = ViewBindings.findChildViewById(rootView, id);
      if (tabTemplatesIcon == null) {
        break missingId;
      }

      id = R.id.tabTemplatesIconSel;
      AppCompatImageView tabTemplatesIconSel = ViewBindings.findChildViewById(rootView, id);
      if (tabTemplatesIconSel == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Runs only after all twelve children are found; the cast then throws ClassCastException if
      // the root is not a ConstraintLayout.
      return new ActivityHomeBinding((ConstraintLayout) rootView, tabAiArt, tabAiArtIcon,
          tabAiArtIconSel, tabBackground, tabBar, tabMine, tabMineIcon, tabMineIconSel, tabTemplates,
          tabTemplatesIcon, tabTemplatesIconSel, viewPager);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message, and
    // it throws Resources.NotFoundException for an id with no resource entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
