/*
 * Binds the prompt-history footer layout, whose root is itself a YoloTextView with no child
 * lookups. inflate creates the view, and bind only null-checks it and casts it.
 */
package elnerel;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.alvaza.editor.maker.base.widget.YoloTextView;
import com.candycut.video.editor.R;

/**
 * Encapsulates binding logic for {@link R.layout#footer_prompt_history}.
 */
public final class FooterPromptHistoryBinding implements ViewBinding {
    @NonNull
    private final YoloTextView rootView;

    private FooterPromptHistoryBinding(@NonNull YoloTextView rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public YoloTextView getRoot() {
        return rootView;
    }

    @NonNull
    public static FooterPromptHistoryBinding inflate(@NonNull LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.footer_prompt_history, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FooterPromptHistoryBinding bind(@NonNull View rootView) {
        // The single input is guarded directly because there is no child lookup to fail. A
        // non-null view of another type throws ClassCastException at the cast below instead.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        return new FooterPromptHistoryBinding((YoloTextView) rootView);
    }
}
