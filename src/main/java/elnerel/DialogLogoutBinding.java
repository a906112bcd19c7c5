/*
 * Holds the views of the logout dialog layout, built through inflate or bind over a
 * ConstraintLayout root. bind checks cancel, close, icon, info and logout in that order and throws
 * on the first one missing. icon and info must be present, but only cancel, close and logout are
 * kept as public fields alongside the root.
 */
package elnerel;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvaza.editor.maker.base.widget.YoloTextView;
import com.candycut.video.editor.R;

/**
 * Encapsulates binding logic for {@link R.layout#dialog_logout}.
 */
public final class DialogLogoutBinding implements ViewBinding {
    /**
     * Returned by getRoot. bind casts the given view to ConstraintLayout, so any other root type
     * fails there.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final YoloTextView cancel;

    @NonNull
    public final AppCompatImageView close;

    @NonNull
    public final YoloTextView logout;

    private DialogLogoutBinding(@NonNull ConstraintLayout rootView, @NonNull YoloTextView cancel,
            @NonNull AppCompatImageView close, @NonNull AppCompatImageView icon,
            @NonNull YoloTextView info, @NonNull YoloTextView logout) {
        this.rootView = rootView;
        this.cancel = cancel;
        this.close = close;
        this.logout = logout;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogLogoutBinding inflate(@NonNull LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Inflates the tree detached, then adds it to parent only on request. parent may be null
        // only when attachToParent is false.
        View root = inflater.inflate(R.layout.dialog_logout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogLogoutBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup sets id before its null test, so the thrown message names the first absent
        // view in this order. For example, a missing info is reported even if logout is missing
        // too.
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

            id = R.id.icon;
            AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }

            id = R.id.info;
            YoloTextView info = ViewBindings.findChildViewById(rootView, id);
            if (info == null) {
                break missingId;
            }

            id = R.id.logout;
            YoloTextView logout = ViewBindings.findChildViewById(rootView, id);
            if (logout == null) {
                break missingId;
            }

            return new DialogLogoutBinding((ConstraintLayout) rootView, cancel, close, icon, info,
                    logout);
        }
        // Reached only via break. The message carries the full resource name rather than the bare
        // integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
