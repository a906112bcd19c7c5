/*
 * Binds the feedback server-message item layout: a ConstraintLayout root with one required text
 * view, tv_message, exposed as tvMessage. inflate builds the tree and defers to bind, which throws
 * if that view cannot be found.
 */
package elnerel;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.candycut.video.editor.R;

/**
 * Encapsulates binding logic for {@link R.layout#item_feedback_server_message}.
 */
public final class ItemFeedbackServerMessageBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatTextView tvMessage;

    private ItemFeedbackServerMessageBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatTextView tvMessage) {
        this.rootView = rootView;
        this.tvMessage = tvMessage;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemFeedbackServerMessageBinding inflate(@NonNull LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // The parent supplies only layout params here. Attachment happens on the next lines, which
        // need a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.item_feedback_server_message, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemFeedbackServerMessageBinding bind(@NonNull View rootView) {
        int id;
        // With a single lookup, the break path can only report tv_message.
        missingId: {
            id = R.id.tv_message;
            // Null when no view under rootView has tv_message. A view of another class throws
            // ClassCastException at this assignment.
            AppCompatTextView tvMessage = ViewBindings.findChildViewById(rootView, id);
            if (tvMessage == null) {
                break missingId;
            }

            // The cast requires the inflated root to be a ConstraintLayout.
            return new ItemFeedbackServerMessageBinding((ConstraintLayout) rootView, tvMessage);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
