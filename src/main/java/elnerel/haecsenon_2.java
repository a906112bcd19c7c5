/*
 * Binds the fragment_video_template_process layout, whose root is a ConstraintLayout. deregionesde
 * inflates it, and dalvalia verifies that the back, loading, progressText, tips and viewLater
 * children exist before it builds the holder, throwing with the name of the first one missing. The
 * holder exposes the back and loading images and the progressText and viewLater text views, each
 * bound once in the constructor.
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
 * FragmentVideoTemplateProcessBinding
 */
public final class haecsenon_2 implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final AppCompatImageView cognitioqueenimsevere;
    @NonNull
    public final AppCompatImageView quasicognitioquedefinitio;
    /**
     * Holds the progressText view. The static method deregionesde is a different member that only
     * shares the name.
     */
    @NonNull
    public final YoloTextView deregionesde;
    @NonNull
    public final YoloTextView istatotea;

    /**
     * Called only by dalvalia after every lookup returned non-null, so no field is ever left null.
     */
    private haecsenon_2(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView back, @NonNull AppCompatImageView loading, @NonNull YoloTextView progressText, @NonNull YoloTextView tips, @NonNull YoloTextView viewLater) {
        this.rootView = rootView;
        this.cognitioqueenimsevere = back;
        this.quasicognitioquedefinitio = loading;
        this.deregionesde = progressText;
        this.istatotea = viewLater;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static haecsenon_2 deregionesde(
            @NonNull LayoutInflater inflater,
            ViewGroup parent,
            boolean attachToParent) {
        // Inflating unattached makes inflate return the layout root, not parent, while parent
        // still supplies layout params. addView is called only when attachToParent is true, and
        // parent must be non-null in that case.
        View root = inflater.inflate(R.layout.fragment_video_template_process, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return dalvalia(root);
    }

    @NonNull
    public static haecsenon_2 dalvalia(@NonNull View rootView) {
        int id;
        // Any missing child breaks out of this block with id set to its ID. Because the checks run
        // in order back, loading, progressText, tips, viewLater, the earliest missing one is the
        // one reported.
        missingId:
        {
            id = R.id.back;
            AppCompatImageView back = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (back == null) {
                break missingId;
            }

            id = R.id.loading;
            AppCompatImageView loading = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (loading == null) {
                break missingId;
            }

            id = R.id.progressText;
            YoloTextView progressText = (YoloTextView) ViewBindings.findChildViewById(rootView, id);
            if (progressText == null) {
                break missingId;
            }

            id = R.id.tips;
            YoloTextView tips = (YoloTextView) ViewBindings.findChildViewById(rootView, id);
            if (tips == null) {
                break missingId;
            }

            id = R.id.viewLater;
            YoloTextView viewLater = (YoloTextView) ViewBindings.findChildViewById(rootView, id);
            if (viewLater == null) {
                break missingId;
            }

            return new haecsenon_2((ConstraintLayout) rootView, back, loading, progressText, tips, viewLater);
        }
        // getResourceName gives the full name of the missing ID, which is appended to the fixed
        // message text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
