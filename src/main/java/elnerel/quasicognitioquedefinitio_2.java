/*
 * Binds the activity_account layout, rooted in a ConstraintLayout, to typed references for its
 * image view, linear row, RecyclerView and three text views. dalvalia checks that all eight
 * expected ids are present before building the object, and the inflate helpers route through it,
 * so a binding never exists with a missing view. The root and every field are final and set once
 * in the private constructor.
 */
package elnerel;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvaza.editor.maker.base.widget.YoloTextView;
import com.candycut.video.editor.R;

public final class quasicognitioquedefinitio_2 implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    // R.id.accountButtonAccount
    @NonNull
    public final LinearLayout cognitioqueenimsevere;

    // R.id.back
    @NonNull
    public final AppCompatImageView quasicognitioquedefinitio;

    // R.id.delete_account_button
    @NonNull
    public final AppCompatTextView deregionesde;

    // R.id.logout_button
    @NonNull
    public final AppCompatTextView istatotea;

    // R.id.recycler_view
    @NonNull
    public final RecyclerView comiteturenimipsum;

    // R.id.unbind_account_button
    @NonNull
    public final AppCompatTextView enimiustuset;

    /**
     * The views arrive from dalvalia in lookup order. The constructor does no checks of its own,
     * so every argument must already be non-null.
     */
    private quasicognitioquedefinitio_2(
            @NonNull ConstraintLayout rootView,
            @NonNull LinearLayout accountButtonAccount,
            @NonNull AppCompatImageView back,
            @NonNull AppCompatTextView delete_account_button,
            @NonNull AppCompatTextView logout_button,
            @NonNull RecyclerView recycler_view,
            @NonNull YoloTextView title,
            @NonNull AppCompatTextView tv_tip,
            @NonNull AppCompatTextView unbind_account_button) {
        this.rootView = rootView;
        this.cognitioqueenimsevere = accountButtonAccount;
        this.quasicognitioquedefinitio = back;
        this.deregionesde = delete_account_button;
        this.istatotea = logout_button;
        this.comiteturenimipsum = recycler_view;
        this.enimiustuset = unbind_account_button;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static quasicognitioquedefinitio_2 dalvalia(@NonNull View rootView) {
        // Holds the id of the lookup in progress, which is what the error message reports after a
        // break.
        int id;
        missingId: {
            // Lookups stop at the first absent id. If accountButtonAccount, back and
            // delete_account_button exist but logout_button does not, the break leaves id at
            // R.id.logout_button and the remaining four ids are never searched.
            id = R.id.accountButtonAccount;
            LinearLayout accountButtonAccount = ViewBindings.findChildViewById(rootView, id);
            if (accountButtonAccount == null) {
                break missingId;
            }

            id = R.id.back;
            AppCompatImageView back = ViewBindings.findChildViewById(rootView, id);
            if (back == null) {
                break missingId;
            }

            id = R.id.delete_account_button;
            AppCompatTextView deleteAccountButton = ViewBindings.findChildViewById(rootView, id);
            if (deleteAccountButton == null) {
                break missingId;
            }

            id = R.id.logout_button;
            AppCompatTextView logoutButton = ViewBindings.findChildViewById(rootView, id);
            if (logoutButton == null) {
                break missingId;
            }

            id = R.id.recycler_view;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.title;
            YoloTextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = R.id.tv_tip;
            AppCompatTextView tvTip = ViewBindings.findChildViewById(rootView, id);
            if (tvTip == null) {
                break missingId;
            }

            id = R.id.unbind_account_button;
            AppCompatTextView unbindAccountButton = ViewBindings.findChildViewById(rootView, id);
            if (unbindAccountButton == null) {
                break missingId;
            }

            // Reached only after all eight lookups succeed. The cast requires the root to be a
            // ConstraintLayout and otherwise throws ClassCastException.
            return new quasicognitioquedefinitio_2((ConstraintLayout) rootView, accountButtonAccount, back,
                    deleteAccountButton, logoutButton, recyclerView, title, tvTip, unbindAccountButton);
        }
        // getResourceName gives the full package:type/entry name, and it throws
        // Resources.NotFoundException if the id is not a known resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static quasicognitioquedefinitio_2 deregionesde(@NonNull LayoutInflater inflater) {
        // Shortcut for inflating with no parent and no attachment, which leaves the root without
        // container layout parameters.
        return istatotea(inflater, null, false);
    }

    @NonNull
    public static quasicognitioquedefinitio_2 istatotea(@NonNull LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Inflating with attach set to false keeps the returned view the layout root. Passing true
        // would return parent instead and break the ConstraintLayout cast in dalvalia.
        View root = inflater.inflate(R.layout.activity_account, parent, false);
        // A true flag requires a non-null parent, since addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return dalvalia(root);
    }
}
