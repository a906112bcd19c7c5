/*
 * Binds the dialog_purchase_successful layout. deregionesde inflates it and passes the root to
 * dalvalia, which checks that the btnTry, icon, tips and title children all exist before it builds
 * the holder and throws if any is absent. Afterward the holder exposes the root FrameLayout and
 * the btnTry text view.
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

import com.alvaza.editor.maker.base.widget.YoloTextView;
import com.candycut.video.editor.R;

/**
 * DialogPurchaseSuccessfulBinding
 */
public final class haecdumcognitioque_2 implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;
    @NonNull
    public final YoloTextView cognitioqueenimsevere;

    private haecdumcognitioque_2(@NonNull FrameLayout rootView, @NonNull YoloTextView btnTry, @NonNull AppCompatImageView icon, @NonNull YoloTextView tips, @NonNull YoloTextView title) {
        this.rootView = rootView;
        this.cognitioqueenimsevere = btnTry;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static haecdumcognitioque_2 deregionesde(
            @NonNull LayoutInflater inflater,
            ViewGroup parent,
            boolean attachToParent) {
        // With attachToRoot false, inflate returns the layout root itself rather than parent,
        // which dalvalia needs. Parent is still passed so the root gets fitting layout params, and
        // it is attached manually only on request.
        View root = inflater.inflate(R.layout.dialog_purchase_successful, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return dalvalia(root);
    }

    @NonNull
    public static haecdumcognitioque_2 dalvalia(@NonNull View rootView) {
        int id;
        // A null lookup breaks out of this block with id left at the failing ID. Views are checked
        // in a fixed order, so when several are missing, only the first is reported.
        missingId:
        {
            id = R.id.btnTry;
            YoloTextView btnTry = (YoloTextView) ViewBindings.findChildViewById(rootView, id);
            if (btnTry == null) {
                break missingId;
            }

            id = R.id.icon;
            AppCompatImageView icon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }

            id = R.id.tips;
            YoloTextView tips = (YoloTextView) ViewBindings.findChildViewById(rootView, id);
            if (tips == null) {
                break missingId;
            }

            id = R.id.title;
            YoloTextView title = (YoloTextView) ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            return new haecdumcognitioque_2((FrameLayout) rootView, btnTry, icon, tips, title);
        }
        // The ID's resource name, rather than its raw number, goes into the NullPointerException
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
