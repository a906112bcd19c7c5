/*
 * Binds the views of the dialog_advanced_settings layout to typed fields, so callers can use them
 * without doing their own lookups. A caller can inflate the layout through one of the inflate
 * methods, which hand the new view tree to bind. A caller can also pass an existing tree straight
 * to bind. bind looks up every required id in a fixed order and casts each match to its expected
 * widget type. Only when all are found does it build the object through the private constructor;
 * if any id is absent it throws a NullPointerException naming that id, so a partly filled binding
 * is never returned.
 */
package elnerel;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvaza.editor.maker.base.widget.YoloTextView;
import com.candycut.video.editor.R;

/**
 * Holds a LinearLayout root plus 29 public view references, all final and set once in the
 * constructor, so a binding stays tied to the single view tree it was built from.
 */
public final class DialogAdvancedSettingsBinding implements ViewBinding {

    /**
     * Private and reachable only through getRoot; it is the same object that was passed to bind,
     * cast to LinearLayout.
     */
    @NonNull
    private final LinearLayout root;

    /**
     * First of the cfgScale group: seek bar, cover, tips, title, title container and value. bind
     * finds each of these under an id of the same name and checks it before construction, so none
     * of these fields can be null on a returned binding.
     */
    @NonNull
    public final SeekBar cfgScaleSeekBar;

    /**
     * Typed as plain View, so bind stores it without a cast and any view class in the layout
     * satisfies this id.
     */
    @NonNull
    public final View cfgScaleSeekBarCover;

    /**
     * An AppCompatImageView, like the other tips views; bind casts it, so the layout must use that
     * class or a subclass under this id.
     */
    @NonNull
    public final AppCompatImageView cfgScaleTips;

    /**
     * Cast to YoloTextView in bind; a view of another class under this id fails there with
     * ClassCastException rather than being stored.
     */
    @NonNull
    public final YoloTextView cfgScaleTitle;

    /**
     * A LinearLayout field, distinct from the title view above; each is bound from its own id.
     */
    @NonNull
    public final LinearLayout cfgScaleTitleContainer;

    /**
     * Also a YoloTextView; bind looks it up last in the cfgScale group, right before deletePhoto.
     */
    @NonNull
    public final YoloTextView cfgScaleValue;

    /**
     * Looked up in bind immediately after the cfgScale group.
     */
    @NonNull
    public final AppCompatImageView deletePhoto;

    /**
     * The field name is camel case, but bind finds it under R.id.division_line, so renaming that
     * id in the layout means changing the lookup in bind, not this field.
     */
    @NonNull
    public final View divisionLine;

    /**
     * A YoloTextView like the titles, cast and checked the same way in bind.
     */
    @NonNull
    public final YoloTextView done;

    /**
     * A plain View with no cast, so the layout may use any view class for this id.
     */
    @NonNull
    public final View holder;

    /**
     * First of the imageSimilarity group, which bind looks up in the same order as the cfgScale
     * group: container, the Pro view, seek bar, cover, tips, title, title container, value.
     */
    @NonNull
    public final SeekBar imageSimilaritySeekBar;

    /**
     * A plain View bound without a cast, matching the cover views of the other two seek bar
     * groups.
     */
    @NonNull
    public final View imageSimilaritySeekBarCover;

    /**
     * An AppCompatImageView, cast in bind like the other tips views.
     */
    @NonNull
    public final AppCompatImageView imageSimilarityTips;

    /**
     * A YoloTextView, cast in bind; a different class under this id fails with ClassCastException.
     */
    @NonNull
    public final YoloTextView imageSimilarityTitle;

    /**
     * A LinearLayout, bound from its own id separately from the title it is named after.
     */
    @NonNull
    public final LinearLayout imageSimilarityTitleContainer;

    /**
     * The last imageSimilarity view bind looks up before moving on to the negative prompt group.
     */
    @NonNull
    public final YoloTextView imageSimilarityValue;

