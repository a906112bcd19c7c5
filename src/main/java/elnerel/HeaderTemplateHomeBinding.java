/*
 * Wraps the header_template_home layout, giving typed access to an ImageFilterView, a RecyclerView
 * and a YoloTextView under a ConstraintLayout root. inflate, offered only in its three-argument
 * form, builds the tree and hands it to bind. bind looks up the three children in order and fails
 * with a NullPointerException naming the first missing id.
 */
package elnerel;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvaza.editor.maker.base.widget.YoloTextView;
import com.candycut.video.editor.R;

public final class HeaderTemplateHomeBinding implements ViewBinding {

  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageFilterView banner;

  @NonNull
  public final RecyclerView categoryRecyclerView;

  @NonNull
  public final YoloTextView forYouTitle;

  /**
   * Private, so instances come only from bind after its three lookups succeed.
   */
  private HeaderTemplateHomeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageFilterView banner, @NonNull RecyclerView categoryRecyclerView,
      @NonNull YoloTextView forYouTitle) {
    this.rootView = rootView;
    this.banner = banner;
    this.categoryRecyclerView = categoryRecyclerView;
    this.forYouTitle = forYouTitle;
  }

  // Returns the root view of this binding.
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * parent provides layout params during inflation. The root is added to parent only when
   * attachToParent is true, which then needs a non-null parent.
   */
  @NonNull
  public static HeaderTemplateHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.header_template_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderTemplateHomeBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it identifies the missing view.
    int id;
    missingId: {
      id = R.id.banner;
      ImageFilterView banner = (ImageFilterView) ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.categoryRecyclerView;
      RecyclerView categoryRecyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (categoryRecyclerView == null) {
        break missingId;
      }

      id = R.id.forYouTitle;
      YoloTextView forYouTitle = (YoloTextView) ViewBindings.findChildViewById(rootView, id);
      if (forYouTitle == null) {
        break missingId;
      }

      // Reached only when banner, categoryRecyclerView and forYouTitle were all found. A
      // non-ConstraintLayout root throws ClassCastException here.
      return new HeaderTemplateHomeBinding((ConstraintLayout) rootView, banner,
          categoryRecyclerView, forYouTitle);
    }
    // Example: if banner exists but categoryRecyclerView does not, id is R.id.categoryRecyclerView
    // and its full resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
