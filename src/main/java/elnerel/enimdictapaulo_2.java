/*
 * Binds the views of the fragment_ai_art layout to typed fields so callers can reach them without
 * their own findViewById calls. Construction runs in one direction. deregionesde inflates the
 * layout and optionally adds it to a parent, then hands the root to dalvalia(View). That method
 * looks up each required child by id and casts it to its expected widget type, and calls the
 * private constructor only when all lookups succeed. If any lookup comes back null, dalvalia
 * throws before an instance exists, so a constructed object never holds a null view.
 */
package elnerel;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.candycut.video.editor.R;
import com.alvaza.editor.maker.base.widget.RippleConstraintLayout;
import com.alvaza.editor.maker.base.widget.YoloTextView;
import com.alvaza.editor.maker.view.LightingAnimationView;
import com.alvaza.editor.maker.view.TouchConstraintlayout;
import com.alvaza.editor.maker.view.gradienttextview.GradientTextView;
import com.google.android.material.appbar.AppBarLayout;

/**
 * Implements ViewBinding so generic code can take the instance and ask only for getRoot, while
 * widget-specific access goes through the public final fields below.
 */
public final class enimdictapaulo_2 implements ViewBinding {
    /**
     * Root of the inflated hierarchy, kept private and exposed through getRoot. Because of its
     * declared type, dalvalia(View) requires the layout's top element to be a
     * TouchConstraintlayout, or the cast there throws ClassCastException.
     */
    @NonNull
    private final TouchConstraintlayout dalvalia;

    /**
     * Each public field from here down is assigned once in the constructor and cannot be null once
     * an instance exists, because dalvalia(View) refuses to build one if the matching id lookup
     * returns null. Callers need no null checks before using them.
     */
    @NonNull
    public final AppCompatImageView add;

    @NonNull
    public final AppBarLayout appbarLayout;

    @NonNull
    public final YoloTextView batchProductionTimes;

    /**
     * Typed as plain View, so its lookup in dalvalia needs no cast and accepts any widget class
     * that carries this id.
     */
    @NonNull
    public final View bgGenerateCover;

    @NonNull
    public final AppCompatImageView btnPro;

    @NonNull
    public final YoloTextView count;

    @NonNull
    public final LinearLayout errorContainer;

    @NonNull
    public final AppCompatTextView etPrompt;

    /**
     * Typed as RippleConstraintLayout, so the view with this id must be that class or a subclass,
     * or the cast in dalvalia throws ClassCastException.
     */
    @NonNull
    public final RippleConstraintLayout generate;

    @NonNull
    public final ImageFilterView goToTop;

    @NonNull
    public final AppCompatImageView help;

    @NonNull
    public final ConstraintLayout inputHint;

    @NonNull
    public final LinearLayout inspiration;

    @NonNull
    public final View inspirationTitleBackground;

    @NonNull
    public final AppCompatImageView inspirationsTips;

    @NonNull
    public final LinearLayout inspirationsTitle;

    @NonNull
    public final LightingAnimationView lightingAnim;

    @NonNull
    public final YoloTextView networkSettings;

    @NonNull
    public final LinearLayout promptHistory;

    @NonNull
    public final AppCompatImageView promptHistoryIcon;

    @NonNull
    public final YoloTextView promptHistoryText;

    @NonNull
    public final AppCompatImageView reduce;

    @NonNull
    public final LinearLayout retry;

    @NonNull
    public final AppCompatImageView retryIcon;

    @NonNull
    public final AppCompatImageView retryLoadingIcon;

    @NonNull
    public final YoloTextView retryText;

    /**
     * This class sets no adapter or layout manager on the RecyclerView; it only hands over the
     * reference, and any configuration happens after binding.
     */
    @NonNull
    public final RecyclerView rvInspirations;

    @NonNull
    public final ConstraintLayout selectPhoto;

    @NonNull
    public final ImageFilterView selectPhotoResult;

    @NonNull
    public final YoloTextView selectPhotoTips;

    @NonNull
    public final LinearLayout selectStyle;

    @NonNull
    public final AppCompatImageView settingsIcon;

    @NonNull
    public final Space space;

