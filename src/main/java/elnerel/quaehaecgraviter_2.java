/*
 * Binds the dialog_batch_create layout, whose FrameLayout root holds four required children that
 * the class exposes as public fields. Instances come only from dalvalia, called either directly on
 * an existing tree or through the two inflate helpers. Those helpers inflate the layout detached,
 * optionally add it to a parent, and then run the same lookups.
 */
package elnerel;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvaza.editor.maker.base.widget.YoloTextView;
import com.candycut.video.editor.R;

public final class quaehaecgraviter_2 implements ViewBinding {

    @NonNull
    private final FrameLayout rootView;

    // R.id.batchCreate
    @NonNull
    public final LinearLayout cognitioqueenimsevere;

    // R.id.close
    @NonNull
    public final AppCompatImageView quasicognitioquedefinitio;

    // R.id.picture
    @NonNull
    public final ImageFilterView deregionesde;

    // R.id.recreate
    @NonNull
    public final YoloTextView istatotea;

    private quaehaecgraviter_2(
            @NonNull FrameLayout rootView,
            @NonNull LinearLayout batchCreate,
            @NonNull AppCompatImageView close,
            @NonNull ImageFilterView picture,
            @NonNull YoloTextView recreate) {
        this.rootView = rootView;
        this.cognitioqueenimsevere = batchCreate;
        this.quasicognitioquedefinitio = close;
        this.deregionesde = picture;
        this.istatotea = recreate;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static quaehaecgraviter_2 dalvalia(@NonNull View rootView) {
        int id;
        // Lookups go in field order, and the first null one breaks out with id still naming it.
        // For example, a tree that has batchCreate and close but no picture reports the picture
        // id, even if recreate is missing too.
        missingId: {
            id = R.id.batchCreate;
            LinearLayout batchCreate = ViewBindings.findChildViewById(rootView, id);
            if (batchCreate == null) {
                break missingId;
            }

            id = R.id.close;
            AppCompatImageView close = ViewBindings.findChildViewById(rootView, id);
            if (close == null) {
                break missingId;
            }

            id = R.id.picture;
            ImageFilterView picture = ViewBindings.findChildViewById(rootView, id);
            if (picture == null) {
                break missingId;
            }

            id = R.id.recreate;
            YoloTextView recreate = ViewBindings.findChildViewById(rootView, id);
            if (recreate == null) {
                break missingId;
            }

            // Reached only when all four views were found. The cast fails with ClassCastException
            // if the root is not a FrameLayout.
            return new quaehaecgraviter_2((FrameLayout) rootView, batchCreate, close, picture,
                    recreate);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static quaehaecgraviter_2 deregionesde(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root's layout_ attributes are not turned into layout
        // parameters and nothing is attached.
        return istatotea(inflater, null, false);
    }

    @NonNull
    public static quaehaecgraviter_2 istatotea(
            @NonNull LayoutInflater inflater,
            ViewGroup parent,
            boolean attachToParent) {
        // inflate is told not to attach so that it returns the layout's root itself, which
        // dalvalia needs. The parent, if any, still supplies layout parameters.
        View root = inflater.inflate(R.layout.dialog_batch_create, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return dalvalia(root);
    }
}
