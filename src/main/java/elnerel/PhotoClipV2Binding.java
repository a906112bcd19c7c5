/*
 * Binds the photo-clip fragment layout, a ConstraintLayout whose eight required children are all
 * exposed as public final fields. inflate creates the tree and passes it to bind, which looks the
 * children up in declaration order and throws a NullPointerException naming the first one absent.
 * The constructor only stores references, so each field points at a live view in the inflated
 * hierarchy, and any state such as crop settings lives in those views, not here.
 */
package elnerel;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvaza.editor.maker.base.widget.YoloTextView;
import com.candycut.video.editor.R;
import com.yalantis.ucrop.view.UCropView;

/**
 * Encapsulates binding logic for {@link R.layout#fragment_photo_clip_v2}.
 */
public final class PhotoClipV2Binding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView back;

    @NonNull
    public final YoloTextView count;

    @NonNull
    public final RelativeLayout genderAndSkinSelector;

    @NonNull
    public final AppCompatImageView mirror;

    /**
     * Declared as RelativeLayout, so bind's lookup of R.id.next throws ClassCastException if the
     * layout defines a different class under that ID.
     */
    @NonNull
    public final RelativeLayout next;

    @NonNull
    public final AppCompatImageView rotate;

    @NonNull
    public final RecyclerView scaleRecyclerView;

    /**
     * UCropView from the uCrop library, held by reference like the other fields.
     */
    @NonNull
    public final UCropView uCrop;

    private PhotoClipV2Binding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatImageView back, @NonNull YoloTextView count,
            @NonNull RelativeLayout genderAndSkinSelector, @NonNull AppCompatImageView mirror,
            @NonNull RelativeLayout next, @NonNull AppCompatImageView rotate,
            @NonNull RecyclerView scaleRecyclerView, @NonNull UCropView uCrop) {
        this.rootView = rootView;
        this.back = back;
        this.count = count;
        this.genderAndSkinSelector = genderAndSkinSelector;
        this.mirror = mirror;
        this.next = next;
        this.rotate = rotate;
        this.scaleRecyclerView = scaleRecyclerView;
        this.uCrop = uCrop;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PhotoClipV2Binding inflate(@NonNull LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching; the optional addView below needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_photo_clip_v2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PhotoClipV2Binding bind(@NonNull View rootView) {
        int id;
        // Lookups run in declaration order. A failure at rotate, for example, means back through
        // next were found, and scaleRecyclerView and uCrop were not checked.
        missingId: {
            id = R.id.back;
            AppCompatImageView back = ViewBindings.findChildViewById(rootView, id);
            if (back == null) {
                break missingId;
            }

            id = R.id.count;
            YoloTextView count = ViewBindings.findChildViewById(rootView, id);
            if (count == null) {
                break missingId;
            }

            id = R.id.genderAndSkinSelector;
            RelativeLayout genderAndSkinSelector = ViewBindings.findChildViewById(rootView, id);
            if (genderAndSkinSelector == null) {
                break missingId;
            }

            id = R.id.mirror;
            AppCompatImageView mirror = ViewBindings.findChildViewById(rootView, id);
            if (mirror == null) {
                break missingId;
            }

            id = R.id.next;
            RelativeLayout next = ViewBindings.findChildViewById(rootView, id);
            if (next == null) {
                break missingId;
            }

            id = R.id.rotate;
            AppCompatImageView rotate = ViewBindings.findChildViewById(rootView, id);
            if (rotate == null) {
                break missingId;
            }

            id = R.id.scaleRecyclerView;
            // Found by ID only. No adapter or layout manager is set here, so callers must
            // configure the RecyclerView before it shows items.
            RecyclerView scaleRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (scaleRecyclerView == null) {
                break missingId;
            }

            id = R.id.uCrop;
            UCropView uCrop = ViewBindings.findChildViewById(rootView, id);
            if (uCrop == null) {
                break missingId;
            }

            // Reached only when all eight lookups succeeded. The root cast still requires a
            // ConstraintLayout.
            return new PhotoClipV2Binding((ConstraintLayout) rootView, back, count,
                    genderAndSkinSelector, mirror, next, rotate, scaleRecyclerView, uCrop);
        }
        // Converts the last assigned id, the one that failed, into its resource name for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
