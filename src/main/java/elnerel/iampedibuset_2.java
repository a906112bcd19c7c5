/*
 * Binds the views of the fragment_ai_art_result layout into one object whose fields replace
 * repeated findViewById calls. The static deregionesde inflates the layout and passes the root to
 * dalvalia(View). That method looks up each required child by ID in a fixed order, casts it to its
 * widget type and hands them all to the private constructor. The first ID not found stops the
 * lookups and raises a NullPointerException that names that resource. The child with ID
 * imageLoadFailed is wrapped in its own ImageLoadFailedBinding, and getRoot returns the inflated
 * ConstraintLayout.
 */
package elnerel;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.alvaza.editor.maker.base.widget.RippleConstraintLayout;
import com.alvaza.editor.maker.base.widget.RippleImageFilterView;
import com.alvaza.editor.maker.base.widget.YoloTextView;
import com.candycut.video.editor.R;

// Binding class for fragment_ai_art_result.xml.
public final class iampedibuset_2 implements ViewBinding {
    /**
     * Root of the inflated layout, stored after dalvalia(View) casts its argument to
     * ConstraintLayout, and returned by getRoot. The static method dalvalia shares this name; Java
     * keeps field and method names apart, so both resolve without conflict.
     */
    @NonNull
    private final ConstraintLayout dalvalia;
    /**
     * Filled from R.id.background.
     */
    @NonNull
    public final ImageFilterView cognitioqueenimsevere;
    /**
     * Filled from R.id.bg_save_cover, kept as a plain View.
     */
    @NonNull
    public final View quasicognitioquedefinitio;
    /**
     * Filled from R.id.bottomBar; the static method deregionesde is a separate member with the
     * same name.
     */
    @NonNull
    public final View deregionesde;
    /**
     * Filled from R.id.close.
     */
    @NonNull
    public final AppCompatImageView istatotea;
    /**
     * Filled from R.id.closeWatermark.
     */
    @NonNull
    public final AppCompatImageView comiteturenimipsum;
    /**
     * Filled from R.id.copyPrompt.
     */
    @NonNull
    public final YoloTextView enimiustuset;
    /**
     * Filled from R.id.cover.
     */
    @NonNull
    public final ImageFilterView constitutacomiteturcausam;
    /**
     * Filled from R.id.cover_pre.
     */
    @NonNull
    public final ImageFilterView disserendietiamsia;
    /**
     * Filled from R.id.hdLoadingBackground.
     */
    @NonNull
    public final View fluminecomiteturpudori;
    /**
     * Filled from R.id.hdLoadingContainer.
     */
    @NonNull
    public final ConstraintLayout causamnuncquis;
    /**
     * Filled from R.id.hdSelector.
     */
    @NonNull
    public final View midevia;
    /**
     * Holds the result of ImageLoadFailedBinding.bind applied to the view under
     * R.id.imageLoadFailed, not that view itself.
     */
    @NonNull
    public final ImageLoadFailedBinding torvedex;
    /**
     * Filled from R.id.loading.
     */
    @NonNull
    public final AppCompatImageView integritasdisserendinisi;
    /**
     * Filled from R.id.moreInspirationRecyclerView.
     */
    @NonNull
    public final RecyclerView esttesteregiones;
    /**
     * Filled from R.id.picture1X.
     */
    @NonNull
    public final YoloTextView cymelio;
    /**
     * Filled from R.id.picture2X.
     */
    @NonNull
    public final YoloTextView essedignatota;
    /**
     * Filled from R.id.picture3X.
     */
    @NonNull
    public final YoloTextView concurrentanteinquit;
    /**
     * Filled from R.id.progress.
     */
    @NonNull
    public final LottieAnimationView dorvinia;
    /**
     * Filled from R.id.progressText.
     */
    @NonNull
    public final YoloTextView primaseista;
    /**
     * Filled from R.id.reedit.
     */
    @NonNull
    public final RippleImageFilterView adphysicismaria;
    /**
     * Filled from R.id.reeditTips.
     */
    @NonNull
    public final AppCompatTextView cumaliaante;
    /**
     * Filled from R.id.resultRecyclerView.
     */
    @NonNull
    public final RecyclerView testevacuitatemratio;
    /**
     * Filled from R.id.save.
     */
    @NonNull
    public final RippleConstraintLayout enimflumineidem;
    /**
     * Filled from R.id.saveSuccessContainer.
     */
    @NonNull
    public final LinearLayout eodemresetiamsi;
    /**
     * Filled from R.id.share.
     */
    @NonNull
    public final AppCompatImageView cumantesi;
    /**
     * Filled from R.id.size.
     */
    @NonNull
    public final YoloTextView metuereregemgraviter;
    /**
     * Filled from R.id.watermark.
     */
    @NonNull
    public final AppCompatImageView permulcetestnunc;
    /**
     * Filled from R.id.watermarkGroup.
     */
    @NonNull
    public final Group quaehaecgraviter;

