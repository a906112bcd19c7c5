/*
 * Binds an item layout for a regenerate list whose root is a ConstraintLayout. inflate creates the
 * view and bind confirms that a cover image child exists before it builds the instance. Only the
 * root is kept, so callers can reach the cover only by searching getRoot again.
 */
package elnerel;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.candycut.video.editor.R;

/** View binding for <code>R.layout.item_ai_art_regenerate</code>. */
public final class ItemAiArtRegenerateBinding implements ViewBinding {
    @NonNull private final ConstraintLayout rootView;

    /**
     * cover is accepted so bind can require it, but no field stores it.
     */
    private ItemAiArtRegenerateBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageFilterView cover) {
        this.rootView = rootView;
    }

    @Override
    @NonNull public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull public static ItemAiArtRegenerateBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is done by hand below, so a null parent is allowed only when attachToParent is
        // false.
        View root = inflater.inflate(R.layout.item_ai_art_regenerate, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull public static ItemAiArtRegenerateBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // This single check decides success. A layout without the cover ID throws the
            // missing-view exception naming cover.
            id = R.id.cover;
            ImageFilterView cover = ViewBindings.findChildViewById(rootView, id);
            if (cover == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout, or the cast throws ClassCastException.
            return new ItemAiArtRegenerateBinding((ConstraintLayout) rootView, cover);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
