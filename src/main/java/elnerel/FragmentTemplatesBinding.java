/*
 * Inflates or wraps the templates fragment layout and exposes its toolbar, pro button, recycler
 * list and scroll-to-top image as typed fields. inflate creates the tree, attaches it to the
 * parent only on request, and passes the root to bind. bind checks five required children in a
 * fixed order and builds the holder only when all of them are found. Otherwise it throws a
 * NullPointerException naming the first missing id.
 */
package elnerel;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.candycut.video.editor.R;

public final class FragmentTemplatesBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout aiToolbar;

    @NonNull
    public final AppCompatImageView btnPro;

    @NonNull
    public final RecyclerView forYouRecyclerView;

    @NonNull
    public final ImageFilterView goToTop;

    /**
     * Called only from bind after every lookup succeeded, so no argument is null.
     */
    private FragmentTemplatesBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout aiToolbar,
                                     @NonNull AppCompatImageView btnPro, @NonNull AppCompatImageView candyCut,
                                     @NonNull RecyclerView forYouRecyclerView, @NonNull ImageFilterView goToTop) {
        this.rootView = rootView;
        this.aiToolbar = aiToolbar;
        this.btnPro = btnPro;
        this.forYouRecyclerView = forYouRecyclerView;
        this.goToTop = goToTop;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentTemplatesBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
                                                   boolean attachToParent) {
        // The inflater is told not to attach, so it returns the inflated root itself for bind. A
        // non-null parent still provides layout params.
        View root = inflater.inflate(R.layout.fragment_templates, parent, false);
        // A true attachToParent needs a non-null parent, since addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentTemplatesBinding bind(@NonNull View rootView) {
        // Any lookup that finds nothing breaks out with id set to the missing view.
        int id;
        missingId: {
            // The first failed lookup in this sequence is the one reported: missing both btnPro
            // and goToTop yields an error naming btnPro.
            id = R.id.aiToolbar;
            ConstraintLayout aiToolbar = ViewBindings.findChildViewById(rootView, id);
            if (aiToolbar == null) {
                break missingId;
            }

            id = R.id.btnPro;
            AppCompatImageView btnPro = ViewBindings.findChildViewById(rootView, id);
            if (btnPro == null) {
                break missingId;
            }

            // candyCut is required as well: a layout without it fails to bind even though it is
            // only passed to the constructor.
            id = R.id.candyCut;
            AppCompatImageView candyCut = ViewBindings.findChildViewById(rootView, id);
            if (candyCut == null) {
                break missingId;
            }

            id = R.id.forYouRecyclerView;
            RecyclerView forYouRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (forYouRecyclerView == null) {
                break missingId;
            }

            id = R.id.goToTop;
            ImageFilterView goToTop = ViewBindings.findChildViewById(rootView, id);
            if (goToTop == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout or this cast throws ClassCastException, after
            // all lookups passed.
            return new FragmentTemplatesBinding((ConstraintLayout) rootView, aiToolbar, btnPro, candyCut,
                    forYouRecyclerView, goToTop);
        }
        // id holds the lookup that failed when control breaks out of the block above.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
