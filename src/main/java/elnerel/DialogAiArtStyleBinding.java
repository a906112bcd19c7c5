/*
 * Binds the views of the dialog_ai_art_style layout to typed final fields, so callers reach them
 * without repeated lookups. Both inflate overloads and direct bind calls end in bind. bind looks
 * up ten child views by id, casts each to its expected widget type and passes them to the private
 * constructor. An absent view stops binding with a NullPointerException that names the resource,
 * so a returned binding has every field set. The layout root must be a ConstraintLayout.
 */
package elnerel;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvaza.editor.maker.base.widget.YoloTextView;
import com.candycut.video.editor.R;

public final class DialogAiArtStyleBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    private DialogAiArtStyleBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull AppCompatImageView close,
            @NonNull LinearLayout errorContainer,
            @NonNull YoloTextView networkSettings,
            @NonNull RecyclerView recyclerView,
            @NonNull LinearLayout retry,
            @NonNull AppCompatImageView retryIcon,
            @NonNull AppCompatImageView retryLoadingIcon,
            @NonNull YoloTextView retryText,
            @NonNull AppCompatImageView tips,
            @NonNull LinearLayout title
    ) {
        this.rootView = rootView;
        this.close = close;
        this.errorContainer = errorContainer;
        this.networkSettings = networkSettings;
        this.recyclerView = recyclerView;
        this.retry = retry;
        this.retryIcon = retryIcon;
        this.retryLoadingIcon = retryLoadingIcon;
        this.retryText = retryText;
        this.tips = tips;
        this.title = title;
    }

    @NonNull
    public static DialogAiArtStyleBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses no parent and no attaching, so the root gets no layout params from a container and
        // the null parent never reaches addView.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogAiArtStyleBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent lets the inflater build layout params for the root, while attachToRoot false
        // makes inflate return the inflated root rather than the parent; attaching is done by hand
        // below.
        View view = inflater.inflate(R.layout.dialog_ai_art_style, parent, false);
        // With attachToParent true the parent must be non-null, or addView throws a
        // NullPointerException.
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static DialogAiArtStyleBinding bind(@NonNull View rootView) {
        int id;

        // Lookups run in a fixed order and stop at the first absent view; if both retry and tips
        // were absent, the message would name retry because it is checked first.
        id = R.id.close;
        // The cast throws ClassCastException if a view with this id exists but is a different
        // widget type.
        AppCompatImageView close = ((AppCompatImageView) ViewBindings.findChildViewById(rootView, id));
        if (close == null) {
            throw missing(rootView, id);
        }

        id = R.id.errorContainer;
        LinearLayout errorContainer = ((LinearLayout) ViewBindings.findChildViewById(rootView, id));
        if (errorContainer == null) {
            throw missing(rootView, id);
        }

        id = R.id.networkSettings;
        YoloTextView networkSettings = ((YoloTextView) ViewBindings.findChildViewById(rootView, id));
        if (networkSettings == null) {
            throw missing(rootView, id);
        }

        id = R.id.recycler_view;
        RecyclerView recyclerView = ((RecyclerView) ViewBindings.findChildViewById(rootView, id));
        if (recyclerView == null) {
            throw missing(rootView, id);
        }

        id = R.id.retry;
        LinearLayout retry = ((LinearLayout) ViewBindings.findChildViewById(rootView, id));
        if (retry == null) {
            throw missing(rootView, id);
        }

        id = R.id.retryIcon;
        AppCompatImageView retryIcon = ((AppCompatImageView) ViewBindings.findChildViewById(rootView, id));
        if (retryIcon == null) {
            throw missing(rootView, id);
        }

        id = R.id.retryLoadingIcon;
        AppCompatImageView retryLoadingIcon = ((AppCompatImageView) ViewBindings.findChildViewById(rootView, id));
        if (retryLoadingIcon == null) {
            throw missing(rootView, id);
        }

        id = R.id.retryText;
        YoloTextView retryText = ((YoloTextView) ViewBindings.findChildViewById(rootView, id));
        if (retryText == null) {
            throw missing(rootView, id);
        }

        id = R.id.tips;
        AppCompatImageView tips = ((AppCompatImageView) ViewBindings.findChildViewById(rootView, id));
        if (tips == null) {
            throw missing(rootView, id);
        }

        id = R.id.title;
        LinearLayout title = ((LinearLayout) ViewBindings.findChildViewById(rootView, id));
        if (title == null) {
            throw missing(rootView, id);
        }

        // The cast requires the layout root to be a ConstraintLayout; any other root fails here,
        // even after all child checks have passed.
        return new DialogAiArtStyleBinding((ConstraintLayout) rootView,
                close, errorContainer, networkSettings, recyclerView,
                retry, retryIcon, retryLoadingIcon, retryText,
                tips, title);
    }

    /**
     * Returns rather than throws, so each call site reads throw missing(...) and the compiler sees
     * the branch end. getResourceName turns the int id into its full resource name for the
     * message, and throws Resources.NotFoundException for an unknown id.
     */
    private static NullPointerException missing(@NonNull View rootView, int id) {
        String name = rootView.getResources().getResourceName(id);
        return new NullPointerException("Missing required view with ID: " + name);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull public final AppCompatImageView close;
    @NonNull public final LinearLayout errorContainer;
    @NonNull public final YoloTextView networkSettings;
    @NonNull public final RecyclerView recyclerView;
    @NonNull public final LinearLayout retry;
    @NonNull public final AppCompatImageView retryIcon;
    @NonNull public final AppCompatImageView retryLoadingIcon;
    @NonNull public final YoloTextView retryText;
    @NonNull public final AppCompatImageView tips;
    @NonNull public final LinearLayout title;
}
