/*
 * Binds the dialog_video_background_process layout with a FrameLayout root, verifying five
 * children by id and exposing the close image and confirm text as fields. deregionesde inflates
 * the layout detached, attaches it when asked, and passes the root to dalvalia. dalvalia fails
 * with an exception naming the first absent view.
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

public final class quidmiserasoles_2 implements ViewBinding {

    @NonNull
    private final FrameLayout rootView;

    // R.id.close
    @NonNull
    public final AppCompatImageView cognitioqueenimsevere;

    // R.id.confirm
    @NonNull
    public final YoloTextView quasicognitioquedefinitio;

    /**
     * The constructor takes its arguments as non-null, which dalvalia guarantees by throwing
     * before any null could reach it.
     */
    private quidmiserasoles_2(
            @NonNull FrameLayout rootView,
            @NonNull AppCompatImageView close,
            @NonNull YoloTextView confirm,
            @NonNull AppCompatImageView cover,
            @NonNull YoloTextView tips,
            @NonNull YoloTextView title) {
        this.rootView = rootView;
        this.cognitioqueenimsevere = close;
        this.quasicognitioquedefinitio = confirm;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static quidmiserasoles_2 dalvalia(@NonNull View rootView) {
        int id;
        // Lookups run close, confirm, cover, tips, title. If only title is absent, id stays
        // R.id.title and that name is reported after the block.
        missingId: {
            id = R.id.close;
            AppCompatImageView close = ViewBindings.findChildViewById(rootView, id);
            if (close == null) {
                break missingId;
            }

            id = R.id.confirm;
            YoloTextView confirm = ViewBindings.findChildViewById(rootView, id);
            if (confirm == null) {
                break missingId;
            }

            id = R.id.cover;
            AppCompatImageView cover = ViewBindings.findChildViewById(rootView, id);
            if (cover == null) {
                break missingId;
            }

            id = R.id.tips;
            YoloTextView tips = ViewBindings.findChildViewById(rootView, id);
            if (tips == null) {
                break missingId;
            }

            id = R.id.title;
            YoloTextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            // All five lookups have passed by this point. The cast requires a FrameLayout root and
            // otherwise throws ClassCastException.
            return new quidmiserasoles_2((FrameLayout) rootView, close, confirm,
                    cover, tips, title);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static quidmiserasoles_2 deregionesde(@NonNull LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // attach is always false, so inflate returns the layout root for dalvalia. Attachment
        // happens just below when requested, and it requires a non-null parent.
        View root = inflater.inflate(R.layout.dialog_video_background_process, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return dalvalia(root);
    }
}
