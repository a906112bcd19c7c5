/*
 * Binds the dialog_template_hd layout, whose root must be a FrameLayout, to five public view
 * fields. inflate creates the tree and passes it to bind. bind checks nine ids in a fixed order,
 * casting each match to its widget type, and throws a NullPointerException naming the first id it
 * cannot find, so a returned binding has every field filled.
 */
package elnerel;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvaza.editor.maker.base.widget.YoloTextView;
import com.candycut.video.editor.R;

/**
 * Keeps the root and five views as final fields, all taken from one view tree.
 */
public final class DialogTemplateHdBinding implements ViewBinding {

    @NonNull
    private final FrameLayout root;

    @NonNull
    public final YoloTextView cancel;

    @NonNull
    public final AppCompatImageView close;

    @NonNull
    public final YoloTextView confirm;

    @NonNull
    public final LinearLayout goPro;

    @NonNull
    public final YoloTextView watchAd;

    /**
     * Takes the root plus nine views by position. Several neighbouring parameters are
     * YoloTextView, so a reordering must be matched in bind's call, or the wrong views land in
     * fields without a compile error.
     */
    private DialogTemplateHdBinding(@NonNull FrameLayout root,
            @NonNull YoloTextView cancel,
            @NonNull AppCompatImageView close,
            @NonNull YoloTextView confirm,
            @NonNull ImageFilterView cover,
            @NonNull LinearLayout goPro,
            @NonNull Guideline guideline,
            @NonNull YoloTextView tips,
            @NonNull YoloTextView title,
            @NonNull YoloTextView watchAd) {
        this.root = root;
        this.cancel = cancel;
        this.close = close;
        this.confirm = confirm;
        this.goPro = goPro;
        this.watchAd = watchAd;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return root;
    }

    /**
     * There is no one-argument overload here. parent may be null only with attachToParent false,
     * since addView on a null parent throws.
     */
    @NonNull
    public static DialogTemplateHdBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so the returned view is this layout's own root, which bind then
        // casts to FrameLayout.
        View root = inflater.inflate(R.layout.dialog_template_hd, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogTemplateHdBinding bind(@NonNull View rootView) {
        // id tracks the latest lookup. Example: if goPro is absent, cancel, close, confirm and
        // cover pass, id becomes R.id.goPro, and the message names goPro.
        int id;
        missingId: {
            id = R.id.cancel;
            YoloTextView cancel = (YoloTextView) ViewBindings.findChildViewById(rootView, id);
            if (cancel != null) {
                id = R.id.close;
                AppCompatImageView close = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
                if (close != null) {
                    id = R.id.confirm;
                    YoloTextView confirm = (YoloTextView) ViewBindings.findChildViewById(rootView, id);
                    if (confirm != null) {
                        id = R.id.cover;
                        ImageFilterView cover = (ImageFilterView) ViewBindings.findChildViewById(rootView, id);
                        if (cover != null) {
                            id = R.id.goPro;
                            LinearLayout goPro = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                            if (goPro != null) {
                                id = R.id.guideline;
                                // The Guideline is found by id and cast like the others, and it
                                // must be present for bind to succeed.
                                Guideline guideline = (Guideline) ViewBindings.findChildViewById(rootView, id);
                                if (guideline != null) {
                                    id = R.id.tips;
                                    YoloTextView tips = (YoloTextView) ViewBindings.findChildViewById(rootView, id);
                                    if (tips != null) {
                                        id = R.id.title;
                                        YoloTextView title = (YoloTextView) ViewBindings.findChildViewById(rootView, id);
                                        if (title != null) {
                                            id = R.id.watchAd;
                                            YoloTextView watchAd = (YoloTextView) ViewBindings.findChildViewById(rootView, id);
                                            if (watchAd != null) {
                                                // rootView is cast to FrameLayout only after all
                                                // nine lookups pass, so a wrong root type fails here
                                                // with ClassCastException.
                                                return new DialogTemplateHdBinding((FrameLayout) rootView, cancel,
                                                        close, confirm, cover, goPro, guideline, tips, title,
                                                        watchAd);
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
        // Converts the failing id into its resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
