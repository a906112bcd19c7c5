/*
 * Gives the purchase-upgrade dialog's layout typed access: inflate builds the view tree and hands
 * it to bind, which looks up each child by ID and packs them into one holder. Callers reach the
 * root through getRoot and the children through the final fields, which keep the same views for
 * the holder's life. Binding fails at once with a NullPointerException naming the first absent ID,
 * so a layout edit that drops or renames one of these views breaks at the first inflate rather
 * than later at use.
 */
package elnerel;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvaza.editor.maker.base.widget.YoloTextView;
import com.candycut.video.editor.R;

/**
 * Holds the views of R.layout.dialog_purchase_upgrade: close, upgrade and privacy, and the loading
 * overlay shown while a purchase runs.
 */
public final class DialogPurchaseUpgradeBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;
    @NonNull
    public final YoloTextView close;
    @NonNull
    public final FrameLayout loadingLayout;
    @NonNull
    public final ImageView loadingImage;
    @NonNull
    public final YoloTextView privacy;
    @NonNull
    public final YoloTextView upgrade;

    private DialogPurchaseUpgradeBinding(@NonNull FrameLayout rootView, @NonNull YoloTextView close,
            @NonNull FrameLayout loadingLayout, @NonNull ImageView loadingImage,
            @NonNull YoloTextView privacy, @NonNull YoloTextView upgrade) {
        this.rootView = rootView;
        this.close = close;
        this.loadingLayout = loadingLayout;
        this.loadingImage = loadingImage;
        this.privacy = privacy;
        this.upgrade = upgrade;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogPurchaseUpgradeBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Inflating with attachToParent false and then adding by hand keeps root as the layout's
        // own top view, while parent still supplies its layout params; inflate would return the
        // parent instead if it attached. With attachToParent true, parent must not be null.
        View root = inflater.inflate(R.layout.dialog_purchase_upgrade, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogPurchaseUpgradeBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block lets each failed lookup break out with id still holding the missing
        // ID, so the single throw below can name it; reaching the end of the block means every
        // view was found.
        missingId: {
            id = R.id.close;
            YoloTextView close = ViewBindings.findChildViewById(rootView, id);
            if (close == null) {
                break missingId;
            }
            id = R.id.loading_layout;
            FrameLayout loadingLayout = ViewBindings.findChildViewById(rootView, id);
            if (loadingLayout == null) {
                break missingId;
            }
            id = R.id.loading_image;
            ImageView loadingImage = ViewBindings.findChildViewById(rootView, id);
            if (loadingImage == null) {
                break missingId;
            }
            id = R.id.privacy;
            YoloTextView privacy = ViewBindings.findChildViewById(rootView, id);
            if (privacy == null) {
                break missingId;
            }
            id = R.id.upgrade;
            YoloTextView upgrade = ViewBindings.findChildViewById(rootView, id);
            if (upgrade == null) {
                break missingId;
            }
            // The root cast assumes the layout's top element is a FrameLayout; any other type
            // throws ClassCastException here.
            return new DialogPurchaseUpgradeBinding((FrameLayout) rootView, close, loadingLayout,
                    loadingImage, privacy, upgrade);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
