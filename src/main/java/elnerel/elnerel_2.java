/*
 * Wraps an inflated view tree whose root is a LinearLayout and finds its one required text child
 * by id, so callers use the public field instead of repeated lookups. The private constructor is
 * reached only through dalvalia.
 */
package elnerel;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvaza.editor.maker.base.widget.YoloTextView;
import com.candycut.video.editor.R;

public final class elnerel_2 implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    // R.id.tv_no_net
    @NonNull
    public final YoloTextView cognitioqueenimsevere;

    private elnerel_2(@NonNull LinearLayout rootView, @NonNull YoloTextView tv_no_net) {
        this.rootView = rootView;
        this.cognitioqueenimsevere = tv_no_net;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static elnerel_2 dalvalia(@NonNull View rootView) {
        YoloTextView tvNoNet = ViewBindings.findChildViewById(rootView, R.id.tv_no_net);
        if (tvNoNet == null) {
            // On a miss the numeric id becomes its package:type/entry resource name for the
            // message. A root that is not a LinearLayout fails instead at the cast below.
            String missingId = rootView.getResources().getResourceName(R.id.tv_no_net);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        return new elnerel_2((LinearLayout) rootView, tvNoNet);
    }
}
