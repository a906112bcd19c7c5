/*
 * Wraps the fragment_media layout, whose root is itself a RecyclerView. There are no children to
 * look up, so getRoot and cognitioqueenimsevere return the same view object.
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

/**
 * FragmentMediaBinding
 */
public final class haecenimeam_2 implements ViewBinding {
    @NonNull
    private final RecyclerView rootView;
    @NonNull
    public final RecyclerView cognitioqueenimsevere;

    private haecenimeam_2(@NonNull RecyclerView rootView, @NonNull RecyclerView recyclerView) {
        this.rootView = rootView;
        this.cognitioqueenimsevere = recyclerView;
    }

    @Override
    @NonNull
    public RecyclerView getRoot() {
        return rootView;
    }

    @NonNull
    public static haecenimeam_2 deregionesde(
            @NonNull LayoutInflater inflater,
            ViewGroup parent,
            boolean attachToParent) {
        // Inflating unattached returns the RecyclerView itself, which dalvalia then casts.
        View root = inflater.inflate(R.layout.fragment_media, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return dalvalia(root);
    }

    @NonNull
    public static haecenimeam_2 dalvalia(@NonNull View rootView) {
        // A null root fails here with the message rootView. A root that is not a RecyclerView
        // fails at the cast below with a ClassCastException.
        Objects.requireNonNull(rootView, "rootView");

        RecyclerView recyclerView = (RecyclerView) rootView;

        return new haecenimeam_2((RecyclerView) rootView, recyclerView);
    }
}