    /**
     * Cast to AppCompatEditText in bind; a view under this id that is not that class or a subclass
     * throws ClassCastException there.
     */
    @NonNull
    public final AppCompatEditText negativePromptInput;

    /**
     * A separate plain View from its own id; it is a different object from negativePromptInput, so
     * anything set on one is not set on the other.
     */
    @NonNull
    public final View negativePromptInputClickView;

    /**
     * An AppCompatImageView, like the tips views of the seek bar groups.
     */
    @NonNull
    public final AppCompatImageView negativePromptTips;

    /**
     * The negative prompt group has no seek bar or value text; its title container is the last
     * view of that group bind checks.
     */
    @NonNull
    public final LinearLayout negativePromptTitleContainer;

    /**
     * An ImageFilterView from the ConstraintLayout utils package; bind casts to that exact type.
     */
    @NonNull
    public final ImageFilterView photo;

    /**
     * bind only finds and casts this view; it sets no adapter or items, which are left to the code
     * that uses the binding.
     */
    @NonNull
    public final RecyclerView ratioRecyclerView;

    /**
     * An AppCompatImageView, looked up right after ratioRecyclerView.
     */
    @NonNull
    public final AppCompatImageView reset;

    /**
     * First of the samplingSteps group, which bind checks last, so a layout missing one of these
     * ids fails only after every earlier lookup has passed.
     */
    @NonNull
    public final SeekBar samplingStepsSeekBar;

    /**
     * A plain View bound with no cast, like the other two seek bar covers.
     */
    @NonNull
    public final View samplingStepsSeekBarCover;

    /**
     * An AppCompatImageView, cast in bind.
     */
    @NonNull
    public final AppCompatImageView samplingStepsTips;

    /**
     * A YoloTextView, cast in bind.
     */
    @NonNull
    public final YoloTextView samplingStepsTitle;

    /**
     * A LinearLayout, bound from its own id.
     */
    @NonNull
    public final LinearLayout samplingStepsTitleContainer;

    /**
     * This is the final lookup in bind; once it passes, construction follows.
     */
    @NonNull
    public final YoloTextView samplingStepsValue;

