/*
 * Holds the views of a dialog layout built around a ViewPager2 with an indicator, a switch,
 * several icons and buttons. Both inflate overloads end in bind, which looks up sixteen ids under
 * the root in a fixed order. It stops at the first missing id and throws naming it; otherwise it
 * builds the binding. Some looked-up views are required to exist but get no field, and the root is
 * cast and passed along as rootLayout as well. Public fields are assigned once, in the private
 * constructor.
 */
package elnerel;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.alvaza.editor.maker.base.widget.RippleImageFilterView;
import com.alvaza.editor.maker.base.widget.YoloTextView;
import com.alvaza.editor.maker.view.BannerIndicatorView;
import com.alvaza.editor.maker.view.LightingAnimationView;
import com.alvaza.editor.maker.view.SwitchButton;
import com.candycut.video.editor.R;

public final class DialogAiArtListInspirationPreviewBinding implements ViewBinding {

  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BannerIndicatorView bannerIndicatorView;

  @NonNull
  public final AppCompatImageView closeButton;

  @NonNull
  public final YoloTextView contentText;

  @NonNull
  public final RippleImageFilterView copyButton;

  @NonNull
  public final YoloTextView editButton;

  @NonNull
  public final AppCompatImageView isNsfwIcon;

  @NonNull
  public final AppCompatImageView premiumIcon;

  @NonNull
  public final SwitchButton promptSwitch;

  @NonNull
  public final View switchCover;

  @NonNull
  public final LinearLayout useLayout;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Only rootView and the eleven public fields are assigned. The remaining arguments have already
   * been found non-null by bind before this call, but they are not stored.
   */
  private DialogAiArtListInspirationPreviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull BannerIndicatorView bannerIndicatorView, @NonNull ConstraintLayout bottomLayout,
      @NonNull AppCompatImageView closeButton, @NonNull YoloTextView contentText,
      @NonNull ConstraintLayout rootLayout, @NonNull RippleImageFilterView copyButton,
      @NonNull YoloTextView editButton, @NonNull AppCompatImageView isNsfwIcon,
      @NonNull LightingAnimationView lightingAnimation, @NonNull AppCompatImageView premiumIcon,
      @NonNull AppCompatImageView premium2Icon, @NonNull SwitchButton promptSwitch,
      @NonNull View switchCover, @NonNull YoloTextView tipsText, @NonNull YoloTextView titleText,
      @NonNull LinearLayout useLayout, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.bannerIndicatorView = bannerIndicatorView;
    this.closeButton = closeButton;
    this.contentText = contentText;
    this.copyButton = copyButton;
    this.editButton = editButton;
    this.isNsfwIcon = isNsfwIcon;
    this.premiumIcon = premiumIcon;
    this.promptSwitch = promptSwitch;
    this.switchCover = switchCover;
    this.useLayout = useLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAiArtListInspirationPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with false means no layout params come from a container and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAiArtListInspirationPreviewBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps root as the layout's own top view. parent must be
    // non-null when attachToParent is true, because addView is called on it.
    View root = inflater.inflate(R.layout.dialog_ai_art_list_inspiration_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAiArtListInspirationPreviewBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so after a break it holds the id of the first view not found,
    // and no later id is checked.
    missingId: {
      id = R.id.bannerIndicatorView;
      BannerIndicatorView bannerIndicatorView = ViewBindings.findChildViewById(rootView, id);
      if (bannerIndicatorView == null) {
        break missingId;
      }

      id = R.id.bottomLayout;
      ConstraintLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.close;
      AppCompatImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.content;
      YoloTextView contentText = ViewBindings.findChildViewById(rootView, id);
      if (contentText == null) {
        break missingId;
      }

      // The root is cast here, between the content and copy lookups. A root that is not a
      // ConstraintLayout therefore throws ClassCastException only after the first four lookups
      // succeed; a missing view among those four is reported first.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.copy;
      RippleImageFilterView copyButton = ViewBindings.findChildViewById(rootView, id);
      if (copyButton == null) {
        break missingId;
      }

      id = R.id.edit;
      YoloTextView editButton = ViewBindings.findChildViewById(rootView, id);
      if (editButton == null) {
        break missingId;
      }

      id = R.id.is_nsfw;
      AppCompatImageView isNsfwIcon = ViewBindings.findChildViewById(rootView, id);
      if (isNsfwIcon == null) {
        break missingId;
      }

      // Required like the rest: a layout without lighting_anim fails bind, although the binding
      // exposes no field for it.
      id = R.id.lighting_anim;
      LightingAnimationView lightingAnimation = ViewBindings.findChildViewById(rootView, id);
      if (lightingAnimation == null) {
        break missingId;
      }

      id = R.id.premium;
      AppCompatImageView premiumIcon = ViewBindings.findChildViewById(rootView, id);
      if (premiumIcon == null) {
        break missingId;
      }

      id = R.id.premium2;
      AppCompatImageView premium2Icon = ViewBindings.findChildViewById(rootView, id);
      if (premium2Icon == null) {
        break missingId;
      }

      id = R.id.promptSwitch;
      SwitchButton promptSwitch = ViewBindings.findChildViewById(rootView, id);
      if (promptSwitch == null) {
        break missingId;
      }

      id = R.id.switchCover;
      View switchCover = ViewBindings.findChildViewById(rootView, id);
      if (switchCover == null) {
        break missingId;
      }

      id = R.id.tips;
      YoloTextView tipsText = ViewBindings.findChildViewById(rootView, id);
      if (tipsText == null) {
        break missingId;
      }

      id = R.id.title;
      YoloTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.use;
      LinearLayout useLayout = ViewBindings.findChildViewById(rootView, id);
      if (useLayout == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // rootLayout is passed twice, once as the binding's root and once in the rootLayout slot, so
      // both refer to the same view.
      return new DialogAiArtListInspirationPreviewBinding(rootLayout, bannerIndicatorView,
          bottomLayout, closeButton, contentText, rootLayout, copyButton, editButton, isNsfwIcon,
          lightingAnimation, premiumIcon, premium2Icon, promptSwitch, switchCover, tipsText,
          titleText, useLayout, viewPager);
    }
    // Converts the failing id into its resource name for the message, using the root's resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
