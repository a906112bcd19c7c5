/*
 * Binds the dialog_network layout by taking an existing tree or inflating one, looking up eight
 * required children by id, and exposing six of them as public fields alongside the FrameLayout
 * root. Both inflate helpers funnel into istatotea, which inflates without attaching and then
 * hands the new root to dalvalia, so every instance passes the same presence checks. A missing
 * child makes construction fail with an exception rather than produce a binding with a null field.
 */
package elnerel;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvaza.editor.maker.base.widget.YoloTextView;
import com.candycut.video.editor.R;

public final class quaeexorsusquid_2 implements ViewBinding {

    @NonNull
    private final FrameLayout rootView;

    // R.id.close
    @NonNull
    public final AppCompatImageView cognitioqueenimsevere;

    // R.id.retry
    @NonNull
    public final LinearLayout quasicognitioquedefinitio;

    // R.id.retryIcon
    @NonNull
    public final AppCompatImageView deregionesde;

    // R.id.retryLoadingIcon
    @NonNull
    public final AppCompatImageView istatotea;

    // R.id.retryText
    @NonNull
    public final YoloTextView comiteturenimipsum;

    // R.id.setting
    @NonNull
    public final YoloTextView enimiustuset;

    /**
     * Receives the views in the order dalvalia found them. The constructor does no checks of its
     * own, so each argument is non-null only because dalvalia throws before calling it otherwise.
     */
    private quaeexorsusquid_2(
            @NonNull FrameLayout rootView,
            @NonNull AppCompatImageView close,
            @NonNull AppCompatImageView icon,
            @NonNull LinearLayout retry,
            @NonNull AppCompatImageView retryIcon,
            @NonNull AppCompatImageView retryLoadingIcon,
            @NonNull YoloTextView retryText,
            @NonNull YoloTextView setting,
            @NonNull YoloTextView title) {
        this.rootView = rootView;
        this.cognitioqueenimsevere = close;
        this.quasicognitioquedefinitio = retry;
        this.deregionesde = retryIcon;
        this.istatotea = retryLoadingIcon;
        this.comiteturenimipsum = retryText;
        this.enimiustuset = setting;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static quaeexorsusquid_2 dalvalia(@NonNull View rootView) {
        // id is reassigned before each lookup so that, after a break, it still holds the id whose
        // lookup returned null.
        int id;
        // Leaving this labeled block early is the only path to the throw below, since a full pass
        // returns from inside it. Lookups stop at the first miss: if close is found but icon is
        // not, id equals R.id.icon when the block ends, and only that name is reported even if
        // later views are absent too.
        missingId: {
            id = R.id.close;
            AppCompatImageView close = ViewBindings.findChildViewById(rootView, id);
            if (close == null) {
                break missingId;
            }

            id = R.id.icon;
            AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }

            id = R.id.retry;
            LinearLayout retry = ViewBindings.findChildViewById(rootView, id);
            if (retry == null) {
                break missingId;
            }

            id = R.id.retryIcon;
            AppCompatImageView retryIcon = ViewBindings.findChildViewById(rootView, id);
            if (retryIcon == null) {
                break missingId;
            }

            id = R.id.retryLoadingIcon;
            AppCompatImageView retryLoadingIcon = ViewBindings.findChildViewById(rootView, id);
            if (retryLoadingIcon == null) {
                break missingId;
            }

            id = R.id.retryText;
            YoloTextView retryText = ViewBindings.findChildViewById(rootView, id);
            if (retryText == null) {
                break missingId;
            }

            id = R.id.setting;
            YoloTextView setting = ViewBindings.findChildViewById(rootView, id);
            if (setting == null) {
                break missingId;
            }

            id = R.id.title;
            YoloTextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            // The cast requires the given root to be a FrameLayout. Any other root type fails here
            // with ClassCastException after all eight lookups have succeeded.
            return new quaeexorsusquid_2((FrameLayout) rootView, close, icon, retry, retryIcon,
                    retryLoadingIcon, retryText, setting, title);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static quaeexorsusquid_2 deregionesde(@NonNull LayoutInflater inflater) {
        // With a null parent the inflated root gets no layout parameters from a container, and
        // nothing is attached.
        return istatotea(inflater, null, false);
    }

    @NonNull
    public static quaeexorsusquid_2 istatotea(
            @NonNull LayoutInflater inflater,
            ViewGroup parent,
            boolean attachToParent) {
        // attachToParent is never forwarded to inflate, because with true inflate returns the
        // parent rather than the layout's root, and dalvalia would search and cast the wrong view.
        // Passing parent still lets it supply layout parameters for the root.
        View root = inflater.inflate(R.layout.dialog_network, parent, false);
        // Attaching after inflation keeps the returned view as the layout's own top view. A true
        // flag with a null parent throws NullPointerException here.
        if (attachToParent) {
            parent.addView(root);
        }
        return dalvalia(root);
    }
}
