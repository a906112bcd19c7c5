/*
 * Binds the dialog_permission_denied layout to typed view references. deregionesde inflates the
 * layout and hands the root to dalvalia, which looks up each required child by ID and either
 * builds an instance or throws, naming the first ID it could not find. An instance keeps the root
 * FrameLayout, the close image and the confirm and title text views in final fields, so each
 * holder stays tied to the one view tree it was built from.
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
 * DialogPermissionDeniedBinding
 */
public final class hacdolorsi_2 implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;
    @NonNull
    public final AppCompatImageView cognitioqueenimsevere;
    @NonNull
    public final YoloTextView quasicognitioquedefinitio;
    @NonNull
    public final YoloTextView deregionesde;

    private hacdolorsi_2(@NonNull FrameLayout rootView, @NonNull AppCompatImageView close, @NonNull YoloTextView confirm, @NonNull AppCompatImageView icon, @NonNull YoloTextView tips, @NonNull YoloTextView title) {
        this.rootView = rootView;
        this.cognitioqueenimsevere = close;
        this.quasicognitioquedefinitio = confirm;
        this.deregionesde = title;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static hacdolorsi_2 deregionesde(
            @NonNull LayoutInflater inflater,
            ViewGroup parent,
            boolean attachToParent) {
        // Inflating with attachToRoot false returns the layout's own root instead of the parent,
        // while passing parent still gives that root layout params that suit it; attaching is then
        // done by hand below. When attachToParent is true, parent must not be null.
        View root = inflater.inflate(R.layout.dialog_permission_denied, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return dalvalia(root);
    }

    @NonNull
    public static hacdolorsi_2 dalvalia(@NonNull View rootView) {
        int id;
        // Each failed lookup breaks out of this labelled block with id still holding the missing
        // ID. For example, if confirm is absent, id equals R.id.confirm when the block is left,
        // and the icon, tips and title lookups never run.
        missingId:
        {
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

            return new hacdolorsi_2((FrameLayout) rootView, close, confirm, icon, tips, title);
        }
        // getResourceName turns the numeric ID into its full package:type/entry name for the
        // exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