    /**
     * Receives views in the exact order dalvalia(View) passes them. The arguments
     * constraintLayout, container, hdProcessingText, hdTitle, imgSave, moreStyle and save_title
     * are accepted but assigned to no field, so a caller holding this binding cannot reach them
     * through it.
     */
    private iampedibuset_2(@NonNull ConstraintLayout dalvalia,
                           @NonNull ImageFilterView cognitioqueenimsevere,
                           @NonNull View quasicognitioquedefinitio,
                           @NonNull View deregionesde, @NonNull AppCompatImageView istatotea,
                           @NonNull AppCompatImageView comiteturenimipsum,
                           @NonNull ConstraintLayout constraintLayout, @NonNull CardView container,
                           @NonNull YoloTextView enimiustuset,
                           @NonNull ImageFilterView constitutacomiteturcausam,
                           @NonNull ImageFilterView disserendietiamsia,
                           @NonNull View fluminecomiteturpudori,
                           @NonNull ConstraintLayout causamnuncquis,
                           @NonNull YoloTextView hdProcessingText,
                           @NonNull View midevia, @NonNull YoloTextView hdTitle,
                           @NonNull ImageLoadFailedBinding torvedex,
                           @NonNull AppCompatImageView imgSave,
                           @NonNull AppCompatImageView integritasdisserendinisi,
                           @NonNull RecyclerView esttesteregiones, @NonNull YoloTextView moreStyle,
                           @NonNull YoloTextView cymelio,
                           @NonNull YoloTextView essedignatota,
                           @NonNull YoloTextView concurrentanteinquit,
                           @NonNull LottieAnimationView dorvinia,
                           @NonNull YoloTextView primaseista,
                           @NonNull RippleImageFilterView adphysicismaria,
                           @NonNull AppCompatTextView cumaliaante,
                           @NonNull RecyclerView testevacuitatemratio,
                           @NonNull RippleConstraintLayout enimflumineidem,
                           @NonNull LinearLayout eodemresetiamsi,
                           @NonNull YoloTextView save_title, @NonNull AppCompatImageView cumantesi,
                           @NonNull YoloTextView metuereregemgraviter,
                           @NonNull AppCompatImageView permulcetestnunc,
                           @NonNull Group quaehaecgraviter) {
        // Only references are copied here; nothing is checked again, because dalvalia(View) has
        // already broken out on every null lookup before calling.
        this.dalvalia = dalvalia;
        this.cognitioqueenimsevere = cognitioqueenimsevere;
        this.quasicognitioquedefinitio = quasicognitioquedefinitio;
        this.deregionesde = deregionesde;
        this.istatotea = istatotea;
        this.comiteturenimipsum = comiteturenimipsum;
        this.enimiustuset = enimiustuset;
        this.constitutacomiteturcausam = constitutacomiteturcausam;
        this.disserendietiamsia = disserendietiamsia;
        this.fluminecomiteturpudori = fluminecomiteturpudori;
        this.causamnuncquis = causamnuncquis;
        this.midevia = midevia;
        this.torvedex = torvedex;
        this.integritasdisserendinisi = integritasdisserendinisi;
        this.esttesteregiones = esttesteregiones;
        this.cymelio = cymelio;
        this.essedignatota = essedignatota;
        this.concurrentanteinquit = concurrentanteinquit;
        this.dorvinia = dorvinia;
        this.primaseista = primaseista;
        this.adphysicismaria = adphysicismaria;
        this.cumaliaante = cumaliaante;
        this.testevacuitatemratio = testevacuitatemratio;
        this.enimflumineidem = enimflumineidem;
        this.eodemresetiamsi = eodemresetiamsi;
        this.cumantesi = cumantesi;
        this.metuereregemgraviter = metuereregemgraviter;
        this.permulcetestnunc = permulcetestnunc;
        this.quaehaecgraviter = quaehaecgraviter;
    }

