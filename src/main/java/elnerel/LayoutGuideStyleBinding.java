/*
 * Binds the guide style layout, a ConstraintLayout containing one required arrow image. inflate
 * creates the tree, optionally adds it to parent, and calls bind. bind looks up arrow and either
 * wraps it with the root or throws with the arrow id's resource name.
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

import com.candycut.video.editor.R;

public final class LayoutGuideStyleBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final AppCompatImageView arrow;

    private LayoutGuideStyleBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView arrow) {
        this.rootView = rootView;
        this.arrow = arrow;
    }

    @NonNull
    public static LayoutGuideStyleBinding bind(@NonNull View rootView) {
        String missingId;
        int id = R.id.arrow;
        AppCompatImageView appCompatImageView = (AppCompatImageView) ViewBindings.findChildViewById(rootView, R.id.arrow);
        if (appCompatImageView != null) {
            return new LayoutGuideStyleBinding((ConstraintLayout) rootView, appCompatImageView);
        }
        // This is reached only when arrow was not found. getResourceName turns the numeric id into
        // its package, type and entry name for the message.
        missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static LayoutGuideStyleBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToParent true needs a non-null parent, because the root is added to it by addView
        // after inflation.
        View root = inflater.inflate(R.layout.layout_guide_style, parent, false);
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
