/*
 * Binds the image-similarity guide layout, a ConstraintLayout holding an arrow image and a content
 * text view, both kept as public fields. inflate creates the tree, attaches it only when asked,
 * and calls bind. bind resolves arrow first and content second, and throws naming whichever is
 * missing first.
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
 * Encapsulates binding logic for {@link R.layout#layout_guide_image_similarity}.
 */
public final class LayoutGuideImageSimilarityBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Non-null once construction succeeds, because bind refuses to build the object without it.
     */
    @NonNull
    public final AppCompatImageView arrow;

    @NonNull
    public final YoloTextView content;

    private LayoutGuideImageSimilarityBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatImageView arrow, @NonNull YoloTextView content) {
        this.rootView = rootView;
        this.arrow = arrow;
        this.content = content;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutGuideImageSimilarityBinding inflate(@NonNull LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching, so bind always receives the new root itself, whichever way
        // attachToParent is set.
        View root = inflater.inflate(R.layout.layout_guide_image_similarity, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutGuideImageSimilarityBinding bind(@NonNull View rootView) {
        int id;
        // id is reassigned before each lookup. If both views are missing, the message names arrow,
        // because content is never searched.
        missingId: {
            id = R.id.arrow;
            AppCompatImageView arrow = ViewBindings.findChildViewById(rootView, id);
            if (arrow == null) {
                break missingId;
            }

            id = R.id.content;
            YoloTextView content = ViewBindings.findChildViewById(rootView, id);
            if (content == null) {
                break missingId;
            }

            return new LayoutGuideImageSimilarityBinding((ConstraintLayout) rootView, arrow,
                    content);
        }
        // The message is the fixed prefix followed by the resource name from getResourceName.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
