/*
 * Binds the fragment_mine_art_image layout, rooted in a FrameLayout, to one object. deregionesde
 * inflates it and calls dalvalia(View), which finds the children with IDs emptyIcon, emptyText,
 * emptyView, goCreate and recyclerView in that order. It throws a NullPointerException naming the
 * first one missing. Four of the five found views become final fields, and getRoot returns the
 * FrameLayout.
 */
package elnerel;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvaza.editor.maker.base.widget.YoloTextView;
import com.candycut.video.editor.R;

// Binding class for fragment_mine_art_image.xml.
public final class illecurtu_2 implements ViewBinding {
    @NonNull
    private final FrameLayout dalvalia;
    /**
     * Filled from R.id.emptyText.
     */
    @NonNull
    public final YoloTextView cognitioqueenimsevere;
    /**
     * Filled from R.id.emptyView.
     */
    @NonNull
    public final LinearLayout quasicognitioquedefinitio;
    /**
     * Filled from R.id.goCreate; the static method deregionesde is a separate member with the same
     * name.
     */
    @NonNull
    public final YoloTextView deregionesde;
    /**
     * Filled from R.id.recyclerView.
     */
    @NonNull
    public final RecyclerView istatotea;

    /**
     * emptyIcon is accepted but assigned to no field, so this binding does not expose it even
     * though dalvalia(View) requires it.
     */
    private illecurtu_2(@NonNull FrameLayout dalvalia, @NonNull AppCompatImageView emptyIcon,
                        @NonNull YoloTextView cognitioqueenimsevere,
                        @NonNull LinearLayout quasicognitioquedefinitio,
                        @NonNull YoloTextView deregionesde, @NonNull RecyclerView istatotea) {
        this.dalvalia = dalvalia;
        this.cognitioqueenimsevere = cognitioqueenimsevere;
        this.quasicognitioquedefinitio = quasicognitioquedefinitio;
        this.deregionesde = deregionesde;
        this.istatotea = istatotea;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return dalvalia;
    }

    @NonNull
    public static illecurtu_2 deregionesde(@NonNull LayoutInflater inflater,
                                           ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_mine_art_image, parent, false);
        // parent must be non-null here, because addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return dalvalia(root);
    }

    @NonNull
    public static illecurtu_2 dalvalia(@NonNull View rootView) {
        // Declared outside the block so that, after a break, it holds the ID that failed, which
        // the throw below reports.
        int id;
        missing_id: {
            // Checked first: if emptyIcon and recyclerView were both missing, only emptyIcon would
            // be named.
            id = R.id.emptyIcon;
            AppCompatImageView emptyIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (emptyIcon == null) {
                break missing_id;
            }

            id = R.id.emptyText;
            YoloTextView emptyText = (YoloTextView) ViewBindings.findChildViewById(rootView, id);
            if (emptyText == null) {
                break missing_id;
            }

            id = R.id.emptyView;
            LinearLayout emptyView = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (emptyView == null) {
                break missing_id;
            }

            id = R.id.goCreate;
            YoloTextView goCreate = (YoloTextView) ViewBindings.findChildViewById(rootView, id);
            if (goCreate == null) {
                break missing_id;
            }

            id = R.id.recyclerView;
            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missing_id;
            }

            // rootView must be a FrameLayout, or this cast throws ClassCastException after all
            // five lookups pass.
            return new illecurtu_2((FrameLayout) rootView, emptyIcon, emptyText, emptyView,
                    goCreate, recyclerView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
