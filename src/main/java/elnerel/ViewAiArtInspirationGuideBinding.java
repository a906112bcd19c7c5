/*
 * Binds the AI art inspiration guide layout, a ConstraintLayout with a container view and a skip
 * label. inflate builds the tree and passes the root to bind. bind looks up container and then
 * skip, and throws naming the first one missing. container is kept as a plain View, so any view
 * type with that id is accepted, while skip must be a YoloTextView.
 */
package elnerel;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvaza.editor.maker.base.widget.YoloTextView;
import com.candycut.video.editor.R;

public final class ViewAiArtInspirationGuideBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final View container;
    @NonNull
    public final YoloTextView skip;

    private ViewAiArtInspirationGuideBinding(@NonNull ConstraintLayout rootView, @NonNull View container, @NonNull YoloTextView skip) {
        this.rootView = rootView;
        this.container = container;
        this.skip = skip;
    }

    @NonNull
    public static ViewAiArtInspirationGuideBinding bind(@NonNull View rootView) {
        String missingId;
        int id = R.id.container;
        // No cast is applied to container, so a lookup that finds a View of any type passes this
        // check. Only null stops binding here.
        View conflictingView = ViewBindings.findChildViewById(rootView, R.id.container);
        if (conflictingView != null) {
            id = R.id.skip;
            // skip is cast, so a view with this id of another type raises ClassCastException
            // rather than the missing-view error.
            YoloTextView yoloTextView = (YoloTextView) ViewBindings.findChildViewById(rootView, R.id.skip);
            if (yoloTextView != null) {
                return new ViewAiArtInspirationGuideBinding((ConstraintLayout) rootView, conflictingView, yoloTextView);
            }
        }
        missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ViewAiArtInspirationGuideBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.view_ai_art_inspiration_guide, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
