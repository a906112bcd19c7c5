/*
 * Binds the item_ai_art_inspiration_preview layout to one object: deregionesde inflates it and
 * calls dalvalia(View), which requires a single ImageFilterView under R.id.cover and throws a
 * NullPointerException naming that ID if it is absent.
 */
package elnerel;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.candycut.video.editor.R;

// Binding class for item_ai_art_inspiration_preview.xml.
public final class idemconstitutaenim_2 implements ViewBinding {
    @NonNull
    private final ConstraintLayout dalvalia;
    /**
     * Filled from R.id.cover, the only child this binding looks up.
     */
    @NonNull
    public final ImageFilterView cognitioqueenimsevere;

    private idemconstitutaenim_2(@NonNull ConstraintLayout dalvalia,
                                 @NonNull ImageFilterView cognitioqueenimsevere) {
        this.dalvalia = dalvalia;
        this.cognitioqueenimsevere = cognitioqueenimsevere;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return dalvalia;
    }

    /**
     * parent must not be null when attachToParent is true, since the root is then added with
     * parent.addView after inflating with attachToRoot false.
     */
    @NonNull
    public static idemconstitutaenim_2 deregionesde(@NonNull LayoutInflater inflater,
                                                    ViewGroup parent,
                                                    boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_ai_art_inspiration_preview, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return dalvalia(root);
    }

    /**
     * rootView must be a ConstraintLayout, or the cast at the return throws ClassCastException
     * once the cover lookup succeeds.
     */
    @NonNull
    public static idemconstitutaenim_2 dalvalia(@NonNull View rootView) {
        int id;
        missing_id: {
            id = R.id.cover;
            ImageFilterView cover = (ImageFilterView) ViewBindings.findChildViewById(rootView, id);
            if (cover == null) {
                break missing_id;
            }

            return new idemconstitutaenim_2((ConstraintLayout) rootView, cover);
        }
        // Reached only by the break above, so id still equals R.id.cover and the message carries
        // its resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
