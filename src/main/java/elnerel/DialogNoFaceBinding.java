/*
 * Binds the dialog_no_face layout, exposing its change-photo, close and confirm views as typed
 * fields on a FrameLayout root. Both inflate and direct bind calls end in bind. bind resolves ten
 * child ids in order: three text or image views, four ImageFilterView entries face1 to face4, a
 * Guideline, tips and title. The first absent id aborts with a NullPointerException carrying its
 * resource name, so no partly filled binding is created.
 */
package elnerel;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvaza.editor.maker.base.widget.YoloTextView;
import com.candycut.video.editor.R;

public final class DialogNoFaceBinding implements ViewBinding {

    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final YoloTextView changePhoto;

    @NonNull
    public final AppCompatImageView close;

    @NonNull
    public final YoloTextView confirm;

    private DialogNoFaceBinding(
            @NonNull FrameLayout rootView,
            @NonNull YoloTextView changePhoto,
            @NonNull AppCompatImageView close,
            @NonNull YoloTextView confirm,
            @NonNull ImageFilterView face1,
            @NonNull ImageFilterView face2,
            @NonNull ImageFilterView face3,
            @NonNull ImageFilterView face4,
            @NonNull Guideline guideline,
            @NonNull YoloTextView tips,
            @NonNull YoloTextView title
    ) {
        this.rootView = rootView;
        this.changePhoto = changePhoto;
        this.close = close;
        this.confirm = confirm;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogNoFaceBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // attachToRoot false makes inflate return the layout root itself; attaching happens
        // separately, so bind always receives that root.
        View root = inflater.inflate(R.layout.dialog_no_face, parent, false);
        // Requires a non-null parent when true; a null parent throws NullPointerException at
        // addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogNoFaceBinding bind(@NonNull View rootView) {
        int id;

        // Ids are checked in this order, so with both face2 and title absent the message names
        // face2.
        id = R.id.change_photo;
        YoloTextView changePhoto = (YoloTextView) ViewBindings.findChildViewById(rootView, id);
        if (changePhoto == null) throw missing(rootView, id);

        id = R.id.close;
        AppCompatImageView close = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
        if (close == null) throw missing(rootView, id);

        id = R.id.confirm;
        YoloTextView confirm = (YoloTextView) ViewBindings.findChildViewById(rootView, id);
        if (confirm == null) throw missing(rootView, id);

        id = R.id.face1;
        ImageFilterView face1 = (ImageFilterView) ViewBindings.findChildViewById(rootView, id);
        if (face1 == null) throw missing(rootView, id);

        id = R.id.face2;
        ImageFilterView face2 = (ImageFilterView) ViewBindings.findChildViewById(rootView, id);
        if (face2 == null) throw missing(rootView, id);

        id = R.id.face3;
        ImageFilterView face3 = (ImageFilterView) ViewBindings.findChildViewById(rootView, id);
        if (face3 == null) throw missing(rootView, id);

        id = R.id.face4;
        ImageFilterView face4 = (ImageFilterView) ViewBindings.findChildViewById(rootView, id);
        if (face4 == null) throw missing(rootView, id);

        id = R.id.guideline;
        // A Guideline is a View subclass, so it is found by the same child lookup as the visible
        // widgets and must also be present.
        Guideline guideline = (Guideline) ViewBindings.findChildViewById(rootView, id);
        if (guideline == null) throw missing(rootView, id);

        id = R.id.tips;
        YoloTextView tips = (YoloTextView) ViewBindings.findChildViewById(rootView, id);
        if (tips == null) throw missing(rootView, id);

        id = R.id.title;
        YoloTextView title = (YoloTextView) ViewBindings.findChildViewById(rootView, id);
        if (title == null) throw missing(rootView, id);

        // The cast fails with ClassCastException unless the root passed to bind is a FrameLayout.
        return new DialogNoFaceBinding((FrameLayout) rootView,
                changePhoto, close, confirm, face1, face2, face3, face4, guideline, tips, title);
    }

    /**
     * Builds rather than throws the exception, so callers can write throw missing(...) and the
     * compiler treats the branch as ending. getResourceName gives the full resource name and
     * throws Resources.NotFoundException for an unknown id.
     */
    private static NullPointerException missing(@NonNull View rootView, int id) {
        String name = rootView.getResources().getResourceName(id);
        return new NullPointerException("Missing required view with ID: " + name);
    }
}
