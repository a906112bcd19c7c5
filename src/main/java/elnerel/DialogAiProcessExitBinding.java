/*
 * Wraps the views of the AI-process exit dialog layout. inflate builds the view tree and hands it
 * to bind, which looks up seven child IDs in a fixed order and fails on the first one that is
 * absent. Only the root, close, confirm and exit views are kept as fields; cover, guideline2, tips
 * and title must be present for bind to succeed but are not held. Callers read the public fields
 * after inflate or bind returns, and the object holds no state that can change.
 */
package elnerel;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvaza.editor.maker.base.widget.YoloTextView;
import com.candycut.video.editor.R;

/**
 * Encapsulates binding logic for {@link R.layout#dialog_ai_process_exit}.
 */
public final class DialogAiProcessExitBinding implements ViewBinding {
    /**
     * Returned by getRoot. bind casts the passed view to FrameLayout, so any other root type
     * throws ClassCastException there.
     */
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final AppCompatImageView close;

    @NonNull
    public final YoloTextView confirm;

    @NonNull
    public final YoloTextView exit;

    /**
     * Receives every looked-up view but stores only four of them. It is private, so instances come
     * only from bind.
     */
    private DialogAiProcessExitBinding(@NonNull FrameLayout rootView,
            @NonNull AppCompatImageView close, @NonNull YoloTextView confirm,
            @NonNull ImageFilterView cover, @NonNull YoloTextView exit, @NonNull Guideline guideline,
            @NonNull YoloTextView tips, @NonNull YoloTextView title) {
        this.rootView = rootView;
        this.close = close;
        this.confirm = confirm;
        this.exit = exit;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogAiProcessExitBinding inflate(@NonNull LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Passing false applies the parent's layout params without attaching, so the same detached
        // root reaches bind either way. When attachToParent is true, parent must be non-null or
        // addView throws.
        View root = inflater.inflate(R.layout.dialog_ai_process_exit, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogAiProcessExitBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block lets each failed lookup jump straight to the error path with id still
        // holding the ID that was not found. For example, if close is found but confirm is not,
        // the message names confirm and the later IDs are never checked.
        missingId: {
            id = R.id.close;
            // findChildViewById yields null when no view under rootView has the ID. The result is
            // cast to the declared type on assignment, so a view of another class throws
            // ClassCastException instead of breaking out.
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

            id = R.id.exit;
            YoloTextView exit = ViewBindings.findChildViewById(rootView, id);
            if (exit == null) {
                break missingId;
            }

            // The layout ID guideline2 fills the guideline parameter.
            id = R.id.guideline2;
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

            return new DialogAiProcessExitBinding((FrameLayout) rootView, close, confirm, cover,
                    exit, guideline, tips, title);
        }
        // Reached only by a break. getResourceName turns the numeric id into its full
        // package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
