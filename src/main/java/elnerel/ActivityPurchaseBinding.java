/*
 * Connects the purchase screen's layout to typed fields. inflate builds the view tree and hands it
 * to bind, which looks up the one required FrameLayout container and wraps it together with the
 * ConstraintLayout root. If the container is missing, binding stops with an exception that names
 * its resource id.
 */
package elnerel;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.candycut.video.editor.R;

public final class ActivityPurchaseBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final FrameLayout fl_purchase_container;

    private ActivityPurchaseBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout flPurchaseContainer) {
        this.rootView = rootView;
        this.fl_purchase_container = flPurchaseContainer;
    }

    @NonNull
    public static ActivityPurchaseBinding bind(@NonNull View rootView) {
        String missingId;
        // id holds the id being searched so that the error message below can name it. Here only
        // one lookup is made.
        int id = R.id.fl_purchase_container;
        FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, R.id.fl_purchase_container);
        if (frameLayout != null) {
            return new ActivityPurchaseBinding((ConstraintLayout) rootView, frameLayout);
        }
        missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ActivityPurchaseBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityPurchaseBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The layout is inflated with attachToRoot false, so the parent only supplies layout
        // params. Attaching is done explicitly afterwards, which needs a non-null parent when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.activity_purhcase, parent, false);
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
