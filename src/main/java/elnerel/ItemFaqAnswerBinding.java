/*
 * Binds a FAQ answer item whose whole layout is one YoloTextView. bind just null-checks and casts
 * the root, then stores that one view as both root and answer. inflate creates the layout,
 * optionally adds it to parent, then binds it.
 */
package elnerel;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.alvaza.editor.maker.base.widget.YoloTextView;
import com.candycut.video.editor.R;

import java.util.Objects;

public final class ItemFaqAnswerBinding implements ViewBinding {
    @NonNull
    private final YoloTextView rootView;
    @NonNull
    public final YoloTextView answer;

    private ItemFaqAnswerBinding(@NonNull YoloTextView rootView, @NonNull YoloTextView answer) {
        this.rootView = rootView;
        this.answer = answer;
    }

    @NonNull
    public static ItemFaqAnswerBinding bind(@NonNull View rootView) {
        // A null root fails with a NullPointerException carrying the message rootView. A root of
        // another view type fails at the cast below with ClassCastException.
        Objects.requireNonNull(rootView, "rootView");
        YoloTextView yoloTextView = (YoloTextView) rootView;
        return new ItemFaqAnswerBinding(yoloTextView, yoloTextView);
    }

    @NonNull
    public static ItemFaqAnswerBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_faq_answer, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public YoloTextView getRoot() {
        return this.rootView;
    }
}
