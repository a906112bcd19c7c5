/*
 * Binds the prompt item layout, whose root is a single YoloTextView. bind null-checks the view,
 * and the binding exposes it twice: as getRoot and as promptText.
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
 * Encapsulates binding logic for {@link R.layout#item_prompts}.
 */
public final class PromptItemBinding implements ViewBinding {
    @NonNull
    private final YoloTextView rootView;

    @NonNull
    public final YoloTextView promptText;

    private PromptItemBinding(@NonNull YoloTextView rootView, @NonNull YoloTextView promptText) {
        this.rootView = rootView;
        this.promptText = promptText;
    }

    @Override
    @NonNull
    public YoloTextView getRoot() {
        return rootView;
    }

    @NonNull
    public static PromptItemBinding inflate(@NonNull LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_prompts, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PromptItemBinding bind(@NonNull View rootView) {
        // No child lookup can fail here, so a null input is rejected explicitly with the parameter
        // name as the message.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // promptText is the root itself rather than a child lookup. Both references point to the
        // same view, so setting text through either changes the one item.
        YoloTextView promptText = (YoloTextView) rootView;

        return new PromptItemBinding((YoloTextView) rootView, promptText);
    }
}