    @NonNull
    public final YoloTextView styleGuide;

    @NonNull
    public final ImageFilterView styleIcon;

    @NonNull
    public final YoloTextView styleName;

    @NonNull
    public final AppCompatImageView stylePlaceholder;

    @NonNull
    public final ConstraintLayout title;

    /**
     * Private so instances come only from dalvalia(View), which has already checked every argument
     * for null. Arguments are positional and many share a type; for example, retryIcon and
     * retryLoadingIcon are both AppCompatImageView. Swapping two such arguments at the call site
     * still compiles but wires the wrong views into the fields, so keep this parameter list and
     * the call in dalvalia in the same order.
     */
    private enimdictapaulo_2(@NonNull TouchConstraintlayout rootView,
            @NonNull AppCompatImageView add, @NonNull AppBarLayout appbarLayout,
            @NonNull YoloTextView batchProduction,
            @NonNull AppCompatImageView batchProductionPro,
            @NonNull YoloTextView batchProductionTimes, @NonNull View bgGenerateCover,
            @NonNull AppCompatImageView btnPro, @NonNull AppCompatImageView candyCut,
            @NonNull CoordinatorLayout coordinatorLayout, @NonNull YoloTextView count,
            @NonNull LinearLayout countContainer, @NonNull LinearLayout errorContainer,
            @NonNull AppCompatTextView etPrompt, @NonNull YoloTextView faqGuide,
            @NonNull RippleConstraintLayout generate,
            @NonNull RelativeLayout generateContainer, @NonNull YoloTextView generateTitle,
            @NonNull ImageFilterView goToTop, @NonNull AppCompatImageView help,
            @NonNull ConstraintLayout inputHint, @NonNull LinearLayout inspiration,
            @NonNull View inspirationTitleBackground,
            @NonNull AppCompatImageView inspirationsTips,
            @NonNull LinearLayout inspirationsTitle,
            @NonNull LightingAnimationView lightingAnim,
            @NonNull YoloTextView networkSettings, @NonNull LinearLayout promptHistory,
            @NonNull AppCompatImageView promptHistoryIcon,
            @NonNull YoloTextView promptHistoryText,
            @NonNull LinearLayout randomInspirationContainer,
            @NonNull AppCompatImageView reduce, @NonNull LinearLayout retry,
            @NonNull AppCompatImageView retryIcon,
            @NonNull AppCompatImageView retryLoadingIcon, @NonNull YoloTextView retryText,
            @NonNull RecyclerView rvInspirations,
            @NonNull ConstraintLayout selectPhoto,
            @NonNull ImageFilterView selectPhotoResult,
            @NonNull YoloTextView selectPhotoTips, @NonNull LinearLayout selectStyle,
            @NonNull AppCompatImageView settingsIcon, @NonNull Space space,
            @NonNull YoloTextView styleGuide, @NonNull ImageFilterView styleIcon,
            @NonNull YoloTextView styleName,
            @NonNull AppCompatImageView stylePlaceholder,
            @NonNull ConstraintLayout title, @NonNull GradientTextView tvEnterPrompt) {
        // The root is stored first, and the assignments that follow copy each checked child
        // reference into its same-named field.
        this.dalvalia = rootView;
        this.add = add;
        this.appbarLayout = appbarLayout;
        this.batchProductionTimes = batchProductionTimes;
        this.bgGenerateCover = bgGenerateCover;
        this.btnPro = btnPro;
        this.count = count;
        this.errorContainer = errorContainer;
        this.etPrompt = etPrompt;
        this.generate = generate;
        this.goToTop = goToTop;
        this.help = help;
        this.inputHint = inputHint;
        this.inspiration = inspiration;
        this.inspirationTitleBackground = inspirationTitleBackground;
        this.inspirationsTips = inspirationsTips;
        this.inspirationsTitle = inspirationsTitle;
        this.lightingAnim = lightingAnim;
        this.networkSettings = networkSettings;
        this.promptHistory = promptHistory;
        this.promptHistoryIcon = promptHistoryIcon;
        this.promptHistoryText = promptHistoryText;
        this.reduce = reduce;
        this.retry = retry;
        this.retryIcon = retryIcon;
        this.retryLoadingIcon = retryLoadingIcon;
        this.retryText = retryText;
        this.rvInspirations = rvInspirations;
        this.selectPhoto = selectPhoto;
        this.selectPhotoResult = selectPhotoResult;
        this.selectPhotoTips = selectPhotoTips;
        this.selectStyle = selectStyle;
        this.settingsIcon = settingsIcon;
        this.space = space;
        this.styleGuide = styleGuide;
        this.styleIcon = styleIcon;
        this.styleName = styleName;
        this.stylePlaceholder = stylePlaceholder;
        this.title = title;
    }

