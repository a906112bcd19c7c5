/*
 * Binds an inspiration summary item made of a tab name text, an "all" container and a nested
 * RecyclerView under a ConstraintLayout root. inflate creates the view and hands it to bind. bind
 * looks up all three children in turn and stores each one, throwing an exception that names the
 * first ID not found. A binding exists only when every child was found, so its fields are never
 * null.
 */
package elnerel;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvaza.editor.maker.base.widget.YoloTextView;
import com.candycut.video.editor.R;

/** View binding for <code>R.layout.item_inspiration_summary</code>. */
public final class ItemInspirationSummaryBinding implements ViewBinding {
    /**
     * The root is returned by getRoot() and is the view passed to bind().
     */
    @NonNull private final ConstraintLayout rootView;

    /**
     * all, recyclerView and tabName are always non-null because bind constructs the binding only
     * after finding each.
     */
    @NonNull public final LinearLayout all;
    @NonNull public final RecyclerView recyclerView;
    @NonNull public final YoloTextView tabName;

    private ItemInspirationSummaryBinding(@NonNull ConstraintLayout rootView,
            @NonNull LinearLayout all, @NonNull RecyclerView recyclerView,
            @NonNull YoloTextView tabName) {
        this.rootView = rootView;
        this.all = all;
        this.recyclerView = recyclerView;
        this.tabName = tabName;
    }

    @Override
    @NonNull public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull public static ItemInspirationSummaryBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToParent false, the returned root is unattached and the caller adds it. true
        // requires a non-null parent.
        View root = inflater.inflate(R.layout.item_inspiration_summary, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull public static ItemInspirationSummaryBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run in the order all, recyclerView, tabName. If all is present but recyclerView
        // is missing, id is R.id.recyclerView at the break and tabName is not searched.
        missingId: {
            id = R.id.all;
            LinearLayout all = ViewBindings.findChildViewById(rootView, id);
            if (all == null) {
                break missingId;
            }

            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.tabName;
            YoloTextView tabName = ViewBindings.findChildViewById(rootView, id);
            if (tabName == null) {
                break missingId;
            }

            // Casting requires the root passed to bind to be a ConstraintLayout. Other root types
            // throw ClassCastException here.
            return new ItemInspirationSummaryBinding((ConstraintLayout) rootView, all, recyclerView,
                    tabName);
        }
        // getResourceName converts id into a readable resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
