/*
 * Binds the item_ai_art_result layout, a ConstraintLayout root with a single ImageFilterView named
 * cover. inflate builds and optionally attaches the view, then bind resolves cover or throws a
 * NullPointerException naming its id.
 */
package elnerel;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.candycut.video.editor.R;

public final class ItemAiArtResultBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageFilterView cover;

  private ItemAiArtResultBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageFilterView cover) {
    this.rootView = rootView;
    this.cover = cover;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAiArtResultBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing the parent without attaching gives the item layout params from that container.
    // Attaching is a separate addView call, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_ai_art_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAiArtResultBinding bind(@NonNull View rootView) {
    int missingId;
    missingId: {
        // The typed assignment throws ClassCastException if the view with this id is not an
        // ImageFilterView or a subclass of it.
        ImageFilterView cover = ViewBindings.findChildViewById(rootView, R.id.cover);
        if (cover == null) {
          missingId = R.id.cover;
          break missingId;
        }

        return new ItemAiArtResultBinding((ConstraintLayout) rootView, cover);
    }
    String resourceName =
        rootView.getResources().getResourceName(missingId);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
}
