/*
 * Binds the AI art guide FAQ layout, whose root is itself a RecyclerView, so no child lookup is
 * needed. bind only checks for null, casts the root, and stores the same object as both the root
 * and faqRecycler. inflate creates the layout, optionally adds it to parent, and passes it to
 * bind.
 */
package elnerel;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.candycut.video.editor.R;

import java.util.Objects;

public final class FragmentAiArtGuideFaqBinding implements ViewBinding {
    @NonNull
    private final RecyclerView rootView;
    @NonNull
    public final RecyclerView faqRecycler;

    private FragmentAiArtGuideFaqBinding(@NonNull RecyclerView rootView, @NonNull RecyclerView faqRecycler) {
        this.rootView = rootView;
        this.faqRecycler = faqRecycler;
    }

    @NonNull
    public static FragmentAiArtGuideFaqBinding bind(@NonNull View rootView) {
        // A null root fails here with a NullPointerException carrying the message rootView, before
        // the cast runs. A root that is not a RecyclerView fails at the cast with
        // ClassCastException.
        Objects.requireNonNull(rootView, "rootView");
        RecyclerView recyclerView = (RecyclerView) rootView;
        return new FragmentAiArtGuideFaqBinding(recyclerView, recyclerView);
    }

    @NonNull
    public static FragmentAiArtGuideFaqBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentAiArtGuideFaqBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_ai_art_guide_faq, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public RecyclerView getRoot() {
        return this.rootView;
    }
}
