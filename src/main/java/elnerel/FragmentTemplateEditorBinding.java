/*
 * Maps the fragment_template_editor layout onto typed fields so fragment code can reach each child
 * without calling findViewById. inflate creates the tree and delegates to bind. bind resolves
 * every required child in a fixed order, wraps the included image_load_failed view in its own
 * binding, and only then runs the constructor. A missing child stops binding with a
 * NullPointerException naming that id, and a root that is not a ConstraintLayout fails the cast
 * when the object is built.
 */
package elnerel;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.alvaza.editor.maker.base.widget.RippleImageFilterView;
import com.alvaza.editor.maker.base.widget.YoloTextView;
import com.alvaza.editor.maker.view.LightingAnimationView;
import com.candycut.video.editor.R;

/**
 * View binding for the template editor fragment layout. Each public field is a child view found by
 * id when the binding is built; getRoot returns the root ConstraintLayout.
 */
public final class FragmentTemplateEditorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView albumRecyclerView;

  @NonNull
  public final RippleImageFilterView back;

  @NonNull
  public final ImageFilterView background;

  @NonNull
  public final YoloTextView change;

  @NonNull
  public final AppCompatImageView closeWatermark;

  @NonNull
  public final ImageFilterView cover;

  @NonNull
  public final AppCompatImageView hdIndicator;

  /**
   * Declared as a plain View, so any view class carrying the hdLoadingBackground id satisfies the
   * lookup.
   */
  @NonNull
  public final View hdLoadingBackground;

  /**
   * A ConstraintLayout found among the root's children and held separately from rootView, which is
   * the outer layout.
   */
  @NonNull
  public final ConstraintLayout hdLoadingContainer;

  @NonNull
  public final RippleImageFilterView hdPicture;

  /**
   * Holds a binding built from the view found under the image_load_failed id rather than that view
   * itself. The included layout's children are reached through this binding.
   */
  @NonNull
  public final ImageLoadFailedBinding imageLoadFailed;

  @NonNull
  public final LightingAnimationView lightingAnim;

  @NonNull
  public final AppCompatImageView loading;

  @NonNull
  public final RecyclerView moreStyleRecyclerView;

  @NonNull
  public final LottieAnimationView progress;

  @NonNull
  public final YoloTextView progressText;

  @NonNull
  public final RippleImageFilterView reedit;

  @NonNull
  public final YoloTextView reeditTips;

  @NonNull
  public final RippleImageFilterView regenerate;

  @NonNull
  public final LinearLayout save;

  @NonNull
  public final View saveCover;

  @NonNull
  public final LinearLayout saveSuccessContainer;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final AppCompatImageView share;

  @NonNull
  public final AppCompatImageView watermark;

  /**
   * A ConstraintLayout Group helper found by id like the other children. Setting visibility on it
   * applies that visibility to every view the layout lists as its members.
   */
  @NonNull
  public final Group watermarkGroup;

  /**
   * The constructor is private and called only from bind after every lookup has succeeded, so each
   * argument is non-null when stored. Callers obtain instances only through inflate or bind.
   */
  private FragmentTemplateEditorBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView albumRecyclerView, @NonNull RippleImageFilterView back,
      @NonNull ImageFilterView background, @NonNull YoloTextView change,
      @NonNull AppCompatImageView closeWatermark, @NonNull ImageFilterView cover,
      @NonNull AppCompatImageView hdIndicator, @NonNull View hdLoadingBackground,
      @NonNull ConstraintLayout hdLoadingContainer, @NonNull RippleImageFilterView hdPicture,
      @NonNull YoloTextView hdProcessingText, @NonNull ImageLoadFailedBinding imageLoadFailed,
      @NonNull LightingAnimationView lightingAnim, @NonNull AppCompatImageView loading,
      @NonNull YoloTextView moreStyle, @NonNull RecyclerView moreStyleRecyclerView,
      @NonNull LottieAnimationView progress, @NonNull YoloTextView progressText,
      @NonNull RippleImageFilterView reedit, @NonNull YoloTextView reeditTips,
      @NonNull RippleImageFilterView regenerate, @NonNull LinearLayout save,
      @NonNull View saveCover, @NonNull LinearLayout saveSuccessContainer,
      @NonNull ScrollView scrollView, @NonNull AppCompatImageView share,
      @NonNull AppCompatImageView watermark, @NonNull Group watermarkGroup) {
    this.rootView = rootView;
    this.albumRecyclerView = albumRecyclerView;
    this.back = back;
    this.background = background;
    this.change = change;
    this.closeWatermark = closeWatermark;
    this.cover = cover;
    this.hdIndicator = hdIndicator;
    this.hdLoadingBackground = hdLoadingBackground;
    this.hdLoadingContainer = hdLoadingContainer;
    this.hdPicture = hdPicture;
    this.imageLoadFailed = imageLoadFailed;
    this.lightingAnim = lightingAnim;
    this.loading = loading;
    this.moreStyleRecyclerView = moreStyleRecyclerView;
    this.progress = progress;
    this.progressText = progressText;
    this.reedit = reedit;
    this.reeditTips = reeditTips;
    this.regenerate = regenerate;
    this.save = save;
    this.saveCover = saveCover;
    this.saveSuccessContainer = saveSuccessContainer;
    this.scrollView = scrollView;
    this.share = share;
    this.watermark = watermark;
    this.watermarkGroup = watermarkGroup;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTemplateEditorBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate returning the layout's own root while a non-null parent still
    // provides layout params. Attaching happens below only when requested, and then requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_template_editor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs whether or not the root was attached, so a missing child still throws after the
    // root has already been added to parent.
    return bind(root);
  }

  /**
   * Works on any view tree that contains these ids, whether it comes from inflate or from a layout
   * inflated elsewhere, provided the root is a ConstraintLayout.
   */
  @NonNull
  public static FragmentTemplateEditorBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out to the error below.
    int id;
    // Lookup order decides which id is reported when several are missing. With both hdPicture and
    // scrollView absent, the block breaks at hdPicture first, so id holds R.id.hdPicture when the
    // message is built.
    missingId: {
      id = R.id.albumRecyclerView;
      // findChildViewById returns the type of the receiving variable. A view with the right id but
      // an incompatible class therefore fails with ClassCastException at this assignment, not with
      // the missing-view error.
      RecyclerView albumRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (albumRecyclerView == null) {
        break missingId;
      }

      id = R.id.back;
      RippleImageFilterView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.background;
      ImageFilterView background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      id = R.id.change;
      YoloTextView change = ViewBindings.findChildViewById(rootView, id);
      if (change == null) {
        break missingId;
      }

      id = R.id.closeWatermark;
      AppCompatImageView closeWatermark = ViewBindings.findChildViewById(rootView, id);
      if (closeWatermark == null) {
        break missingId;
      }

      id = R.id.cover;
      ImageFilterView cover = ViewBindings.findChildViewById(rootView, id);
      if (cover == null) {
        break missingId;
      }

      id = R.id.hdIndicator;
      AppCompatImageView hdIndicator = ViewBindings.findChildViewById(rootView, id);
      if (hdIndicator == null) {
        break missingId;
      }

      id = R.id.hdLoadingBackground;
      View hdLoadingBackground = ViewBindings.findChildViewById(rootView, id);
      if (hdLoadingBackground == null) {
        break missingId;
      }

      id = R.id.hdLoadingContainer;
      ConstraintLayout hdLoadingContainer = ViewBindings.findChildViewById(rootView, id);
      if (hdLoadingContainer == null) {
        break missingId;
      }

      id = R.id.hdPicture;
      RippleImageFilterView hdPicture = ViewBindings.findChildViewById(rootView, id);
      if (hdPicture == null) {
        break missingId;
      }

      id = R.id.hdProcessingText;
      YoloTextView hdProcessingText = ViewBindings.findChildViewById(rootView, id);
      if (hdProcessingText == null) {
        break missingId;
      }

      id = R.id.image_load_failed;
      // The include is located as a plain View first, so its absence is reported under
      // image_load_failed before any nested binding is attempted.
      View imageLoadFailed = ViewBindings.findChildViewById(rootView, id);
      if (imageLoadFailed == null) {
        break missingId;
      }
      // The nested binding is built immediately from the view just found, before the remaining
      // lookups run. Only this binding, not the raw view, is passed on to the constructor.
      ImageLoadFailedBinding imageLoadFailedBinding = ImageLoadFailedBinding.bind(imageLoadFailed);

      id = R.id.lightingAnim;
      LightingAnimationView lightingAnim = ViewBindings.findChildViewById(rootView, id);
      if (lightingAnim == null) {
        break missingId;
      }

      id = R.id.loading;
      AppCompatImageView loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.moreStyle;
      YoloTextView moreStyle = ViewBindings.findChildViewById(rootView, id);
      if (moreStyle == null) {
        break missingId;
      }

      id = R.id.moreStyleRecyclerView;
      RecyclerView moreStyleRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (moreStyleRecyclerView == null) {
        break missingId;
      }

      id = R.id.progress;
      LottieAnimationView progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.progressText;
      YoloTextView progressText = ViewBindings.findChildViewById(rootView, id);
      if (progressText == null) {
        break missingId;
      }

      id = R.id.reedit;
      RippleImageFilterView reedit = ViewBindings.findChildViewById(rootView, id);
      if (reedit == null) {
        break missingId;
      }

      id = R.id.reeditTips;
      YoloTextView reeditTips = ViewBindings.findChildViewById(rootView, id);
      if (reeditTips == null) {
        break missingId;
      }

      id = R.id.regenerate;
      RippleImageFilterView regenerate = ViewBindings.findChildViewById(rootView, id);
      if (regenerate == null) {
        break missingId;
      }

      id = R.id.save;
      LinearLayout save = ViewBindings.findChildViewById(rootView, id);
      if (save == null) {
        break missingId;
      }

      id = R.id.saveCover;
      View saveCover = ViewBindings.findChildViewById(rootView, id);
      if (saveCover == null) {
        break missingId;
      }

      id = R.id.saveSuccessContainer;
      LinearLayout saveSuccessContainer = ViewBindings.findChildViewById(rootView, id);
      if (saveSuccessContainer == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.share;
      AppCompatImageView share = ViewBindings.findChildViewById(rootView, id);
      if (share == null) {
        break missingId;
      }

      id = R.id.watermark;
      AppCompatImageView watermark = ViewBindings.findChildViewById(rootView, id);
      if (watermark == null) {
        break missingId;
      }

      id = R.id.watermarkGroup;
      Group watermarkGroup = ViewBindings.findChildViewById(rootView, id);
      if (watermarkGroup == null) {
        break missingId;
      }

      // Arguments are positional and many share a type, such as several YoloTextView and
      // RippleImageFilterView values. They must follow the constructor's parameter order exactly,
      // because a swap would still compile and store the wrong view in a field.
      return new FragmentTemplateEditorBinding((ConstraintLayout) rootView, albumRecyclerView, back,
          background, change, closeWatermark, cover, hdIndicator, hdLoadingBackground,
          hdLoadingContainer, hdPicture, hdProcessingText, imageLoadFailedBinding, lightingAnim, loading,
          moreStyle, moreStyleRecyclerView, progress, progressText, reedit, reeditTips, regenerate,
          save, saveCover, saveSuccessContainer, scrollView, share, watermark, watermarkGroup);
    }
    // Reached only through a break, with id set to the failed lookup. getResourceName gives a
    // package:type/entry name, so a missing saveCover yields a message ending in id/saveCover.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
