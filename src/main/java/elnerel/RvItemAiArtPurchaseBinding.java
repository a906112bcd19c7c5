/*
 * Binds the AI-art purchase item layout, a ConstraintLayout root with five required children held
 * as public fields: a hot label, an inner layout and three text views. inflate creates the item
 * and calls bind, which resolves the IDs in order and throws naming the first one not found. The
 * class keeps only view references, so each binding maps onto its own view tree.
 */
package elnerel;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvaza.editor.maker.base.widget.YoloTextView;
import com.candycut.video.editor.R;

/**
 * Encapsulates binding logic for {@link R.layout#rv_item_ai_art_purchase}.
 */
public final class RvItemAiArtPurchaseBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final YoloTextView hot;

    /**
     * A ConstraintLayout nested inside the root and distinct from rootView; getRoot returns the
     * outer one.
     */
    @NonNull
    public final ConstraintLayout layoutPurchaseItem;

    @NonNull
    public final YoloTextView tvDescInfo;

    @NonNull
    public final YoloTextView tvDiscount;

    @NonNull
    public final YoloTextView tvTitle;

    private RvItemAiArtPurchaseBinding(@NonNull ConstraintLayout rootView, @NonNull YoloTextView hot,
            @NonNull ConstraintLayout layoutPurchaseItem, @NonNull YoloTextView tvDescInfo,
            @NonNull YoloTextView tvDiscount, @NonNull YoloTextView tvTitle) {
        this.rootView = rootView;
        this.hot = hot;
        this.layoutPurchaseItem = layoutPurchaseItem;
        this.tvDescInfo = tvDescInfo;
        this.tvDiscount = tvDiscount;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RvItemAiArtPurchaseBinding inflate(@NonNull LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // With attachToParent true, the item is added to parent at once. With false, it gets the
        // parent's layout params but stays unattached.
        View root = inflater.inflate(R.layout.rv_item_ai_art_purchase, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RvItemAiArtPurchaseBinding bind(@NonNull View rootView) {
        int id;
        // The order hot, layout_purchase_item, tv_desc_info, tv_discount, tv_title decides which
        // ID the error names. If tv_discount and tv_title are both absent, only tv_discount is
        // reported.
        missingId: {
            id = R.id.hot;
            YoloTextView hot = ViewBindings.findChildViewById(rootView, id);
            if (hot == null) {
                break missingId;
            }

            id = R.id.layout_purchase_item;
            // The ID layout_purchase_item is stored in the field layoutPurchaseItem.
            ConstraintLayout layoutPurchaseItem = ViewBindings.findChildViewById(rootView, id);
            if (layoutPurchaseItem == null) {
                break missingId;
            }

            id = R.id.tv_desc_info;
            YoloTextView tvDescInfo = ViewBindings.findChildViewById(rootView, id);
            if (tvDescInfo == null) {
                break missingId;
            }

            id = R.id.tv_discount;
            YoloTextView tvDiscount = ViewBindings.findChildViewById(rootView, id);
            if (tvDiscount == null) {
                break missingId;
            }

            id = R.id.tv_title;
            YoloTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // The root is cast to ConstraintLayout, the same type as layoutPurchaseItem but a
            // different view.
            return new RvItemAiArtPurchaseBinding((ConstraintLayout) rootView, hot,
                    layoutPurchaseItem, tvDescInfo, tvDiscount, tvTitle);
        }
        // Reached only via break, with id still naming the lookup that returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
