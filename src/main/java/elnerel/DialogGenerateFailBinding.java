/*
 * Gives typed access to the close and retry views of the dialog_generate_fail layout, whose root
 * must be a FrameLayout. inflate builds the view tree and delegates to bind. bind requires five
 * child ids to be present and throws a NullPointerException naming the first absent one before
 * constructing the binding.
 */
package elnerel;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvaza.editor.maker.base.widget.YoloTextView;
import com.candycut.video.editor.R;

public final class DialogGenerateFailBinding implements ViewBinding {

    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final AppCompatImageView close;

    @NonNull
    public final YoloTextView retry;

    private DialogGenerateFailBinding(
            @NonNull FrameLayout rootView,
            @NonNull AppCompatImageView close,
            @NonNull AppCompatImageView icon,
            @NonNull YoloTextView retry,
            @NonNull YoloTextView tips,
            @NonNull YoloTextView title
    ) {
        this.rootView = rootView;
        this.close = close;
        this.retry = retry;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogGenerateFailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so the inflated root rather than the parent is returned and
        // bound; the parent still supplies layout params.
        View root = inflater.inflate(R.layout.dialog_generate_fail, parent, false);
        // A null parent with attachToParent true fails here with a NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogGenerateFailBinding bind(@NonNull View rootView) {
        int id;

        // All five ids are required, and the check order close, icon, retry, tips, title decides
        // which one the error names when several are absent.
        id = R.id.close;
        AppCompatImageView close = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
        if (close == null) throw missing(rootView, id);

        id = R.id.icon;
        AppCompatImageView icon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
        if (icon == null) throw missing(rootView, id);

        id = R.id.retry;
        YoloTextView retry = (YoloTextView) ViewBindings.findChildViewById(rootView, id);
        if (retry == null) throw missing(rootView, id);

        id = R.id.tips;
        YoloTextView tips = (YoloTextView) ViewBindings.findChildViewById(rootView, id);
        if (tips == null) throw missing(rootView, id);

        id = R.id.title;
        YoloTextView title = (YoloTextView) ViewBindings.findChildViewById(rootView, id);
        if (title == null) throw missing(rootView, id);

        // Fails with ClassCastException if the root is not a FrameLayout.
        return new DialogGenerateFailBinding((FrameLayout) rootView, close, icon, retry, tips, title);
    }

    private static NullPointerException missing(@NonNull View rootView, int id) {
        String name = rootView.getResources().getResourceName(id);
        return new NullPointerException("Missing required view with ID: " + name);
    }
}
