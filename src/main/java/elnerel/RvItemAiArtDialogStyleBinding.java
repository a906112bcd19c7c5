/*
 * Inflates or wraps one list row for the AI art style dialog and exposes its cover image, name
 * label and selection background as typed fields. inflate builds the row, attaches it only on
 * request, and passes the root to bind. bind requires three children in a fixed order. It throws a
 * NullPointerException naming the first one that is missing.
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

public final class RvItemAiArtDialogStyleBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView cover;

    @NonNull
    public final YoloTextView name;

    @NonNull
    public final AppCompatImageView selectedBg;

    /**
     * Called only by bind once all three lookups found their views.
     */
    private RvItemAiArtDialogStyleBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView cover,
                                          @NonNull YoloTextView name, @NonNull AppCompatImageView selectedBg) {
        this.rootView = rootView;
        this.cover = cover;
        this.name = name;
        this.selectedBg = selectedBg;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RvItemAiArtDialogStyleBinding inflate(@NonNull LayoutInflater inflater,
                                                        ViewGroup parent, boolean attachToParent) {
        // The inflater does not attach, so the row root is what reaches bind. A non-null parent
        // still supplies the row's layout params.
        View root = inflater.inflate(R.layout.rv_item_ai_art_dialog_style, parent, false);
        // parent must be non-null when attachToParent is true, since addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RvItemAiArtDialogStyleBinding bind(@NonNull View rootView) {
        // Any lookup that finds nothing breaks out with id set to the missing view.
        int id;
        missingId: {
            // With both cover and selected_bg absent, binding fails naming cover, the first
            // lookup.
            id = R.id.cover;
            AppCompatImageView cover = ViewBindings.findChildViewById(rootView, id);
            if (cover == null) {
                break missingId;
            }

            id = R.id.name;
            YoloTextView name = ViewBindings.findChildViewById(rootView, id);
            if (name == null) {
                break missingId;
            }

            id = R.id.selected_bg;
            AppCompatImageView selectedBg = ViewBindings.findChildViewById(rootView, id);
            if (selectedBg == null) {
                break missingId;
            }

            // The row root must be a ConstraintLayout or this cast throws ClassCastException.
            return new RvItemAiArtDialogStyleBinding((ConstraintLayout) rootView, cover, name,
                    selectedBg);
        }
        // id still holds the failed lookup when control breaks out of the block.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
