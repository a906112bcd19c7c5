/*
 * Wraps the inflated view tree of the dialog_ai_art_generate layout and holds typed references to
 * its child views, so callers reach them without repeated id lookups. Callers either inflate the
 * layout through one of the inflate overloads or pass an already inflated root to bind. Both paths
 * end in bind, which resolves every required child id in a fixed order and then calls the private
 * constructor. If any id is absent, bind throws instead of returning a partly filled binding, so
 * every public field of a returned instance is non-null. An instance holds no other state and does
 * not change after construction.
 */
package elnerel;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvaza.editor.maker.base.widget.RippleConstraintLayout;
import com.alvaza.editor.maker.base.widget.YoloTextView;
import com.alvaza.editor.maker.view.LightingAnimationView;
import com.candycut.video.editor.R;

/**
 * Final, with a private constructor reached only from bind, so every instance comes from a lookup
 * in which all required ids were found.
 */
public final class DialogAiArtGenerateBinding implements ViewBinding {
  /**
   * Layout root returned by getRoot; bind casts the view it receives to ConstraintLayout, so a
   * root of any other type fails with a ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView add;

  @NonNull
  public final AppCompatImageView batchProductionPro;

  @NonNull
  public final YoloTextView batchProductionTimes;

  @NonNull
  public final View bgGenerateCover;

  @NonNull
  public final AppCompatImageView close;

  @NonNull
  public final YoloTextView count;

  @NonNull
  public final TextView etPrompt;

  @NonNull
  public final RippleConstraintLayout generate;

  @NonNull
  public final LightingAnimationView lightingAnim;

  @NonNull
  public final LinearLayout promptHistory;

  @NonNull
  public final AppCompatImageView promptHistoryIcon;

  @NonNull
  public final YoloTextView promptHistoryText;

  @NonNull
  public final AppCompatImageView reduce;

  @NonNull
  public final LinearLayout selectPhoto;

  @NonNull
  public final ImageFilterView selectPhotoResult;

  @NonNull
  public final YoloTextView selectPhotoTips;

  @NonNull
  public final FrameLayout space;

  @NonNull
  public final LinearLayout styleContainer;

  @NonNull
  public final ImageFilterView styleIcon;

  @NonNull
  public final YoloTextView styleName;

  @NonNull
  public final AppCompatImageView stylePlaceholder;

  /**
   * Parameter order must match the argument list in bind. Several parameters share a type, such as
   * the AppCompatImageView ones, so a swapped argument would still compile and silently bind the
   * wrong view.
   */
  private DialogAiArtGenerateBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView add, @NonNull YoloTextView batchProduction,
      @NonNull AppCompatImageView batchProductionPro,
      @NonNull YoloTextView batchProductionTimes, @NonNull View bgGenerateCover,
      @NonNull AppCompatImageView clearPrompt, @NonNull AppCompatImageView close,
      @NonNull YoloTextView count, @NonNull LinearLayout countContainer,
      @NonNull TextView etPrompt, @NonNull RippleConstraintLayout generate,
      @NonNull YoloTextView generateTitle, @NonNull LightingAnimationView lightingAnim,
      @NonNull LinearLayout promptHistory, @NonNull AppCompatImageView promptHistoryIcon,
      @NonNull YoloTextView promptHistoryText, @NonNull AppCompatImageView reduce,
      @NonNull LinearLayout selectPhoto, @NonNull ImageFilterView selectPhotoResult,
      @NonNull YoloTextView selectPhotoTips, @NonNull FrameLayout space,
      @NonNull Space space2, @NonNull LinearLayout styleContainer,
      @NonNull ImageFilterView styleIcon, @NonNull YoloTextView styleName,
      @NonNull AppCompatImageView stylePlaceholder) {
    this.rootView = rootView;
    this.add = add;
    this.batchProductionPro = batchProductionPro;
    this.batchProductionTimes = batchProductionTimes;
    this.bgGenerateCover = bgGenerateCover;
    this.close = close;
    this.count = count;
    this.etPrompt = etPrompt;
    this.generate = generate;
    this.lightingAnim = lightingAnim;
    this.promptHistory = promptHistory;
    this.promptHistoryIcon = promptHistoryIcon;
    this.promptHistoryText = promptHistoryText;
    this.reduce = reduce;
    this.selectPhoto = selectPhoto;
    this.selectPhotoResult = selectPhotoResult;
    this.selectPhotoTips = selectPhotoTips;
    this.space = space;
    this.styleContainer = styleContainer;
    this.styleIcon = styleIcon;
    this.styleName = styleName;
    this.stylePlaceholder = stylePlaceholder;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAiArtGenerateBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the inflater generates no layout params from a parent and nothing is
    // attached; the caller must place getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAiArtGenerateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false while still passing parent lets the inflater build layout
    // params suited to parent without adding the view; attaching is left to the explicit addView
    // below.
    View root = inflater.inflate(R.layout.dialog_ai_art_generate, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true; if parent is null in that case, this call throws a
      // NullPointerException.
      parent.addView(root);
    }
    // Delegating to bind means a freshly inflated layout that lacks any required id fails here,
    // before the caller ever sees a binding.
    return bind(root);
  }

  @NonNull
  public static DialogAiArtGenerateBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it names exactly the view that was
    // missing.
    int id;
    // The labeled block gives every failed lookup one exit to the shared error path below; the
    // block never completes normally because its last statement returns.
    missingId: {
      // Lookups run in this fixed order and stop at the first absent view, so only that view is
      // reported even if several are missing. For example, with add present and batchProduction
      // absent, the block exits with id set to R.id.batchProduction.
      id = R.id.add;
      AppCompatImageView add = ViewBindings.findChildViewById(rootView, id);
      if (add == null) {
        break missingId;
      }

      id = R.id.batchProduction;
      YoloTextView batchProduction = ViewBindings.findChildViewById(rootView, id);
      if (batchProduction == null) {
        break missingId;
      }

      id = R.id.batchProductionPro;
      AppCompatImageView batchProductionPro = ViewBindings.findChildViewById(rootView, id);
      if (batchProductionPro == null) {
        break missingId;
      }

      id = R.id.batchProductionTimes;
      YoloTextView batchProductionTimes = ViewBindings.findChildViewById(rootView, id);
      if (batchProductionTimes == null) {
        break missingId;
      }

      id = R.id.bgGenerateCover;
      View bgGenerateCover = ViewBindings.findChildViewById(rootView, id);
      if (bgGenerateCover == null) {
        break missingId;
      }

      // Views such as batchProduction, clearPrompt, countContainer, generateTitle and space2 are
      // required here even though no public field exposes them, so removing one from the layout
      // makes bind throw.
      id = R.id.clearPrompt;
      AppCompatImageView clearPrompt = ViewBindings.findChildViewById(rootView, id);
      if (clearPrompt == null) {
        break missingId;
      }

      id = R.id.close;
      AppCompatImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.count;
      YoloTextView count = ViewBindings.findChildViewById(rootView, id);
      if (count == null) {
        break missingId;
      }

      id = R.id.countContainer;
      LinearLayout countContainer = ViewBindings.findChildViewById(rootView, id);
      if (countContainer == null) {
        break missingId;
      }

      id = R.id.etPrompt;
      TextView etPrompt = ViewBindings.findChildViewById(rootView, id);
      if (etPrompt == null) {
        break missingId;
      }

      id = R.id.generate;
      RippleConstraintLayout generate = ViewBindings.findChildViewById(rootView, id);
      if (generate == null) {
        break missingId;
      }

      id = R.id.generateTitle;
      YoloTextView generateTitle = ViewBindings.findChildViewById(rootView, id);
      if (generateTitle == null) {
        break missingId;
      }

      id = R.id.lightingAnim;
      LightingAnimationView lightingAnim = ViewBindings.findChildViewById(rootView, id);
      if (lightingAnim == null) {
        break missingId;
      }

      id = R.id.promptHistory;
      LinearLayout promptHistory = ViewBindings.findChildViewById(rootView, id);
      if (promptHistory == null) {
        break missingId;
      }

      id = R.id.promptHistoryIcon;
      AppCompatImageView promptHistoryIcon = ViewBindings.findChildViewById(rootView, id);
      if (promptHistoryIcon == null) {
        break missingId;
      }

      id = R.id.promptHistoryText;
      YoloTextView promptHistoryText = ViewBindings.findChildViewById(rootView, id);
      if (promptHistoryText == null) {
        break missingId;
      }

      id = R.id.reduce;
      AppCompatImageView reduce = ViewBindings.findChildViewById(rootView, id);
      if (reduce == null) {
        break missingId;
      }

      id = R.id.selectPhoto;
      LinearLayout selectPhoto = ViewBindings.findChildViewById(rootView, id);
      if (selectPhoto == null) {
        break missingId;
      }

      id = R.id.selectPhotoResult;
      ImageFilterView selectPhotoResult = ViewBindings.findChildViewById(rootView, id);
      if (selectPhotoResult == null) {
        break missingId;
      }

      id = R.id.selectPhotoTips;
      YoloTextView selectPhotoTips = ViewBindings.findChildViewById(rootView, id);
      if (selectPhotoTips == null) {
        break missingId;
      }

      id = R.id.space;
      FrameLayout space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      id = R.id.space2;
      Space space2 = ViewBindings.findChildViewById(rootView, id);
      if (space2 == null) {
        break missingId;
      }

      id = R.id.styleContainer;
      LinearLayout styleContainer = ViewBindings.findChildViewById(rootView, id);
      if (styleContainer == null) {
        break missingId;
      }

      id = R.id.styleIcon;
      ImageFilterView styleIcon = ViewBindings.findChildViewById(rootView, id);
      if (styleIcon == null) {
        break missingId;
      }

      id = R.id.styleName;
      YoloTextView styleName = ViewBindings.findChildViewById(rootView, id);
      if (styleName == null) {
        break missingId;
      }

      id = R.id.stylePlaceholder;
      AppCompatImageView stylePlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (stylePlaceholder == null) {
        break missingId;
      }

      // The root cast runs only after all lookups succeed, so a wrong root type shows up as a
      // ClassCastException rather than as a missing-id error.
      return new DialogAiArtGenerateBinding((ConstraintLayout) rootView, add, batchProduction,
          batchProductionPro, batchProductionTimes, bgGenerateCover, clearPrompt, close, count,
          countContainer, etPrompt, generate, generateTitle, lightingAnim, promptHistory,
          promptHistoryIcon, promptHistoryText, reduce, selectPhoto, selectPhotoResult,
          selectPhotoTips, space, space2, styleContainer, styleIcon, styleName, stylePlaceholder);
    }
    // getResourceName turns the numeric id into its full resource name so the message identifies
    // the view. It throws Resources.NotFoundException if the id is not a known resource.
    String missingId = rootView.getResources().getResourceName(id);
    // Signals a missing view with an unchecked exception whose message carries the resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
