/*
 * Binds a tab layout of an indicator and a name label: inflate builds it, and bind fetches both by
 * ID into a fixed holder. The indicator is held as a plain View, so any view type in the layout
 * satisfies it. The label must be the declared text view type, or the generic lookup's cast fails
 * on assignment.
 */
package elnerel;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvaza.editor.maker.base.widget.YoloTextView;
import com.candycut.video.editor.R;

/** View binding for R.layout.item_tab, the custom view of one help tab: its name over an indicator. */
public final class ItemTabBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View tabIndicator;

  @NonNull
  public final YoloTextView tabName;

  private ItemTabBinding(@NonNull LinearLayout rootView, @NonNull View tabIndicator,
      @NonNull YoloTextView tabName) {
    this.rootView = rootView;
    this.tabIndicator = tabIndicator;
    this.tabName = tabName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTabBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTabBinding bind(@NonNull View rootView) {
    int id = R.id.tabIndicator;
    View tabIndicator = ViewBindings.findChildViewById(rootView, id);
    // The indicator is looked up first; if it is missing, id still holds its ID, and the throw
    // below names it without trying the label.
    if (tabIndicator != null) {
      id = R.id.tabName;
      YoloTextView tabName = ViewBindings.findChildViewById(rootView, id);
      if (tabName != null) {
        return new ItemTabBinding((LinearLayout) rootView, tabIndicator, tabName);
      }
    }
    // Reached only when a lookup failed; id is the ID of whichever view was missing.
    throw new NullPointerException(
        "Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
