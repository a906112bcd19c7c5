/*
 * Binds the item_photo_result layout, a ConstraintLayout holding image views, text views, a
 * circular progress bar and three Group views. In ConstraintLayout, each Group toggles the
 * visibility of the views it references. dalvalia verifies twelve ids in a fixed order before
 * constructing, and exposes six of those views as public fields. deregionesde is the only inflate
 * helper here, and it takes the parent and attach flag from the caller before handing the new root
 * to dalvalia.
 */
package elnerel;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvaza.editor.maker.base.widget.YoloTextView;
import com.alvaza.editor.maker.view.GradientCircularProgressBar;
import com.candycut.video.editor.R;

public final class quasiodiobarbarorum_2 implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    // R.id.cover
    @NonNull
    public final ImageFilterView cognitioqueenimsevere;

    // R.id.loadingGroup
    @NonNull
    public final Group quasicognitioquedefinitio;

    // R.id.lockGroup
    @NonNull
    public final Group deregionesde;

    // R.id.process
    @NonNull
    public final YoloTextView istatotea;

    // R.id.progress_bar
    @NonNull
    public final GradientCircularProgressBar comiteturenimipsum;

    // R.id.vipLockGroup
    @NonNull
    public final Group enimiustuset;

    /**
     * Receives the twelve views in the same order dalvalia looks them up. Every argument is
     * already non-null, because dalvalia throws before reaching this call otherwise.
     */
    private quasiodiobarbarorum_2(
            @NonNull ConstraintLayout rootView,
            @NonNull ImageFilterView cover,
            @NonNull ImageFilterView loading_cover,
            @NonNull Group loadingGroup,
            @NonNull ImageFilterView lockCover,
            @NonNull Group lockGroup,
            @NonNull AppCompatImageView lockIcon,
            @NonNull YoloTextView lockText,
            @NonNull AppCompatImageView proIcon,
            @NonNull YoloTextView process,
            @NonNull GradientCircularProgressBar progress_bar,
            @NonNull Group vipLockGroup,
            @NonNull AppCompatImageView vipLockIcon) {
        this.rootView = rootView;
        this.cognitioqueenimsevere = cover;
        this.quasicognitioquedefinitio = loadingGroup;
        this.deregionesde = lockGroup;
        this.istatotea = process;
        this.comiteturenimipsum = progress_bar;
        this.enimiustuset = vipLockGroup;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static quasiodiobarbarorum_2 dalvalia(@NonNull View rootView) {
        // Tracks the id currently being looked up, so that after a break it names the first view
        // that was not found.
        int id;
        // The block checks twelve ids in order and exits at the first miss. For example, with
        // cover, loading_cover and loadingGroup present but lockCover absent, id is R.id.lockCover
        // and the error names only that view.
        missingId: {
            id = R.id.cover;
            ImageFilterView cover = ViewBindings.findChildViewById(rootView, id);
            if (cover == null) {
                break missingId;
            }

            id = R.id.loading_cover;
            ImageFilterView loadingCover = ViewBindings.findChildViewById(rootView, id);
            if (loadingCover == null) {
                break missingId;
            }

            id = R.id.loadingGroup;
            // findChildViewById is generic, so assigning to Group fixes the expected type. A view
            // with this id but of another class fails with ClassCastException rather than
            // returning null.
            Group loadingGroup = ViewBindings.findChildViewById(rootView, id);
            if (loadingGroup == null) {
                break missingId;
            }

            id = R.id.lockCover;
            ImageFilterView lockCover = ViewBindings.findChildViewById(rootView, id);
            if (lockCover == null) {
                break missingId;
            }

            id = R.id.lockGroup;
            Group lockGroup = ViewBindings.findChildViewById(rootView, id);
            if (lockGroup == null) {
                break missingId;
            }

            id = R.id.lockIcon;
            AppCompatImageView lockIcon = ViewBindings.findChildViewById(rootView, id);
            if (lockIcon == null) {
                break missingId;
            }

            id = R.id.lockText;
            YoloTextView lockText = ViewBindings.findChildViewById(rootView, id);
            if (lockText == null) {
                break missingId;
            }

            id = R.id.proIcon;
            AppCompatImageView proIcon = ViewBindings.findChildViewById(rootView, id);
            if (proIcon == null) {
                break missingId;
            }

            id = R.id.process;
            YoloTextView process = ViewBindings.findChildViewById(rootView, id);
            if (process == null) {
                break missingId;
            }

            id = R.id.progress_bar;
            GradientCircularProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.vipLockGroup;
            Group vipLockGroup = ViewBindings.findChildViewById(rootView, id);
            if (vipLockGroup == null) {
                break missingId;
            }

            id = R.id.vipLockIcon;
            AppCompatImageView vipLockIcon = ViewBindings.findChildViewById(rootView, id);
            if (vipLockIcon == null) {
                break missingId;
            }

            // Runs only when all twelve views exist. The root must be a ConstraintLayout or the
            // cast throws.
            return new quasiodiobarbarorum_2((ConstraintLayout) rootView, cover, loadingCover,
                    loadingGroup, lockCover, lockGroup, lockIcon, lockText, proIcon, process,
                    progressBar, vipLockGroup, vipLockIcon);
        }
        // Builds the message from the resource name of the id left by the break, so a maintainer
        // sees which view the layout lacks.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * The caller chooses the parent and the attach flag. A null parent with false gives a detached
     * root that has no container layout parameters.
     */
    @NonNull
    public static quasiodiobarbarorum_2 deregionesde(@NonNull LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Always inflates with attach set to false, so the returned view is the layout root that
        // dalvalia casts to ConstraintLayout. The parent only contributes layout parameters here.
        View root = inflater.inflate(R.layout.item_photo_result, parent, false);
        // Attachment happens after inflation through addView. A true flag with a null parent
        // throws NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return dalvalia(root);
    }
}