    /**
     * Private, so instances come only from bind, which has already checked every argument for
     * null. It takes the root plus 39 views by position, and many neighbouring parameters share a
     * type, so any change to this list must be matched in bind's constructor call or views land in
     * the wrong fields without a compile error.
     */
    private DialogAdvancedSettingsBinding(@NonNull LinearLayout root,
            @NonNull YoloTextView aspectRatioTitle,
            @NonNull ConstraintLayout cfgScaleContainer,
            @NonNull AppCompatImageView cfgScalePro,
            @NonNull SeekBar cfgScaleSeekBar,
            @NonNull View cfgScaleSeekBarCover,
            @NonNull AppCompatImageView cfgScaleTips,
            @NonNull YoloTextView cfgScaleTitle,
            @NonNull LinearLayout cfgScaleTitleContainer,
            @NonNull YoloTextView cfgScaleValue,
            @NonNull AppCompatImageView deletePhoto,
            @NonNull View divisionLine,
            @NonNull YoloTextView done,
            @NonNull View holder,
            @NonNull ConstraintLayout imageSimilarityContainer,
            @NonNull AppCompatImageView imageSimilarityPro,
            @NonNull SeekBar imageSimilaritySeekBar,
            @NonNull View imageSimilaritySeekBarCover,
            @NonNull AppCompatImageView imageSimilarityTips,
            @NonNull YoloTextView imageSimilarityTitle,
            @NonNull LinearLayout imageSimilarityTitleContainer,
            @NonNull YoloTextView imageSimilarityValue,
            @NonNull ConstraintLayout negativePromptContainer,
            @NonNull AppCompatEditText negativePromptInput,
            @NonNull View negativePromptInputClickView,
            @NonNull AppCompatImageView negativePromptPro,
            @NonNull AppCompatImageView negativePromptTips,
            @NonNull YoloTextView negativePromptTitle,
            @NonNull LinearLayout negativePromptTitleContainer,
            @NonNull ImageFilterView photo,
            @NonNull RecyclerView ratioRecyclerView,
            @NonNull AppCompatImageView reset,
            @NonNull ConstraintLayout samplingStepsContainer,
            @NonNull AppCompatImageView samplingStepsPro,
            @NonNull SeekBar samplingStepsSeekBar,
            @NonNull View samplingStepsSeekBarCover,
            @NonNull AppCompatImageView samplingStepsTips,
            @NonNull YoloTextView samplingStepsTitle,
            @NonNull LinearLayout samplingStepsTitleContainer,
            @NonNull YoloTextView samplingStepsValue) {
        // The constructor only assigns references; it does not modify any view or attach
        // listeners, so the tree is left exactly as inflated.
        this.root = root;
        this.cfgScaleSeekBar = cfgScaleSeekBar;
        this.cfgScaleSeekBarCover = cfgScaleSeekBarCover;
        this.cfgScaleTips = cfgScaleTips;
        this.cfgScaleTitle = cfgScaleTitle;
        this.cfgScaleTitleContainer = cfgScaleTitleContainer;
        this.cfgScaleValue = cfgScaleValue;
        this.deletePhoto = deletePhoto;
        this.divisionLine = divisionLine;
        this.done = done;
        this.holder = holder;
        this.imageSimilaritySeekBar = imageSimilaritySeekBar;
        this.imageSimilaritySeekBarCover = imageSimilaritySeekBarCover;
        this.imageSimilarityTips = imageSimilarityTips;
        this.imageSimilarityTitle = imageSimilarityTitle;
        this.imageSimilarityTitleContainer = imageSimilarityTitleContainer;
        this.imageSimilarityValue = imageSimilarityValue;
        this.negativePromptInput = negativePromptInput;
        this.negativePromptInputClickView = negativePromptInputClickView;
        this.negativePromptTips = negativePromptTips;
        this.negativePromptTitleContainer = negativePromptTitleContainer;
        this.photo = photo;
        this.ratioRecyclerView = ratioRecyclerView;
        this.reset = reset;
        this.samplingStepsSeekBar = samplingStepsSeekBar;
        this.samplingStepsSeekBarCover = samplingStepsSeekBarCover;
        this.samplingStepsTips = samplingStepsTips;
        this.samplingStepsTitle = samplingStepsTitle;
        this.samplingStepsTitleContainer = samplingStepsTitleContainer;
        this.samplingStepsValue = samplingStepsValue;
    }

