/*
 * Binds a prompt history row: a ConstraintLayout with a delete icon and a text label. inflate
 * builds the row from its layout and passes the root to bind. bind requires both children, delete
 * first and then text. It throws a NullPointerException naming whichever one was missing first.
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

public final class ItemPromptHistoryBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final AppCompatImageView delete;
    @NonNull
    public final YoloTextView text;

    private ItemPromptHistoryBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView delete, @NonNull YoloTextView text) {
        this.rootView = rootView;
        this.delete = delete;
        this.text = text;
    }

    @NonNull
    public static ItemPromptHistoryBinding bind(@NonNull View rootView) {
        String missingId;
        // id tracks the lookup in progress. If delete is missing, the message names delete and
        // text is never searched; if only text is missing, the message names text.
        int id = R.id.delete;
        AppCompatImageView appCompatImageView = (AppCompatImageView) ViewBindings.findChildViewById(rootView, R.id.delete);
        if (appCompatImageView != null) {
            id = R.id.text;
            YoloTextView yoloTextView = (YoloTextView) ViewBindings.findChildViewById(rootView, R.id.text);
            if (yoloTextView != null) {
                // Casting the root to ConstraintLayout assumes the row layout's root type. Any
                // other root type throws ClassCastException here.
                return new ItemPromptHistoryBinding((ConstraintLayout) rootView, appCompatImageView, yoloTextView);
            }
        }
        missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ItemPromptHistoryBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_prompt_history, parent, false);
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
