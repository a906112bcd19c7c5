/*
 * Binds one row of the item_plat_account_list layout: a ConstraintLayout holding two image views
 * and two text views, exposed as logo, rightArrow, email and name. inflate creates the row and
 * delegates to bind, which resolves the four ids and throws a NullPointerException for the first
 * absent one.
 */
package elnerel;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.candycut.video.editor.R;

public final class ItemPlatAccountListBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView logo;

    @NonNull
    public final AppCompatImageView rightArrow;

    @NonNull
    public final AppCompatTextView email;

    @NonNull
    public final AppCompatTextView name;

    private ItemPlatAccountListBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull AppCompatImageView logo,
            @NonNull AppCompatImageView rightArrow,
            @NonNull AppCompatTextView email,
            @NonNull AppCompatTextView name
    ) {
        this.rootView = rootView;
        this.logo = logo;
        this.rightArrow = rightArrow;
        this.email = email;
        this.name = name;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemPlatAccountListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent lets the inflater build fitting layout params, while attachToRoot false
        // returns the row itself for binding.
        View root = inflater.inflate(R.layout.item_plat_account_list, parent, false);
        // A null parent with attachToParent true throws NullPointerException at addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemPlatAccountListBinding bind(@NonNull View rootView) {
        int id;

        // Field names drop the ids' iv_ and tv_ prefixes, so logo maps to iv_logo and email to
        // tv_email; the check order means iv_logo is reported first when several are absent.
        id = R.id.iv_logo;
        AppCompatImageView logo = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
        if (logo == null) throw missing(rootView, id);

        id = R.id.iv_right_arrow;
        AppCompatImageView rightArrow = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
        if (rightArrow == null) throw missing(rootView, id);

        id = R.id.tv_email;
        AppCompatTextView email = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
        if (email == null) throw missing(rootView, id);

        id = R.id.tv_name;
        AppCompatTextView name = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
        if (name == null) throw missing(rootView, id);

        // Throws ClassCastException unless the row root is a ConstraintLayout.
        return new ItemPlatAccountListBinding((ConstraintLayout) rootView, logo, rightArrow, email, name);
    }

    /**
     * getResourceName gives the id's full resource name for the message and throws
     * Resources.NotFoundException for an unknown id.
     */
    private static NullPointerException missing(@NonNull View rootView, int id) {
        String name = rootView.getResources().getResourceName(id);
        return new NullPointerException("Missing required view with ID: " + name);
    }
}
