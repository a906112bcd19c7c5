/*
 * Wraps the settings screen layout and gives typed handles to its back icon, unsubscribe text and
 * list. A caller either goes through inflate, which passes the new root to bind, or calls bind on
 * a view that is already inflated. bind looks up each required child by ID and throws an exception
 * that names the first one it cannot find. The root must be a ConstraintLayout, because bind casts
 * it to that type.
 */
package elnerel;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.candycut.video.editor.R;

/** View binding for <code>R.layout.activity_settings</code>. */
public final class ActivitySettingsBinding implements ViewBinding {
    @NonNull private final ConstraintLayout rootView;

    @NonNull public final AppCompatImageView back;
    @NonNull public final TextView btnUnsubscribe;
    @NonNull public final RecyclerView list;

    private ActivitySettingsBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatImageView back, @NonNull TextView btnUnsubscribe,
            @NonNull RecyclerView list) {
        this.rootView = rootView;
        this.back = back;
        this.btnUnsubscribe = btnUnsubscribe;
        this.list = list;
    }

    @Override
    @NonNull public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * With no parent, the inflated root gets no layout params from a container and stays detached.
     */
    @NonNull public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is never asked to attach the view. When parent is non-null it still
        // supplies layout params, and attaching is done by hand below. If attachToParent is true,
        // parent must be non-null or addView throws.
        View root = inflater.inflate(R.layout.activity_settings, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull public static ActivitySettingsBinding bind(@NonNull View rootView) {
        int id;
        // The checks run in a fixed order: back, btn_unsubscribe, list. id always holds the ID
        // being checked, so the code after the block can name it. If both back and list were
        // absent, the message would name back.
        missingId: {
            id = R.id.back;
            AppCompatImageView back = ViewBindings.findChildViewById(rootView, id);
            if (back == null) {
                break missingId;
            }

            id = R.id.btn_unsubscribe;
            TextView btnUnsubscribe = ViewBindings.findChildViewById(rootView, id);
            if (btnUnsubscribe == null) {
                break missingId;
            }

            id = R.id.list;
            RecyclerView list = ViewBindings.findChildViewById(rootView, id);
            if (list == null) {
                break missingId;
            }

            return new ActivitySettingsBinding((ConstraintLayout) rootView, back, btnUnsubscribe,
                    list);
        }
        // getResourceName turns the numeric ID into its package:type/name form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
