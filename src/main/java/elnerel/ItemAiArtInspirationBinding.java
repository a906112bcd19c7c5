/*
 * Binds one grid cell's layout: inflate builds the cell, and bind fetches the click area, the
 * cover and the two badge images, in that order, into a fixed holder. The holder's fields are
 * final, so a bound cell keeps the same four views for its life; callers load the cover and show
 * or hide the badges through them. A lookup that returns null stops the chain, and the throw names
 * that view's ID.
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
 * Holds the views of the item_ai_art_inspiration layout (one cell of an inspiration grid).
 */
public final class ItemAiArtInspirationBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final YoloTextView clickArea;
    @NonNull
    public final AppCompatImageView cover;
    @NonNull
    public final AppCompatImageView isNsfw;
    @NonNull
    public final AppCompatImageView premium;

    private ItemAiArtInspirationBinding(@NonNull ConstraintLayout rootView, @NonNull YoloTextView clickArea,
            @NonNull AppCompatImageView cover, @NonNull AppCompatImageView isNsfw, @NonNull AppCompatImageView premium) {
        this.rootView = rootView;
        this.clickArea = clickArea;
        this.cover = cover;
        this.isNsfw = isNsfw;
        this.premium = premium;
    }

    @NonNull
    public static ItemAiArtInspirationBinding bind(@NonNull View rootView) {
        int id = R.id.clickArea;
        // Each nested check sets id before its lookup, so when one fails the code falls out of all
        // the ifs with id naming the first missing view. For example, if cover is absent, id is
        // still R.id.cover at the throw.
        YoloTextView clickArea = (YoloTextView) ViewBindings.findChildViewById(rootView, id);
        if (clickArea != null) {
            id = R.id.cover;
            AppCompatImageView cover = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (cover != null) {
                id = R.id.isNsfw;
                AppCompatImageView isNsfw = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
                if (isNsfw != null) {
                    id = R.id.premium;
                    AppCompatImageView premium = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
                    if (premium != null) {
                        // Reached only when all four lookups succeed; the root must be a
                        // ConstraintLayout or this cast throws.
                        return new ItemAiArtInspirationBinding((ConstraintLayout) rootView, clickArea, cover, isNsfw, premium);
                    }
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ItemAiArtInspirationBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_ai_art_inspiration, parent, false);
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
