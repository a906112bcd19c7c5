/*
 * Wraps an already inflated view tree whose root is a LinearLayout and exposes its one no-network
 * label. bind is the only way to build the holder. If the label cannot be found under the root,
 * bind throws a NullPointerException naming that id's resource entry. If the root is not a
 * LinearLayout, the cast throws ClassCastException.
 */
package elnerel;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvaza.editor.maker.base.widget.YoloTextView;
import com.candycut.video.editor.R;

public final class NoNetBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final YoloTextView tvNoNet;

    /**
     * Called only from bind after the label lookup succeeded, so tvNoNet is never null.
     */
    private NoNetBinding(@NonNull LinearLayout rootView, @NonNull YoloTextView tvNoNet) {
        this.rootView = rootView;
        this.tvNoNet = tvNoNet;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static NoNetBinding bind(@NonNull View rootView) {
        // A failed lookup breaks out with id set to the missing view.
        int id;
        missingId: {
            id = R.id.tv_no_net;
            YoloTextView tvNoNet = ViewBindings.findChildViewById(rootView, id);
            if (tvNoNet == null) {
                break missingId;
            }

            // The label was found, so the only remaining failure is a root that is not a
            // LinearLayout.
            return new NoNetBinding((LinearLayout) rootView, tvNoNet);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
