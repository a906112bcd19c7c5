/*
 * Inflates or wraps the error layout, with its retry row, retry icons and text, and a network
 * settings label, as typed fields. inflate builds the tree, optionally attaches it, and calls
 * bind. bind uses the root itself as the layout field, then requires five children by id in a
 * fixed order. It throws a NullPointerException naming the first one that is absent.
 */
package elnerel;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvaza.editor.maker.base.widget.YoloTextView;
import com.candycut.video.editor.R;

public final class LayoutErrorBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout layout;

    @NonNull
    public final YoloTextView networkSettings;

    @NonNull
    public final LinearLayout retry;

    @NonNull
    public final AppCompatImageView retryIcon;

    @NonNull
    public final AppCompatImageView retryLoadingIcon;

    @NonNull
    public final YoloTextView retryText;

    /**
     * rootView and layout receive the same object from bind, so both refer to the root
     * LinearLayout.
     */
    private LayoutErrorBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout layout,
                               @NonNull YoloTextView networkSettings, @NonNull LinearLayout retry,
                               @NonNull AppCompatImageView retryIcon, @NonNull AppCompatImageView retryLoadingIcon,
                               @NonNull YoloTextView retryText) {
        this.rootView = rootView;
        this.layout = layout;
        this.networkSettings = networkSettings;
        this.retry = retry;
        this.retryIcon = retryIcon;
        this.retryLoadingIcon = retryLoadingIcon;
        this.retryText = retryText;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutErrorBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
                                             boolean attachToParent) {
        // Attaching is done below rather than by the inflater, so bind gets the inflated root and
        // not the parent. The parent, when given, still sets the root's layout params.
        View root = inflater.inflate(R.layout.layout_error, parent, false);
        // With attachToParent true, parent must be non-null because addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutErrorBinding bind(@NonNull View rootView) {
        // Any lookup that finds nothing breaks out with id set to the missing view.
        int id;
        missingId: {
            // This cast runs before any lookup, so a root that is not a LinearLayout throws
            // ClassCastException before any missing child is reported.
            LinearLayout layout = (LinearLayout) rootView;

            // Checks run in this order: a layout missing both retry and retryText fails naming
            // retry.
            id = R.id.networkSettings;
            YoloTextView networkSettings = ViewBindings.findChildViewById(rootView, id);
            if (networkSettings == null) {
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

            // rootView is cast again here; the earlier cast already guarantees it succeeds.
            return new LayoutErrorBinding((LinearLayout) rootView, layout, networkSettings, retry, retryIcon,
                    retryLoadingIcon, retryText);
        }
        // Reached only through a break, with id set to the failed lookup.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
