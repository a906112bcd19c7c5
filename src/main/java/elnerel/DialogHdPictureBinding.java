/*
 * Inflates or wraps the HD picture dialog layout and exposes its buttons, cover image and
 * magnification label as typed fields. inflate builds the tree without letting the inflater attach
 * it, optionally adds it to the parent itself, and passes the root to bind. bind requires eight
 * children, including some that are only handed to the constructor. It checks them in a fixed
 * order and throws a NullPointerException naming the first missing one. The root must be a
 * FrameLayout for the final cast to succeed.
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

public final class DialogHdPictureBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final YoloTextView cancel;

    @NonNull
    public final AppCompatImageView close;

    @NonNull
    public final YoloTextView confirm;

    @NonNull
    public final ImageFilterView cover;

    @NonNull
    public final YoloTextView hdMagnification;

    /**
     * Called only by bind once all eight lookups succeeded, so every argument is non-null.
     */
    private DialogHdPictureBinding(@NonNull FrameLayout rootView, @NonNull YoloTextView cancel,
                                   @NonNull AppCompatImageView close, @NonNull YoloTextView confirm,
                                   @NonNull ImageFilterView cover, @NonNull Guideline guideline,
                                   @NonNull YoloTextView hdMagnification,
                                   @NonNull LinearLayout hdMagnificationContainer, @NonNull YoloTextView tips) {
        this.rootView = rootView;
        this.cancel = cancel;
        this.close = close;
        this.confirm = confirm;
        this.cover = cover;
        this.hdMagnification = hdMagnification;
    }

    @NonNull
    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogHdPictureBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
                                                 boolean attachToParent) {
        // Attachment is left to the code below so that bind always receives the inflated root
        // rather than parent. parent still supplies the root's layout params when it is non-null.
        View root = inflater.inflate(R.layout.dialog_hd_picture, parent, false);
        // parent must be non-null whenever attachToParent is true, because addView is called on
        // it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogHdPictureBinding bind(@NonNull View rootView) {
        // Any lookup that finds nothing breaks out with id set to the missing view.
        int id;
        missingId: {
            // Order matters for the error: if both close and tips are absent, binding fails naming
            // close, because close is checked first.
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

            // The guideline, hdMagnificationContainer and tips must all exist for binding to
            // succeed, even though they are only passed to the constructor.
            id = R.id.guideline;
            Guideline guideline = ViewBindings.findChildViewById(rootView, id);
            if (guideline == null) {
                break missingId;
            }

            id = R.id.hdMagnification;
            YoloTextView hdMagnification = ViewBindings.findChildViewById(rootView, id);
            if (hdMagnification == null) {
                break missingId;
            }

            id = R.id.hdMagnificationContainer;
            LinearLayout hdMagnificationContainer = ViewBindings.findChildViewById(rootView,
                    id);
            if (hdMagnificationContainer == null) {
                break missingId;
            }

            id = R.id.tips;
            YoloTextView tips = ViewBindings.findChildViewById(rootView, id);
            if (tips == null) {
                break missingId;
            }

            // A root that is not a FrameLayout throws ClassCastException here, only after every
            // lookup passed.
            return new DialogHdPictureBinding((FrameLayout) rootView, cancel, close, confirm, cover, guideline,
                    hdMagnification, hdMagnificationContainer, tips);
        }
        // Reached only through a break; id still holds the failed lookup, which getResourceName
        // turns into an entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