    /**
     * Returns the same ConstraintLayout on every call: the view dalvalia(View) received.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return dalvalia;
    }

    /**
     * Inflates fragment_ai_art_result and binds it in one step. When attachToParent is true,
     * parent must not be null, because the root is then added with parent.addView.
     */
    @NonNull
    public static iampedibuset_2 deregionesde(@NonNull LayoutInflater inflater,
                                              ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false still lets LayoutInflater use parent to build the
        // root's layout params. The returned view is the inflated root rather than parent, and any
        // attach happens just below.
        View root = inflater.inflate(R.layout.fragment_ai_art_result, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Binding runs after any attach, so if a child is missing the exception is thrown while
        // the root is already inside parent.
        return dalvalia(root);
    }

    /**
     * rootView must be a ConstraintLayout, or the cast at the return throws ClassCastException
     * after all lookups succeed.
     */
    @NonNull
    public static iampedibuset_2 dalvalia(@NonNull View rootView) {
        // Declared outside the labeled block so that, after a break, it still holds the ID whose
        // lookup failed.
        int id;
        // Every successful path returns from inside this block; a break is the only way to reach
        // the throw below.
        missing_id: {
            // Each step stores the ID before looking it up, so the order of steps decides which
            // missing view is reported. For example, if both cover and share are missing, only
            // cover is named because its check comes first.
            id = R.id.background;
            // Each cast assumes the layout declares this ID on a view of that type; another type
            // throws ClassCastException here rather than the NullPointerException below.
            ImageFilterView background = (ImageFilterView) ViewBindings.findChildViewById(rootView, id);
            if (background == null) {
                break missing_id;
            }

            id = R.id.bg_save_cover;
            View bgSaveCover = ViewBindings.findChildViewById(rootView, id);
            if (bgSaveCover == null) {
                break missing_id;
            }

            id = R.id.bottomBar;
            View bottomBar = ViewBindings.findChildViewById(rootView, id);
            if (bottomBar == null) {
                break missing_id;
            }

            id = R.id.close;
            AppCompatImageView close = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (close == null) {
                break missing_id;
            }

            id = R.id.closeWatermark;
            AppCompatImageView closeWatermark = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (closeWatermark == null) {
                break missing_id;
            }

            // This view and the other six the constructor does not keep are still required, so if
            // any of them is absent from the layout, binding fails here like any other.
            id = R.id.constraintLayout;
            ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (constraintLayout == null) {
                break missing_id;
            }

            id = R.id.container;
            CardView container = (CardView) ViewBindings.findChildViewById(rootView, id);
            if (container == null) {
                break missing_id;
            }

            id = R.id.copyPrompt;
            YoloTextView copyPrompt = (YoloTextView) ViewBindings.findChildViewById(rootView, id);
            if (copyPrompt == null) {
                break missing_id;
            }

            id = R.id.cover;
            ImageFilterView cover = (ImageFilterView) ViewBindings.findChildViewById(rootView, id);
            if (cover == null) {
                break missing_id;
            }

            id = R.id.cover_pre;
            ImageFilterView coverPre = (ImageFilterView) ViewBindings.findChildViewById(rootView, id);
            if (coverPre == null) {
                break missing_id;
            }

            id = R.id.hdLoadingBackground;
            View hdLoadingBackground = ViewBindings.findChildViewById(rootView, id);
            if (hdLoadingBackground == null) {
                break missing_id;
            }

            id = R.id.hdLoadingContainer;
            ConstraintLayout hdLoadingContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (hdLoadingContainer == null) {
                break missing_id;
            }

            id = R.id.hdProcessingText;
            YoloTextView hdProcessingText = (YoloTextView) ViewBindings.findChildViewById(rootView, id);
            if (hdProcessingText == null) {
                break missing_id;
            }

            id = R.id.hdSelector;
            View hdSelector = ViewBindings.findChildViewById(rootView, id);
            if (hdSelector == null) {
                break missing_id;
            }

            id = R.id.hdTitle;
            YoloTextView hdTitle = (YoloTextView) ViewBindings.findChildViewById(rootView, id);
            if (hdTitle == null) {
                break missing_id;
            }

            // Looked up as a plain View, since only ImageLoadFailedBinding.bind below uses it.
            id = R.id.imageLoadFailed;
            View imageLoadFailed = ViewBindings.findChildViewById(rootView, id);
            if (imageLoadFailed == null) {
                break missing_id;
            }
            // The nested binding is built only after the view is known to exist, and the
            // constructor receives it in place of the raw view.
            ImageLoadFailedBinding binding_imageLoadFailed = ImageLoadFailedBinding.bind(imageLoadFailed);

            id = R.id.imgSave;
            AppCompatImageView imgSave = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (imgSave == null) {
                break missing_id;
            }

            id = R.id.loading;
            AppCompatImageView loading = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (loading == null) {
                break missing_id;
            }

            id = R.id.moreInspirationRecyclerView;
            RecyclerView moreInspirationRecyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (moreInspirationRecyclerView == null) {
                break missing_id;
            }

            id = R.id.moreStyle;
            YoloTextView moreStyle = (YoloTextView) ViewBindings.findChildViewById(rootView, id);
            if (moreStyle == null) {
                break missing_id;
            }

            id = R.id.picture1X;
            YoloTextView picture1X = (YoloTextView) ViewBindings.findChildViewById(rootView, id);
            if (picture1X == null) {
                break missing_id;
            }

            id = R.id.picture2X;
            YoloTextView picture2X = (YoloTextView) ViewBindings.findChildViewById(rootView, id);
            if (picture2X == null) {
                break missing_id;
            }

            id = R.id.picture3X;
            YoloTextView picture3X = (YoloTextView) ViewBindings.findChildViewById(rootView, id);
            if (picture3X == null) {
                break missing_id;
            }

            id = R.id.progress;
            LottieAnimationView progress = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
            if (progress == null) {
                break missing_id;
            }

            id = R.id.progressText;
            YoloTextView progressText = (YoloTextView) ViewBindings.findChildViewById(rootView, id);
            if (progressText == null) {
                break missing_id;
            }

            id = R.id.reedit;
            RippleImageFilterView reedit = (RippleImageFilterView) ViewBindings.findChildViewById(rootView, id);
            if (reedit == null) {
                break missing_id;
            }

            id = R.id.reeditTips;
            AppCompatTextView reeditTips = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (reeditTips == null) {
                break missing_id;
            }

            id = R.id.resultRecyclerView;
            RecyclerView resultRecyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (resultRecyclerView == null) {
                break missing_id;
            }

            id = R.id.save;
            RippleConstraintLayout save = (RippleConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (save == null) {
                break missing_id;
            }

            id = R.id.saveSuccessContainer;
            LinearLayout saveSuccessContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (saveSuccessContainer == null) {
                break missing_id;
            }

            id = R.id.save_title;
            YoloTextView saveTitle = (YoloTextView) ViewBindings.findChildViewById(rootView, id);
            if (saveTitle == null) {
                break missing_id;
            }

            id = R.id.share;
            AppCompatImageView share = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (share == null) {
                break missing_id;
            }

            id = R.id.size;
            YoloTextView size = (YoloTextView) ViewBindings.findChildViewById(rootView, id);
            if (size == null) {
                break missing_id;
            }

            id = R.id.watermark;
            AppCompatImageView watermark = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (watermark == null) {
                break missing_id;
            }

            // Last required lookup; reaching it means every earlier ID was found.
            id = R.id.watermarkGroup;
            Group watermarkGroup = (Group) ViewBindings.findChildViewById(rootView, id);
            if (watermarkGroup == null) {
                break missing_id;
            }

            // Arguments go by position and many neighbours share a type, so this list must follow
            // the constructor's parameter order exactly, or views land in the wrong fields without
            // a compile error.
            return new iampedibuset_2((ConstraintLayout) rootView, background, bgSaveCover,
                    bottomBar, close, closeWatermark, constraintLayout, container, copyPrompt,
                    cover, coverPre, hdLoadingBackground, hdLoadingContainer, hdProcessingText,
                    hdSelector, hdTitle, binding_imageLoadFailed, imgSave, loading,
                    moreInspirationRecyclerView, moreStyle, picture1X, picture2X, picture3X,
                    progress, progressText, reedit, reeditTips, resultRecyclerView, save,
                    saveSuccessContainer, saveTitle, share, size, watermark, watermarkGroup);
        }
        // getResourceName turns the numeric ID left in id into its full resource name for the
        // message. For example, if share is the first missing view, id equals R.id.share and the
        // message ends with that entry's name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
