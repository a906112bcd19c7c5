/*
 * Binds the dialog_normal_unbind layout, whose root is a ConstraintLayout. deregionesde inflates
 * it, and dalvalia checks for the cancel, close, confirm, icon and info children in that order,
 * throwing with the name of the first one missing. A built holder exposes the cancel and confirm
 * text views and the close image as final fields next to the root.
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
 * DialogNormalUnbindBinding
 */
public final class haecpedibusenim_2 implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final YoloTextView cognitioqueenimsevere;
    @NonNull
    public final AppCompatImageView quasicognitioquedefinitio;
    /**
     * Holds the confirm view. It shares its name with the static inflate method deregionesde,
     * which is a separate member.
     */
    @NonNull
    public final YoloTextView deregionesde;

    /**
     * Reached only from dalvalia once all five lookups have succeeded.
     */
    private haecpedibusenim_2(@NonNull ConstraintLayout rootView, @NonNull YoloTextView cancel, @NonNull AppCompatImageView close, @NonNull YoloTextView confirm, @NonNull AppCompatImageView icon, @NonNull YoloTextView info) {
        this.rootView = rootView;
        this.cognitioqueenimsevere = cancel;
        this.quasicognitioquedefinitio = close;
        this.deregionesde = confirm;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static haecpedibusenim_2 deregionesde(
            @NonNull LayoutInflater inflater,
            ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is false so that inflate returns the layout root rather than parent.
        // Passing parent still gives the root matching layout params, and addView attaches it only
        // when asked. Parent must not be null if attachToParent is true.
        View root = inflater.inflate(R.layout.dialog_normal_unbind, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return dalvalia(root);
    }

    @NonNull
    public static haecpedibusenim_2 dalvalia(@NonNull View rootView) {
        int id;
        // On the first null lookup, break leaves this block with id naming that view, and later
        // lookups are skipped.
        missingId:
        {
            id = R.id.cancel;
            YoloTextView cancel = (YoloTextView) ViewBindings.findChildViewById(rootView, id);
            if (cancel == null) {
                break missingId;
            }

            id = R.id.close;
            AppCompatImageView close = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (close == null) {
                break missingId;
            }

            id = R.id.confirm;
            YoloTextView confirm = (YoloTextView) ViewBindings.findChildViewById(rootView, id);
            if (confirm == null) {
                break missingId;
            }

            id = R.id.icon;
            AppCompatImageView icon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }

            id = R.id.info;
            YoloTextView info = (YoloTextView) ViewBindings.findChildViewById(rootView, id);
            if (info == null) {
                break missingId;
            }

            // The cast requires the layout root to be a ConstraintLayout. Any other root type
            // throws ClassCastException here instead of the missing-view error.
            return new haecpedibusenim_2((ConstraintLayout) rootView, cancel, close, confirm, icon, info);
        }
        // The resource name is in package:type/entry form, so the message identifies the ID by
        // name rather than by number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
