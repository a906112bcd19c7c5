/*
 * Binds the regenerate dialog layout, whose root is a FrameLayout, and exposes its cancel, close
 * and confirm controls, a cover image and a tips text. Only the three-argument inflate is offered,
 * and it passes the inflated root to bind. bind checks seven children before it builds the
 * instance. guideline and title must be present for bind to succeed, yet no fields keep them, so
 * callers cannot reach them through this binding.
 */
package elnerel;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvaza.editor.maker.base.widget.YoloTextView;
import com.candycut.video.editor.R;

/** View binding for <code>R.layout.dialog_regenerate</code>. */
public final class DialogRegenerateBinding implements ViewBinding {
    @NonNull private final FrameLayout rootView;

    @NonNull public final YoloTextView cancel;
    @NonNull public final AppCompatImageView close;
    @NonNull public final YoloTextView confirm;
    @NonNull public final ImageFilterView cover;
    @NonNull public final YoloTextView tips;

    /**
     * guideline and title are received here but assigned to nothing. The other parameters map
     * one-to-one onto fields.
     */
    private DialogRegenerateBinding(@NonNull FrameLayout rootView, @NonNull YoloTextView cancel,
            @NonNull AppCompatImageView close, @NonNull YoloTextView confirm,
            @NonNull ImageFilterView cover, @NonNull Guideline guideline,
            @NonNull YoloTextView tips, @NonNull YoloTextView title) {
        this.rootView = rootView;
        this.cancel = cancel;
        this.close = close;
        this.confirm = confirm;
        this.cover = cover;
        this.tips = tips;
    }

    @Override
    @NonNull public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull public static DialogRegenerateBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, when given, only shapes the layout params here. Attaching happens only
        // through the explicit addView, which needs a non-null parent.
        View root = inflater.inflate(R.layout.dialog_regenerate, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull public static DialogRegenerateBinding bind(@NonNull View rootView) {
        int id;
        // Each failed lookup breaks out with id still set to the child that failed. For example,
        // if cancel through cover exist but guideline does not, the exception names guideline and
        // tips and title are never looked up.
        missingId: {
            id = R.id.cancel;
            YoloTextView cancel = ViewBindings.findChildViewById(rootView, id);
            if (cancel == null) {
                break missingId;
            }

            id = R.id.close;
            AppCompatImageView close = ViewBindings.findChildViewById(rootView, id);
            if (close == null) {
                break missingId;
            }

            id = R.id.confirm;
            YoloTextView confirm = ViewBindings.findChildViewById(rootView, id);
            if (confirm == null) {
                break missingId;
            }

            id = R.id.cover;
            ImageFilterView cover = ViewBindings.findChildViewById(rootView, id);
            if (cover == null) {
                break missingId;
            }

            id = R.id.guideline;
            Guideline guideline = ViewBindings.findChildViewById(rootView, id);
            if (guideline == null) {
                break missingId;
            }

            id = R.id.tips;
            YoloTextView tips = ViewBindings.findChildViewById(rootView, id);
            if (tips == null) {
                break missingId;
            }

            id = R.id.title;
            YoloTextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            // The cast requires the root view to be a FrameLayout. Any other root type raises
            // ClassCastException here, not the missing-view exception.
            return new DialogRegenerateBinding((FrameLayout) rootView, cancel, close, confirm,
                    cover, guideline, tips, title);
        }
        // Reached only through a break. The lookup never returns null; it reports the failure as a
        // NullPointerException with the resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