    /**
     * The root is the view that was inflated or passed to dalvalia, cast to
     * TouchConstraintlayout.
     */
    @Override
    @NonNull
    public TouchConstraintlayout getRoot() {
        // Returns the stored reference, so repeated calls yield the same view object and do no
        // lookups.
        return dalvalia;
    }

    /**
     * Inflates the layout and binds it in one call. parent may be null only when attachToParent is
     * false; with attachToParent true and a null parent, the addView call throws
     * NullPointerException. The result is whatever dalvalia(View) returns, including its exception
     * when the layout lacks a required view.
     */
    @NonNull
    public static enimdictapaulo_2 deregionesde(@NonNull LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Inflates with attachToRoot false even when attaching is requested. A non-null parent
        // still supplies layout parameters for the root, and inflate then returns the layout's own
        // root view instead of parent, which is the view dalvalia must bind against.
        View root = inflater.inflate(com.candycut.video.editor.R.layout.fragment_ai_art, parent, false);
        // Attaching is done by hand after inflation, and addView with no index appends the root as
        // the last child of parent.
        if (attachToParent) {
            parent.addView(root);
        }
        // Binding happens after any attach, so a failed lookup throws with the root already added
        // to parent.
        return dalvalia(root);
    }

    /**
     * Binds an already inflated hierarchy. Lookups run in a fixed order and stop at the first id
     * that is absent, so only that first missing view is reported even if several are gone. Each
     * found view is cast to its declared class, and a view whose class does not match throws
     * ClassCastException rather than the missing-view error.
     */
    @NonNull
    public static enimdictapaulo_2 dalvalia(@NonNull View rootView) {

            // Declared outside the labeled block so that, after a break, it still holds the id
            // whose lookup failed and the code below the block can name it.
            int id;
            // Labeled block used as a forward jump: every break missing_id skips the remaining
            // lookups and the return and lands on the error path after the block. The block ends
            // in a return, so reaching the code after it always means a lookup failed.
            missing_id: {
                // Each step follows the same pattern: set id, look the view up, then test for
                // null. Assigning id before the lookup keeps the error message accurate; moving
                // the assignment after the null check would report the previous view's id instead.
                id = R.id.add;
                // ViewBindings.findChildViewById searches the descendants of rootView and returns
                // null when no view carries the id, which is the case the following check handles.
                AppCompatImageView add = (AppCompatImageView) ViewBindings
                        .findChildViewById(rootView, id);
                if (add == null) {
                    break missing_id;
                }

                id = com.candycut.video.editor.R.id.appbarLayout;
                AppBarLayout appbarLayout = (AppBarLayout) ViewBindings.findChildViewById(rootView,
                        id);
                if (appbarLayout == null) {
                    break missing_id;
                }

                id = com.candycut.video.editor.R.id.batchProduction;
                YoloTextView batchProduction = (YoloTextView) ViewBindings.findChildViewById(
                        rootView, id);
                if (batchProduction == null) {
                    break missing_id;
                }

                id = com.candycut.video.editor.R.id.batchProductionPro;
                AppCompatImageView batchProductionPro = (AppCompatImageView) ViewBindings.findChildViewById(
                        rootView, id);
                if (batchProductionPro == null) {
                    break missing_id;
                }

                id = com.candycut.video.editor.R.id.batchProductionTimes;
                YoloTextView batchProductionTimes = (YoloTextView) ViewBindings.findChildViewById(
                        rootView, id);
                if (batchProductionTimes == null) {
                    break missing_id;
                }

                id = com.candycut.video.editor.R.id.bgGenerateCover;
                // No cast here because the field is a plain View, so any widget class with this id
                // satisfies the lookup.
                View bgGenerateCover = ViewBindings.findChildViewById(rootView, id);
                if (bgGenerateCover == null) {
                    break missing_id;
                }

                id = com.candycut.video.editor.R.id.btnPro;
                AppCompatImageView btnPro = (AppCompatImageView) ViewBindings.findChildViewById(rootView,
                        id);
                if (btnPro == null) {
                    break missing_id;
                }

                id = com.candycut.video.editor.R.id.candyCut;
                AppCompatImageView candyCut = (AppCompatImageView) ViewBindings.findChildViewById(
                        rootView, id);
                if (candyCut == null) {
                    break missing_id;
                }

                id = com.candycut.video.editor.R.id.coordinatorLayout;
                CoordinatorLayout coordinatorLayout = (CoordinatorLayout) ViewBindings.findChildViewById(
                        rootView, id);
                if (coordinatorLayout == null) {
                    break missing_id;
                }

                id = com.candycut.video.editor.R.id.count;
                YoloTextView count = (YoloTextView) ViewBindings.findChildViewById(rootView, id);
                if (count == null) {
                    break missing_id;
                }

                id = com.candycut.video.editor.R.id.countContainer;
                LinearLayout countContainer = (LinearLayout) ViewBindings.findChildViewById(rootView,
                        id);
                if (countContainer == null) {
                    break missing_id;
                }

                id = com.candycut.video.editor.R.id.errorContainer;
                LinearLayout errorContainer = (LinearLayout) ViewBindings.findChildViewById(rootView,
                        id);
                if (errorContainer == null) {
                    break missing_id;
                }

                id = com.candycut.video.editor.R.id.etPrompt;
                AppCompatTextView etPrompt = (AppCompatTextView) ViewBindings.findChildViewById(
                        rootView, id);
                if (etPrompt == null) {
                    break missing_id;
                }

                id = com.candycut.video.editor.R.id.faqGuide;
                YoloTextView faqGuide = (YoloTextView) ViewBindings.findChildViewById(rootView, id);
                if (faqGuide == null) {
                    break missing_id;
                }

                id = com.candycut.video.editor.R.id.generate;
                RippleConstraintLayout generate = (RippleConstraintLayout) ViewBindings.findChildViewById(
                        rootView, id);
                if (generate == null) {
                    break missing_id;
                }

                id = com.candycut.video.editor.R.id.generateContainer;
                RelativeLayout generateContainer = (RelativeLayout) ViewBindings.findChildViewById(
                        rootView, id);
                if (generateContainer == null) {
                    break missing_id;
                }

                id = com.candycut.video.editor.R.id.generateTitle;
                YoloTextView generateTitle = (YoloTextView) ViewBindings.findChildViewById(rootView,
                        id);
                if (generateTitle == null) {
                    break missing_id;
                }

                id = com.candycut.video.editor.R.id.goToTop;
                ImageFilterView goToTop = (ImageFilterView) ViewBindings.findChildViewById(rootView,
                        id);
                if (goToTop == null) {
                    break missing_id;
                }

                id = com.candycut.video.editor.R.id.help;
                AppCompatImageView help = (AppCompatImageView) ViewBindings.findChildViewById(rootView,
                        id);
                if (help == null) {
                    break missing_id;
                }

                id = com.candycut.video.editor.R.id.inputHint;
                ConstraintLayout inputHint = (ConstraintLayout) ViewBindings.findChildViewById(
                        rootView, id);
                if (inputHint == null) {
                    break missing_id;
                }

                id = com.candycut.video.editor.R.id.inspiration;
                LinearLayout inspiration = (LinearLayout) ViewBindings.findChildViewById(rootView,
                        id);
                if (inspiration == null) {
                    break missing_id;
                }

                id = com.candycut.video.editor.R.id.inspirationTitleBackground;
                // Like bgGenerateCover, this is looked up without a cast because its field is a
                // plain View.
                View inspirationTitleBackground = ViewBindings.findChildViewById(rootView, id);
                if (inspirationTitleBackground == null) {
                    break missing_id;
                }

                id = com.candycut.video.editor.R.id.inspirationsTips;
                AppCompatImageView inspirationsTips = (AppCompatImageView) ViewBindings.findChildViewById(
                        rootView, id);
                if (inspirationsTips == null) {
                    break missing_id;
                }

                id = com.candycut.video.editor.R.id.inspirationsTitle;
                LinearLayout inspirationsTitle = (LinearLayout) ViewBindings.findChildViewById(
                        rootView, id);
                if (inspirationsTitle == null) {
                    break missing_id;
                }

                id = com.candycut.video.editor.R.id.lightingAnim;
                LightingAnimationView lightingAnim = (LightingAnimationView) ViewBindings.findChildViewById(
                        rootView, id);
                if (lightingAnim == null) {
                    break missing_id;
                }

                id = com.candycut.video.editor.R.id.networkSettings;
                YoloTextView networkSettings = (YoloTextView) ViewBindings.findChildViewById(rootView,
                        id);
                if (networkSettings == null) {
                    break missing_id;
                }

                id = com.candycut.video.editor.R.id.promptHistory;
                LinearLayout promptHistory = (LinearLayout) ViewBindings.findChildViewById(rootView,
                        id);
                if (promptHistory == null) {
                    break missing_id;
                }

                id = com.candycut.video.editor.R.id.promptHistoryIcon;
                AppCompatImageView promptHistoryIcon = (AppCompatImageView) ViewBindings.findChildViewById(
                        rootView, id);
                if (promptHistoryIcon == null) {
                    break missing_id;
                }

                id = com.candycut.video.editor.R.id.promptHistoryText;
                YoloTextView promptHistoryText = (YoloTextView) ViewBindings.findChildViewById(
                        rootView, id);
                if (promptHistoryText == null) {
                    break missing_id;
                }

                id = com.candycut.video.editor.R.id.randomInspirationContainer;
                LinearLayout randomInspirationContainer = (LinearLayout) ViewBindings.findChildViewById(
                        rootView, id);
                if (randomInspirationContainer == null) {
                    break missing_id;
                }

                id = com.candycut.video.editor.R.id.reduce;
                AppCompatImageView reduce = (AppCompatImageView) ViewBindings.findChildViewById(
                        rootView, id);
                if (reduce == null) {
                    break missing_id;
                }

                id = com.candycut.video.editor.R.id.retry;
                LinearLayout retry = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                if (retry == null) {
                    break missing_id;
                }

                id = com.candycut.video.editor.R.id.retryIcon;
                AppCompatImageView retryIcon = (AppCompatImageView) ViewBindings.findChildViewById(
                        rootView, id);
                if (retryIcon == null) {
                    break missing_id;
                }

                id = com.candycut.video.editor.R.id.retryLoadingIcon;
                AppCompatImageView retryLoadingIcon = (AppCompatImageView) ViewBindings.findChildViewById(
                        rootView, id);
                if (retryLoadingIcon == null) {
                    break missing_id;
                }

                id = com.candycut.video.editor.R.id.retryText;
                YoloTextView retryText = (YoloTextView) ViewBindings.findChildViewById(rootView, id);
                if (retryText == null) {
                    break missing_id;
                }

                id = com.candycut.video.editor.R.id.rvInspirations;
                RecyclerView rvInspirations = (RecyclerView) ViewBindings.findChildViewById(rootView,
                        id);
                if (rvInspirations == null) {
                    break missing_id;
                }

                // The resource id is snake_case while the local and field are camelCase, so a
                // failure here is reported under the name select_photo, not selectPhoto.
                id = com.candycut.video.editor.R.id.select_photo;
                ConstraintLayout selectPhoto = (ConstraintLayout) ViewBindings.findChildViewById(
                        rootView, id);
                if (selectPhoto == null) {
                    break missing_id;
                }

                id = com.candycut.video.editor.R.id.selectPhotoResult;
                ImageFilterView selectPhotoResult = (ImageFilterView) ViewBindings.findChildViewById(
                        rootView, id);
                if (selectPhotoResult == null) {
                    break missing_id;
                }

                // As with select_photo, a failure here reports the resource name
                // select_photo_tips, not the field name selectPhotoTips.
                id = com.candycut.video.editor.R.id.select_photo_tips;
                YoloTextView selectPhotoTips = (YoloTextView) ViewBindings.findChildViewById(
                        rootView, id);
                if (selectPhotoTips == null) {
                    break missing_id;
                }

                id = com.candycut.video.editor.R.id.selectStyle;
                LinearLayout selectStyle = (LinearLayout) ViewBindings.findChildViewById(rootView,
                        id);
                if (selectStyle == null) {
                    break missing_id;
                }

                id = com.candycut.video.editor.R.id.settingsIcon;
                AppCompatImageView settingsIcon = (AppCompatImageView) ViewBindings.findChildViewById(
                        rootView, id);
                if (settingsIcon == null) {
                    break missing_id;
                }

                id = com.candycut.video.editor.R.id.space;
                Space space = (Space) ViewBindings.findChildViewById(rootView, id);
                if (space == null) {
                    break missing_id;
                }

                id = com.candycut.video.editor.R.id.styleGuide;
                YoloTextView styleGuide = (YoloTextView) ViewBindings.findChildViewById(rootView,
                        id);
                if (styleGuide == null) {
                    break missing_id;
                }

                id = com.candycut.video.editor.R.id.styleIcon;
                ImageFilterView styleIcon = (ImageFilterView) ViewBindings.findChildViewById(rootView,
                        id);
                if (styleIcon == null) {
                    break missing_id;
                }

                id = com.candycut.video.editor.R.id.styleName;
                YoloTextView styleName = (YoloTextView) ViewBindings.findChildViewById(rootView, id);
                if (styleName == null) {
                    break missing_id;
                }

                id = com.candycut.video.editor.R.id.stylePlaceholder;
                AppCompatImageView stylePlaceholder = (AppCompatImageView) ViewBindings.findChildViewById(
                        rootView, id);
                if (stylePlaceholder == null) {
                    break missing_id;
                }

                // Uses the imported R class instead of the fully qualified name; both refer to the
                // same class given the import at the top, and the first lookup uses the same short
                // form.
                id = R.id.title;
                ConstraintLayout title = (ConstraintLayout) ViewBindings.findChildViewById(rootView,
                        id);
                if (title == null) {
                    break missing_id;
                }

                // Last required lookup; once it passes, every local used in the constructor call
                // below is known to be non-null.
                id = com.candycut.video.editor.R.id.tv_enter_prompt;
                GradientTextView tvEnterPrompt = (GradientTextView) ViewBindings.findChildViewById(
                        rootView, id);
                if (tvEnterPrompt == null) {
                    break missing_id;
                }

                // rootView is cast only here, after all children are found, so a root of the wrong
                // type shows up as ClassCastException only when the layout is otherwise complete.
                return new enimdictapaulo_2((TouchConstraintlayout) rootView, add,
                        appbarLayout, batchProduction, batchProductionPro,
                        batchProductionTimes, bgGenerateCover, btnPro,
                        candyCut, coordinatorLayout, count,
                        countContainer, errorContainer, etPrompt,
                        faqGuide, generate, generateContainer,
                        generateTitle, goToTop, help,
                        inputHint, inspiration, inspirationTitleBackground,
                        inspirationsTips, inspirationsTitle, lightingAnim,
                        networkSettings, promptHistory, promptHistoryIcon,
                        promptHistoryText, randomInspirationContainer, reduce,
                        retry, retryIcon, retryLoadingIcon,
                        retryText, rvInspirations, selectPhoto,
                        selectPhotoResult, selectPhotoTips, selectStyle,
                        settingsIcon, space, styleGuide,
                        styleIcon, styleName, stylePlaceholder,
                        title, tvEnterPrompt);
            }
            // Reached only through a break. getResourceName turns the failing int id back into its
            // full resource name of the form package:id/name. For example, if the retry lookup
            // failed, id equals R.id.retry and the name ends in id/retry, so the message
            // identifies the view by its layout name rather than as a raw number.
            String missingId = rootView.getResources().getResourceName(id);
            // Thrown as NullPointerException, so callers that catch binding failures must catch
            // that type; concat appends the resource name to the fixed prefix.
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
