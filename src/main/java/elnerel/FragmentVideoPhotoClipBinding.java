/*
 * Gives typed access to the named views of the photo clip fragment layout. inflate creates the
 * tree without letting the inflater attach it, optionally adds it to a parent, and calls bind.
 * bind checks the four ids in order, stores every view it finds, and throws a NullPointerException
 * naming the first one missing. The root must be a ConstraintLayout for the final cast to succeed.
 */
package elnerel;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.candycut.video.editor.R;
import com.yalantis.ucrop.view.UCropView;

public final class FragmentVideoPhotoClipBinding implements ViewBinding {
  /**
   * Held as ConstraintLayout because bind casts the root to that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView back;

  @NonNull
  public final RelativeLayout next;

  @NonNull
  public final RecyclerView scaleRecyclerView;

  /**
   * Crop view from the uCrop library. The binding only holds the reference and does no crop setup
   * itself.
   */
  @NonNull
  public final UCropView uCrop;

  private FragmentVideoPhotoClipBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView back, @NonNull RelativeLayout next,
      @NonNull RecyclerView scaleRecyclerView, @NonNull UCropView uCrop) {
    this.rootView = rootView;
    this.back = back;
    this.next = next;
    this.scaleRecyclerView = scaleRecyclerView;
    this.uCrop = uCrop;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVideoPhotoClipBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the layout root; parent is used only for layout
    // parameters. A true attachToParent with a null parent throws at addView.
    View root = inflater.inflate(R.layout.fragment_video_photo_clip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVideoPhotoClipBinding bind(@NonNull View rootView) {
    // A failed lookup leaves the block with the missing view's id in id.
    int id;
    // Lookups run back, next, scaleRecyclerView, uCrop. For example, a layout lacking
    // scaleRecyclerView leaves id at R.id.scaleRecyclerView and never reaches the uCrop lookup.
    missingId: {
      id = R.id.back;
      AppCompatImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.next;
      RelativeLayout next = ViewBindings.findChildViewById(rootView, id);
      if (next == null) {
        break missingId;
      }

      id = R.id.scaleRecyclerView;
      RecyclerView scaleRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (scaleRecyclerView == null) {
        break missingId;
      }

      id = R.id.uCrop;
      UCropView uCrop = ViewBindings.findChildViewById(rootView, id);
      if (uCrop == null) {
        break missingId;
      }

      // All four views are stored. The cast here fails with ClassCastException if the root is not
      // a ConstraintLayout.
      return new FragmentVideoPhotoClipBinding((ConstraintLayout) rootView, back, next,
          scaleRecyclerView, uCrop);
    }
    // Converts the failing id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
