/*
 * Binds the fragment_template_process layout, a ConstraintLayout root, to typed fields such as
 * back, cover, progressBar, progressValue and vipBanner. inflate creates the tree and hands it to
 * bind. bind resolves ten child ids in a fixed order and throws a NullPointerException naming the
 * first absent one. Only when every lookup succeeds does bind call the private constructor, so
 * each public field is non-null for the life of the binding.
 */
package elnerel;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvaza.editor.maker.base.widget.YoloTextView;
import com.candycut.video.editor.R;

public final class FragmentTemplateProcessBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView back;

    @NonNull
    public final ImageFilterView cover;

    /**
     * Typed as plain View because bind takes it without a cast, so any widget type carrying the
     * progressAnim id is accepted.
     */
    @NonNull
    public final View progressAnim;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final YoloTextView progressText;

    @NonNull
    public final YoloTextView progressValue;

    @NonNull
    public final YoloTextView tips;

    @NonNull
    public final AppCompatImageView vipBanner;

    @NonNull
    public final YoloTextView waitTips;

    private FragmentTemplateProcessBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull AppCompatImageView back,
            @NonNull ImageFilterView cover,
            @NonNull ConstraintLayout nestedLayout,
            @NonNull View progressAnim,
            @NonNull ProgressBar progressBar,
            @NonNull YoloTextView progressText,
            @NonNull YoloTextView progressValue,
            @NonNull YoloTextView tips,
            @NonNull AppCompatImageView vipBanner,
            @NonNull YoloTextView waitTips
    ) {
        this.rootView = rootView;
        this.back = back;
        this.cover = cover;
        this.progressAnim = progressAnim;
        this.progressBar = progressBar;
        this.progressText = progressText;
        this.progressValue = progressValue;
        this.tips = tips;
        this.vipBanner = vipBanner;
        this.waitTips = waitTips;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentTemplateProcessBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout params, while attachToRoot false keeps the returned view as
        // the layout root that bind needs.
        View root = inflater.inflate(R.layout.fragment_template_process, parent, false);
        // attachToParent true with a null parent throws NullPointerException here.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentTemplateProcessBinding bind(@NonNull View rootView) {
        int id;

        // Order matters only for the error: if back and waitTips are both absent, the message
        // names back.
        id = R.id.back;
        AppCompatImageView back = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
        if (back == null) throw missing(rootView, id);

        id = R.id.cover;
        ImageFilterView cover = (ImageFilterView) ViewBindings.findChildViewById(rootView, id);
        if (cover == null) throw missing(rootView, id);

        // A view with this id that is not a ConstraintLayout throws ClassCastException.
        id = R.id.nestedLayout;
        ConstraintLayout nestedLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
        if (nestedLayout == null) throw missing(rootView, id);

        // There is no cast here, so this lookup fails only when the id is absent, never on type.
        id = R.id.progressAnim;
        View progressAnim = ViewBindings.findChildViewById(rootView, id);
        if (progressAnim == null) throw missing(rootView, id);

        id = R.id.progressBar;
        ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
        if (progressBar == null) throw missing(rootView, id);

        id = R.id.progressText;
        YoloTextView progressText = (YoloTextView) ViewBindings.findChildViewById(rootView, id);
        if (progressText == null) throw missing(rootView, id);

        id = R.id.progressValue;
        YoloTextView progressValue = (YoloTextView) ViewBindings.findChildViewById(rootView, id);
        if (progressValue == null) throw missing(rootView, id);

        id = R.id.tips;
        YoloTextView tips = (YoloTextView) ViewBindings.findChildViewById(rootView, id);
        if (tips == null) throw missing(rootView, id);

        id = R.id.vipBanner;
        AppCompatImageView vipBanner = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
        if (vipBanner == null) throw missing(rootView, id);

        id = R.id.waitTips;
        YoloTextView waitTips = (YoloTextView) ViewBindings.findChildViewById(rootView, id);
        if (waitTips == null) throw missing(rootView, id);

        // The root cast demands a ConstraintLayout; a different root fails with ClassCastException
        // even though all children were found.
        return new FragmentTemplateProcessBinding((ConstraintLayout) rootView, back, cover, nestedLayout,
                progressAnim, progressBar, progressText, progressValue, tips, vipBanner, waitTips);
    }

    /**
     * Returns the exception for callers to throw, so each null branch visibly ends.
     * getResourceName turns the id into a readable resource name and throws
     * Resources.NotFoundException if the id is unknown.
     */
    private static NullPointerException missing(@NonNull View rootView, int id) {
        String name = rootView.getResources().getResourceName(id);
        return new NullPointerException("Missing required view with ID: " + name);
    }
}
