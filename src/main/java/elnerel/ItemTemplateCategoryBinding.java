/*
 * Binds a template-category row made of a title, a "more" control and a RecyclerView, all under a
 * ConstraintLayout root. inflate creates the row and hands it to bind. bind requires five ids in a
 * fixed order and throws a NullPointerException naming the first one missing. It keeps
 * categoryTitle, moreBtn and recyclerView as fields, while moreImage and moreText are only checked
 * for presence.
 */
package elnerel;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvaza.editor.maker.base.widget.YoloTextView;
import com.candycut.video.editor.R;

public final class ItemTemplateCategoryBinding implements ViewBinding {

  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final YoloTextView categoryTitle;

  @NonNull
  public final LinearLayout moreBtn;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * moreImage and moreText arrive here but are dropped, so code that needs them has to look them
   * up again, for example through moreBtn.
   */
  private ItemTemplateCategoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull YoloTextView categoryTitle, @NonNull LinearLayout moreBtn,
      @NonNull AppCompatImageView moreImage, @NonNull YoloTextView moreText,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.categoryTitle = categoryTitle;
    this.moreBtn = moreBtn;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTemplateCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached, and the addView below is the only place attachment can
    // happen, which keeps bind's input the row's own root.
    View root = inflater.inflate(R.layout.item_template_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTemplateCategoryBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.categoryTitle;
      YoloTextView categoryTitle = ViewBindings.findChildViewById(rootView, id);
      if (categoryTitle == null) {
        break missingId;
      }

      id = R.id.moreBtn;
      LinearLayout moreBtn = ViewBindings.findChildViewById(rootView, id);
      if (moreBtn == null) {
        break missingId;
      }

      id = R.id.moreImage;
      AppCompatImageView moreImage = ViewBindings.findChildViewById(rootView, id);
      if (moreImage == null) {
        break missingId;
      }

      id = R.id.moreText;
      YoloTextView moreText = ViewBindings.findChildViewById(rootView, id);
      if (moreText == null) {
        break missingId;
      }

      // recyclerView is checked last, so a row missing both moreText and recyclerView reports only
      // moreText.
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The cast to ConstraintLayout happens after all five lookups, so a wrong root type surfaces
      // only once every id is present.
      return new ItemTemplateCategoryBinding((ConstraintLayout) rootView, categoryTitle, moreBtn,
          moreImage, moreText, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
