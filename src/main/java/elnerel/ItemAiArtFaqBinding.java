/*
 * Binds one FAQ list item whose LinearLayout root holds a header row with an arrow and title, plus
 * a nested RecyclerView. Only the three-argument inflate exists, suited to adapters that pass the
 * parent for layout parameters without attaching. bind looks up arrow, header, recyclerView and
 * title in order and throws a NullPointerException naming the first one absent. All four found
 * views are stored as fields.
 */
package elnerel;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvaza.editor.maker.base.widget.YoloTextView;
import com.candycut.video.editor.R;

public final class ItemAiArtFaqBinding implements ViewBinding {

  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView arrow;

  @NonNull
  public final LinearLayout header;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final YoloTextView title;

  private ItemAiArtFaqBinding(@NonNull LinearLayout rootView, @NonNull AppCompatImageView arrow,
      @NonNull LinearLayout header, @NonNull RecyclerView recyclerView,
      @NonNull YoloTextView title) {
    this.rootView = rootView;
    this.arrow = arrow;
    this.header = header;
    this.recyclerView = recyclerView;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAiArtFaqBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Item views are normally inflated with attachToParent false, in which case the parent
    // contributes only layout parameters and the view is not added here.
    View root = inflater.inflate(R.layout.item_ai_art_faq, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAiArtFaqBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.arrow;
      AppCompatImageView arrow = ViewBindings.findChildViewById(rootView, id);
      if (arrow == null) {
        break missingId;
      }

      id = R.id.header;
      // header is itself a LinearLayout, and the lookup searches the whole tree under rootView.
      // arrow and title can therefore sit inside header and still be found.
      LinearLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.title;
      YoloTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Both the root and header are cast or typed as LinearLayout, so changing either layout type
      // requires changing this binding too.
      return new ItemAiArtFaqBinding((LinearLayout) rootView, arrow, header, recyclerView, title);
    }
    // The name comes from the resources of rootView, so the message reflects the id still held
    // when the checks stopped.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
