/*
 * Holds the root and the three child views of the delete-confirmation dialog. inflate creates the
 * layout and calls bind, which looks up each view by id once and throws if any is absent.
 */
package elnerel;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.candycut.video.editor.R;

/**
 * Binding of {@link R.layout#dialog_confirm_delete}: the close, cancel and delete controls.
 */
public final class DialogConfirmDeleteBinding implements ViewBinding {
    @NonNull
    private final View rootView;
    /**
     * Typed as plain View, so callers can set listeners but must cast for anything type-specific.
     */
    @NonNull
    public final View cancel;
    @NonNull
    public final View close;
    @NonNull
    public final View delete;

    private DialogConfirmDeleteBinding(@NonNull View rootView, @NonNull View cancel,
            @NonNull View close, @NonNull View delete) {
        this.rootView = rootView;
        this.cancel = cancel;
        this.close = close;
        this.delete = delete;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogConfirmDeleteBinding inflate(@NonNull LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching, so the parent's layout params are still applied; the manual
        // addView gives the same result as attaching, and parent must be non-null when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.dialog_confirm_delete, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogConfirmDeleteBinding bind(@NonNull View rootView) {
        // id always holds the last id looked up, so the exception names the first view that was
        // missing.
        int id = R.id.cancel;
        // findChildViewById searches the root's descendants, not the root itself.
        View cancel = ViewBindings.findChildViewById(rootView, id);
        if (cancel != null) {
            id = R.id.close;
            View close = ViewBindings.findChildViewById(rootView, id);
            if (close != null) {
                id = R.id.delete;
                View delete = ViewBindings.findChildViewById(rootView, id);
                if (delete != null) {
                    return new DialogConfirmDeleteBinding(rootView, cancel, close, delete);
                }
            }
        }
        // getResourceName returns the full "package:id/name" form.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
