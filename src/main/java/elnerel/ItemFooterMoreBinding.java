/*
 * Binds the footer-more item layout: a ConstraintLayout holding an is_nsfw label, a premium icon,
 * a template ImageFilterView and a vipVideoIcon image. inflate creates the view tree and hands its
 * root to bind. bind finds the four children in that order and throws, naming the first one it
 * cannot find. The built binding holds only the views it found and no other state.
 */
package elnerel;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvaza.editor.maker.base.widget.YoloTextView;
import com.candycut.video.editor.R;

public final class ItemFooterMoreBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final YoloTextView is_nsfw;
    @NonNull
    public final AppCompatImageView premium;
    @NonNull
    public final ImageFilterView template;
    @NonNull
    public final AppCompatImageView vipVideoIcon;

    /**
     * premium and vipVideoIcon share the AppCompatImageView type. The call in bind must keep them
     * in lookup order, or they would land in the wrong fields without a compile error.
     */
    private ItemFooterMoreBinding(@NonNull ConstraintLayout rootView, @NonNull YoloTextView isNsfw, @NonNull AppCompatImageView premium, @NonNull ImageFilterView template, @NonNull AppCompatImageView vipVideoIcon) {
        this.rootView = rootView;
        this.is_nsfw = isNsfw;
        this.premium = premium;
        this.template = template;
        this.vipVideoIcon = vipVideoIcon;
    }

    @NonNull
    public static ItemFooterMoreBinding bind(@NonNull View rootView) {
        String missingId;
        // id always holds the id of the view being searched. For example, if is_nsfw and premium
        // are found but template is not, id is R.id.template when the chain falls through, and the
        // exception names it.
        int id = R.id.is_nsfw;
        YoloTextView yoloTextView = (YoloTextView) ViewBindings.findChildViewById(rootView, R.id.is_nsfw);
        if (yoloTextView != null) {
            id = R.id.premium;
            AppCompatImageView appCompatImageView = (AppCompatImageView) ViewBindings.findChildViewById(rootView, R.id.premium);
            if (appCompatImageView != null) {
                id = R.id.template;
                ImageFilterView imageFilterView = (ImageFilterView) ViewBindings.findChildViewById(rootView, R.id.template);
                if (imageFilterView != null) {
                    id = R.id.vipVideoIcon;
                    AppCompatImageView appCompatImageView2 = (AppCompatImageView) ViewBindings.findChildViewById(rootView, R.id.vipVideoIcon);
                    if (appCompatImageView2 != null) {
                        return new ItemFooterMoreBinding((ConstraintLayout) rootView, yoloTextView, appCompatImageView, imageFilterView, appCompatImageView2);
                    }
                }
            }
        }
        missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ItemFooterMoreBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false gives the root layout params derived from parent.
        // Attaching happens afterwards only when requested, and then parent must be non-null.
        View root = inflater.inflate(R.layout.item_footer_more, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
