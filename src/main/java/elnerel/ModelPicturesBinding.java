/*
 * Binds a layout whose top view is itself a RecyclerView: inflate builds it, and bind wraps it
 * without any child lookup, so nothing can be reported missing.
 */
package elnerel;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.candycut.video.editor.R;

/**
 * Binds R.layout.model_pictures, a grid of pictures whose root is the list itself.
 */
public final class ModelPicturesBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView recyclerView;

  private ModelPicturesBinding(@NonNull RecyclerView rootView, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static ModelPicturesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated unattached so root is the list, then added to parent by hand if asked; parent may
    // be null only when attachToParent is false.
    View root = inflater.inflate(R.layout.model_pictures, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModelPicturesBinding bind(@NonNull View rootView) {
    // The same view fills both fields; a root that is not a RecyclerView fails here with
    // ClassCastException.
    return new ModelPicturesBinding((RecyclerView) rootView, (RecyclerView) rootView);
  }
}
