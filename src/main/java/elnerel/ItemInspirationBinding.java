/*
 * Binds a layout of one image inside a FrameLayout: inflate builds it and bind looks up the image
 * by ID. If the image is absent, bind throws a NullPointerException naming the ID, so the image
 * field is never null.
 */
package elnerel;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.candycut.video.editor.R;

/**
 * Holds the views of the item_inspiration layout (one picture of an inspiration row).
 */
public final class ItemInspirationBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;
    @NonNull
    public final AppCompatImageView image;

    private ItemInspirationBinding(@NonNull FrameLayout rootView, @NonNull AppCompatImageView image) {
        this.rootView = rootView;
        this.image = image;
    }

    @NonNull
    public static ItemInspirationBinding bind(@NonNull View rootView) {
        // The ID is used directly in both the lookup and the message, since there is only one view
        // to find.
        AppCompatImageView image = (AppCompatImageView) ViewBindings.findChildViewById(rootView, R.id.image);
        if (image == null) {
            String missingId = rootView.getResources().getResourceName(R.id.image);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        return new ItemInspirationBinding((FrameLayout) rootView, image);
    }

    @NonNull
    public static ItemInspirationBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating unattached keeps the returned view the item's own root; adding it afterwards
        // needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.item_inspiration, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return this.rootView;
    }
}
