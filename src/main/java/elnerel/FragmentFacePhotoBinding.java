/*
 * Binds a layout whose top view is a RecyclerView: inflate builds the tree and bind wraps it, with
 * no child lookups and so no missing-ID check.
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
 * Binds R.layout.fragment_face_photo, a grid of pictures whose root is the list itself.
 */
public final class FragmentFacePhotoBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView recyclerView;

  private FragmentFacePhotoBinding(@NonNull RecyclerView rootView, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFacePhotoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_face_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFacePhotoBinding bind(@NonNull View rootView) {
    // Both fields get the same object, since the list is the root; a root of any other type fails
    // this cast with ClassCastException rather than the NullPointerException the other bindings
    // throw.
    return new FragmentFacePhotoBinding((RecyclerView) rootView, (RecyclerView) rootView);
  }
}
