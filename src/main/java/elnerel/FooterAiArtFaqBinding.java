/*
 * Binds the footer_ai_art_faq layout, whose FrameLayout root holds a single required LinearLayout,
 * contactUs. inflate creates the view tree and passes it to bind, which looks up that child and
 * builds the binding.
 */
package elnerel;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.candycut.video.editor.R;

public final class FooterAiArtFaqBinding implements ViewBinding {

    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final LinearLayout contactUs;

    private FooterAiArtFaqBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout contactUs) {
        this.rootView = rootView;
        this.contactUs = contactUs;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FooterAiArtFaqBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching, so the root itself and not the parent is bound; a true
        // attachToParent needs a non-null parent.
        View root = inflater.inflate(R.layout.footer_ai_art_faq, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FooterAiArtFaqBinding bind(@NonNull View rootView) {
        int id = R.id.contactUs;
        LinearLayout contactUs = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
        // With only one lookup the error is built inline, naming the resource so that a layout
        // lacking contactUs fails at bind time with a readable message.
        if (contactUs == null) {
            String name = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: " + name);
        }
        return new FooterAiArtFaqBinding((FrameLayout) rootView, contactUs);
    }
}