    /**
     * Returns the outermost view of the layout; every public field is a view found inside this
     * tree.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    /**
     * Passes no parent and attachToParent false, so the root gets no layout params from a parent
     * and is not added anywhere; the caller must attach getRoot itself.
     */
    @NonNull
    public static DialogAdvancedSettingsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent may be null only when attachToParent is false; with true and a null parent, addView
     * throws a NullPointerException.
     */
    @NonNull
    public static DialogAdvancedSettingsBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToRoot false even when attaching. The returned view is then this
        // layout's own root rather than parent, while parent, if given, still supplies layout
        // params for that root.
        View root = inflater.inflate(R.layout.dialog_advanced_settings, parent, false);
        if (attachToParent) {
            // Attaching by hand keeps root pointing at the new LinearLayout, which bind needs.
            // Because this runs before bind, a bind that throws still leaves the new view added to
            // parent.
            parent.addView(root);
        }
        // bind is what checks the fresh tree; the layout's root must be a LinearLayout or the cast
        // in bind fails.
        return bind(root);
    }

    /**
     * Works on any tree whose root is a LinearLayout and which holds every id below. Views are
     * found by id under rootView, not by position, so the layout may reorder or nest them freely.
     */
    @NonNull
    public static DialogAdvancedSettingsBinding bind(@NonNull View rootView) {
        // id is set just before each lookup, so after the labeled block it holds the id of the
        // first view that was not found.
        int id;
        // Each lookup sits inside the previous null check, and falling out of any if skips all
        // later lookups and reaches the throw. Example: if the layout lacks cfgScaleTips, the five
        // lookups before it succeed, id becomes R.id.cfgScaleTips, its check fails, and the
        // exception names cfgScaleTips.
        missingId: {
            // aspectRatioTitle is checked first, so a layout without it fails here before any
            // other view is looked up.
            id = R.id.aspectRatioTitle;
            // findChildViewById returns null when no view under rootView has this id. The cast
            // runs before the null check, but casting null is allowed, so only a view of the wrong
            // class throws here.
            YoloTextView aspectRatioTitle = (YoloTextView) ViewBindings.findChildViewById(rootView, id);
            if (aspectRatioTitle != null) {
                // Containers are cast to ConstraintLayout, so the layout must use that class or a
                // subclass for each container id.
                id = R.id.cfgScaleContainer;
                ConstraintLayout cfgScaleContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
                if (cfgScaleContainer != null) {
                    // The Pro view of each group is an AppCompatImageView and is required like the
                    // rest.
                    id = R.id.cfgScalePro;
                    AppCompatImageView cfgScalePro = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
                    if (cfgScalePro != null) {
                        // The seek bar is cast to android.widget.SeekBar.
                        id = R.id.cfgScaleSeekBar;
                        SeekBar cfgScaleSeekBar = (SeekBar) ViewBindings.findChildViewById(rootView, id);
                        if (cfgScaleSeekBar != null) {
                            id = R.id.cfgScaleSeekBarCover;
                            // No cast for the cover, so this lookup accepts any view class.
                            View cfgScaleSeekBarCover = ViewBindings.findChildViewById(rootView, id);
                            if (cfgScaleSeekBarCover != null) {
                                // Lookups continue in field order within the group, which sets the
                                // order in which missing ids are reported.
                                id = R.id.cfgScaleTips;
                                AppCompatImageView cfgScaleTips = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
                                if (cfgScaleTips != null) {
                                    id = R.id.cfgScaleTitle;
                                    YoloTextView cfgScaleTitle = (YoloTextView) ViewBindings.findChildViewById(rootView, id);
                                    if (cfgScaleTitle != null) {
                                        id = R.id.cfgScaleTitleContainer;
                                        LinearLayout cfgScaleTitleContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                                        if (cfgScaleTitleContainer != null) {
                                            // The cfgScale value is the last view checked in this
                                            // group.
                                            id = R.id.cfgScaleValue;
                                            YoloTextView cfgScaleValue = (YoloTextView) ViewBindings.findChildViewById(rootView, id);
                                            if (cfgScaleValue != null) {
                                                // deletePhoto follows the cfgScale group; a layout
                                                // missing it reports deletePhoto even if later ids
                                                // are also absent.
                                                id = R.id.deletePhoto;
                                                AppCompatImageView deletePhoto = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
                                                if (deletePhoto != null) {
                                                    // A missing view here produces a message naming the
                                                    // resource division_line, not the field name.
                                                    id = R.id.division_line;
                                                    View divisionLine = ViewBindings.findChildViewById(rootView, id);
                                                    if (divisionLine != null) {
                                                        id = R.id.done;
                                                        YoloTextView done = (YoloTextView) ViewBindings.findChildViewById(rootView, id);
                                                        if (done != null) {
                                                            // holder is another uncast plain View lookup.
                                                            id = R.id.holder;
                                                            View holder = ViewBindings.findChildViewById(rootView, id);
                                                            if (holder != null) {
                                                                // Start of the imageSimilarity group, with the same
                                                                // eight-step pattern as cfgScale.
                                                                id = R.id.imageSimilarityContainer;
                                                                ConstraintLayout imageSimilarityContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
                                                                if (imageSimilarityContainer != null) {
                                                                    id = R.id.imageSimilarityPro;
                                                                    AppCompatImageView imageSimilarityPro = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
                                                                    if (imageSimilarityPro != null) {
                                                                        id = R.id.imageSimilaritySeekBar;
                                                                        SeekBar imageSimilaritySeekBar = (SeekBar) ViewBindings.findChildViewById(rootView, id);
                                                                        if (imageSimilaritySeekBar != null) {
                                                                            id = R.id.imageSimilaritySeekBarCover;
                                                                            View imageSimilaritySeekBarCover = ViewBindings.findChildViewById(rootView, id);
                                                                            if (imageSimilaritySeekBarCover != null) {
                                                                                id = R.id.imageSimilarityTips;
                                                                                AppCompatImageView imageSimilarityTips = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
                                                                                if (imageSimilarityTips != null) {
                                                                                    id = R.id.imageSimilarityTitle;
                                                                                    YoloTextView imageSimilarityTitle = (YoloTextView) ViewBindings.findChildViewById(rootView, id);
                                                                                    if (imageSimilarityTitle != null) {
                                                                                        id = R.id.imageSimilarityTitleContainer;
                                                                                        LinearLayout imageSimilarityTitleContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                                                                                        if (imageSimilarityTitleContainer != null) {
                                                                                            id = R.id.imageSimilarityValue;
                                                                                            YoloTextView imageSimilarityValue = (YoloTextView) ViewBindings.findChildViewById(rootView, id);
                                                                                            if (imageSimilarityValue != null) {
                                                                                                // Start of the negative prompt group: container,
                                                                                                // input, click view, Pro view, tips, title and title
                                                                                                // container.
                                                                                                id = R.id.negativePromptContainer;
                                                                                                ConstraintLayout negativePromptContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
                                                                                                if (negativePromptContainer != null) {
                                                                                                    id = R.id.negativePromptInput;
                                                                                                    // The explicit AppCompatEditText cast decides what
                                                                                                    // class the layout may use for the input.
                                                                                                    AppCompatEditText negativePromptInput = (AppCompatEditText) ViewBindings.findChildViewById(rootView, id);
                                                                                                    if (negativePromptInput != null) {
                                                                                                        id = R.id.negativePromptInputClickView;
                                                                                                        // Plain View, no cast.
                                                                                                        View negativePromptInputClickView = ViewBindings.findChildViewById(rootView, id);
                                                                                                        if (negativePromptInputClickView != null) {
                                                                                                            id = R.id.negativePromptPro;
                                                                                                            AppCompatImageView negativePromptPro = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
                                                                                                            if (negativePromptPro != null) {
                                                                                                                id = R.id.negativePromptTips;
                                                                                                                AppCompatImageView negativePromptTips = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
                                                                                                                if (negativePromptTips != null) {
                                                                                                                    id = R.id.negativePromptTitle;
                                                                                                                    YoloTextView negativePromptTitle = (YoloTextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                                    if (negativePromptTitle != null) {
                                                                                                                        id = R.id.negativePromptTitleContainer;
                                                                                                                        LinearLayout negativePromptTitleContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                                                                                                                        if (negativePromptTitleContainer != null) {
                                                                                                                            id = R.id.photo;
                                                                                                                            // The cast is to ImageFilterView, so a plain
                                                                                                                            // ImageView under this id throws ClassCastException.
                                                                                                                            ImageFilterView photo = (ImageFilterView) ViewBindings.findChildViewById(rootView, id);
                                                                                                                            if (photo != null) {
                                                                                                                                id = R.id.ratioRecyclerView;
                                                                                                                                // Cast to androidx RecyclerView.
                                                                                                                                RecyclerView ratioRecyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
                                                                                                                                if (ratioRecyclerView != null) {
                                                                                                                                    id = R.id.reset;
                                                                                                                                    AppCompatImageView reset = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
                                                                                                                                    if (reset != null) {
                                                                                                                                        // Start of the last group, samplingSteps, with the
                                                                                                                                        // same pattern as the other seek bar groups.
                                                                                                                                        id = R.id.samplingStepsContainer;
                                                                                                                                        ConstraintLayout samplingStepsContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
                                                                                                                                        if (samplingStepsContainer != null) {
                                                                                                                                            id = R.id.samplingStepsPro;
                                                                                                                                            AppCompatImageView samplingStepsPro = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
                                                                                                                                            if (samplingStepsPro != null) {
                                                                                                                                                id = R.id.samplingStepsSeekBar;
                                                                                                                                                SeekBar samplingStepsSeekBar = (SeekBar) ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                if (samplingStepsSeekBar != null) {
                                                                                                                                                    id = R.id.samplingStepsSeekBarCover;
                                                                                                                                                    View samplingStepsSeekBarCover = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                    if (samplingStepsSeekBarCover != null) {
                                                                                                                                                        id = R.id.samplingStepsTips;
                                                                                                                                                        AppCompatImageView samplingStepsTips = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                        if (samplingStepsTips != null) {
                                                                                                                                                            id = R.id.samplingStepsTitle;
                                                                                                                                                            YoloTextView samplingStepsTitle = (YoloTextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                            if (samplingStepsTitle != null) {
                                                                                                                                                                id = R.id.samplingStepsTitleContainer;
                                                                                                                                                                LinearLayout samplingStepsTitleContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                if (samplingStepsTitleContainer != null) {
                                                                                                                                                                    id = R.id.samplingStepsValue;
                                                                                                                                                                    YoloTextView samplingStepsValue = (YoloTextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                    if (samplingStepsValue != null) {
                                                                                                                                                                        // Reached only when all 39 lookups have succeeded.
                                                                                                                                                                        // rootView is cast to LinearLayout here, after the
                                                                                                                                                                        // lookups, so a tree with another root type passes
                                                                                                                                                                        // every id check and then throws ClassCastException.
                                                                                                                                                                        return new DialogAdvancedSettingsBinding((LinearLayout) rootView,
                                                                                                                                                                                aspectRatioTitle, cfgScaleContainer, cfgScalePro, cfgScaleSeekBar,
                                                                                                                                                                                cfgScaleSeekBarCover, cfgScaleTips, cfgScaleTitle,
                                                                                                                                                                                cfgScaleTitleContainer, cfgScaleValue, deletePhoto, divisionLine,
                                                                                                                                                                                done, holder, imageSimilarityContainer, imageSimilarityPro,
                                                                                                                                                                                imageSimilaritySeekBar, imageSimilaritySeekBarCover,
                                                                                                                                                                                imageSimilarityTips, imageSimilarityTitle,
                                                                                                                                                                                imageSimilarityTitleContainer, imageSimilarityValue,
                                                                                                                                                                                negativePromptContainer, negativePromptInput,
                                                                                                                                                                                negativePromptInputClickView, negativePromptPro, negativePromptTips,
                                                                                                                                                                                negativePromptTitle, negativePromptTitleContainer, photo,
                                                                                                                                                                                ratioRecyclerView, reset, samplingStepsContainer,
                                                                                                                                                                                samplingStepsPro, samplingStepsSeekBar,
                                                                                                                                                                                samplingStepsSeekBarCover, samplingStepsTips, samplingStepsTitle,
                                                                                                                                                                                samplingStepsTitleContainer, samplingStepsValue);
                                                                                                                                                                    }
                                                                                                                                                                }
                                                                                                                                                            }
                                                                                                                                                        }
                                                                                                                                                    }
                                                                                                                                                }
                                                                                                                                            }
                                                                                                                                        }
                                                                                                                                    }
                                                                                                                                }
                                                                                                                            }
                                                                                                                        }
                                                                                                                    }
                                                                                                                }
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only by falling out of the labeled block. getResourceName turns the failing id
        // into its full name in package:type/entry form, so the message names the view instead of
        // giving a bare number.
        String missingId = rootView.getResources().getResourceName(id);
        // A missing view surfaces to callers as a NullPointerException, while a view of the wrong
        // class surfaces earlier as a ClassCastException from one of the casts.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
