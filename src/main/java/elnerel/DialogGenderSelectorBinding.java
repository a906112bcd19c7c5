/*
 * Binds the gender and skin selector dialog layout to typed view fields. inflate creates the tree
 * from the layout resource and passes its root to bind. bind looks up eleven child views one after
 * another in a fixed order and builds the binding only if every one is found. The first lookup
 * that returns null ends the chain, and the id recorded just before it becomes the exception
 * message. The root is exposed through getRoot as a FrameLayout.
 */
package elnerel;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvaza.editor.maker.base.widget.YoloTextView;
import com.candycut.video.editor.R;

public final class DialogGenderSelectorBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;
    @NonNull
    public final AppCompatImageView close;
    @NonNull
    public final YoloTextView confirm;
    @NonNull
    public final FrameLayout darkSkin;
    @NonNull
    public final FrameLayout female;
    @NonNull
    public final FrameLayout male;
    @NonNull
    public final FrameLayout unselectGender;
    @NonNull
    public final FrameLayout unselectSkin;
    @NonNull
    public final FrameLayout whiteSkin;
    @NonNull
    public final FrameLayout yellowSkin;

    /**
     * Several arguments share the FrameLayout type, so a swapped order would still compile and put
     * the wrong views into the fields. The argument order must stay in step with the lookup order
     * in bind.
     */
    private DialogGenderSelectorBinding(@NonNull FrameLayout rootView, @NonNull AppCompatImageView close, @NonNull YoloTextView confirm, @NonNull FrameLayout darkSkin, @NonNull FrameLayout female, @NonNull YoloTextView genderTitle, @NonNull FrameLayout male, @NonNull YoloTextView skinTitle, @NonNull FrameLayout unselectGender, @NonNull FrameLayout unselectSkin, @NonNull FrameLayout whiteSkin, @NonNull FrameLayout yellowSkin) {
        this.rootView = rootView;
        this.close = close;
        this.confirm = confirm;
        this.darkSkin = darkSkin;
        this.female = female;
        this.male = male;
        this.unselectGender = unselectGender;
        this.unselectSkin = unselectSkin;
        this.whiteSkin = whiteSkin;
        this.yellowSkin = yellowSkin;
    }

    @NonNull
    public static DialogGenderSelectorBinding bind(@NonNull View rootView) {
        String missingId;
        // id is updated before every lookup, so when the chain breaks it still holds the id of the
        // first view that was not found. For example, if close, confirm and darkSkin exist but
        // female does not, id is R.id.female when control falls through to the throw.
        int id = R.id.close;
        AppCompatImageView appCompatImageView = (AppCompatImageView) ViewBindings.findChildViewById(rootView, R.id.close);
        if (appCompatImageView != null) {
            id = R.id.confirm;
            YoloTextView yoloTextView = (YoloTextView) ViewBindings.findChildViewById(rootView, R.id.confirm);
            if (yoloTextView != null) {
                id = R.id.darkSkin;
                FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, R.id.darkSkin);
                if (frameLayout != null) {
                    id = R.id.female;
                    FrameLayout frameLayout2 = (FrameLayout) ViewBindings.findChildViewById(rootView, R.id.female);
                    if (frameLayout2 != null) {
                        // The title views belong to the required set, so a layout without them
                        // fails binding just as one missing a selectable option would.
                        id = R.id.genderTitle;
                        YoloTextView yoloTextView2 = (YoloTextView) ViewBindings.findChildViewById(rootView, R.id.genderTitle);
                        if (yoloTextView2 != null) {
                            id = R.id.male;
                            FrameLayout frameLayout3 = (FrameLayout) ViewBindings.findChildViewById(rootView, R.id.male);
                            if (frameLayout3 != null) {
                                id = R.id.skinTitle;
                                YoloTextView yoloTextView3 = (YoloTextView) ViewBindings.findChildViewById(rootView, R.id.skinTitle);
                                if (yoloTextView3 != null) {
                                    id = R.id.unselectGender;
                                    FrameLayout frameLayout4 = (FrameLayout) ViewBindings.findChildViewById(rootView, R.id.unselectGender);
                                    if (frameLayout4 != null) {
                                        id = R.id.unselectSkin;
                                        FrameLayout frameLayout5 = (FrameLayout) ViewBindings.findChildViewById(rootView, R.id.unselectSkin);
                                        if (frameLayout5 != null) {
                                            id = R.id.whiteSkin;
                                            FrameLayout frameLayout6 = (FrameLayout) ViewBindings.findChildViewById(rootView, R.id.whiteSkin);
                                            if (frameLayout6 != null) {
                                                id = R.id.yellowSkin;
                                                FrameLayout frameLayout7 = (FrameLayout) ViewBindings.findChildViewById(rootView, R.id.yellowSkin);
                                                if (frameLayout7 != null) {
                                                    // This is reached only when all eleven lookups
                                                    // succeeded. The cast requires the layout's root to
                                                    // be a FrameLayout; any other root throws
                                                    // ClassCastException instead of the missing-view
                                                    // error.
                                                    return new DialogGenderSelectorBinding((FrameLayout) rootView, appCompatImageView, yoloTextView, frameLayout, frameLayout2, yoloTextView2, frameLayout3, yoloTextView3, frameLayout4, frameLayout5, frameLayout6, frameLayout7);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName gives the id's full name (package, type and entry), so the message
        // identifies the view by name rather than by its number.
        missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static DialogGenderSelectorBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // A given parent only supplies layout params during inflation, and the root is added to it
        // explicitly afterwards, so attachToParent true needs a non-null parent. Binding runs
        // after any attaching, so a bind failure still leaves the view added to parent.
        View root = inflater.inflate(R.layout.dialog_gender_selector, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return this.rootView;
    }
}
