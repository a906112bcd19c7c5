/*
 * Binds one aspect-ratio item layout, with a FrameLayout root, to its icon, name label and pro
 * marker. inflate builds the tree and passes it to bind. bind looks up four children in order:
 * background, icon, name and pro. Each must be present, or binding throws with the name of the
 * first one missing.
 */
package elnerel;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvaza.editor.maker.base.widget.YoloTextView;
import com.candycut.video.editor.R;

public final class ItemAiArtAspectRatioBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;
    @NonNull
    public final AppCompatImageView icon;
    @NonNull
    public final YoloTextView name;
    @NonNull
    public final AppCompatImageView pro;

    /**
     * background arrives as a LinearLayout in the position where bind finds it. icon and pro are
     * both AppCompatImageView, so swapping those two arguments would still compile and bind them
     * to the wrong fields.
     */
    private ItemAiArtAspectRatioBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout background, @NonNull AppCompatImageView icon, @NonNull YoloTextView name, @NonNull AppCompatImageView pro) {
        this.rootView = rootView;
        this.icon = icon;
        this.name = name;
        this.pro = pro;
    }

    @NonNull
    public static ItemAiArtAspectRatioBinding bind(@NonNull View rootView) {
        String missingId;
        // background is looked up first and is required, so a layout without it fails before icon,
        // name or pro are examined. In that case id holds R.id.background for the message.
        int id = R.id.background;
        LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.background);
        if (linearLayout != null) {
            id = R.id.icon;
            AppCompatImageView appCompatImageView = (AppCompatImageView) ViewBindings.findChildViewById(rootView, R.id.icon);
            if (appCompatImageView != null) {
                id = R.id.name;
                YoloTextView yoloTextView = (YoloTextView) ViewBindings.findChildViewById(rootView, R.id.name);
                if (yoloTextView != null) {
                    id = R.id.pro;
                    AppCompatImageView appCompatImageView2 = (AppCompatImageView) ViewBindings.findChildViewById(rootView, R.id.pro);
                    if (appCompatImageView2 != null) {
                        // The FrameLayout cast assumes the layout's root type. Any other root
                        // raises ClassCastException rather than the missing-view error.
                        return new ItemAiArtAspectRatioBinding((FrameLayout) rootView, linearLayout, appCompatImageView, yoloTextView, appCompatImageView2);
                    }
                }
            }
        }
        missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ItemAiArtAspectRatioBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // parent is used only for layout params during inflation. The root is added to it
        // afterwards when attachToParent is true, which then needs a non-null parent.
        View root = inflater.inflate(R.layout.item_ai_art_aspect_ratio, parent, false);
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
