package sinemiseraneque;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

/** The bindings' name for androidx.viewbinding.ViewBindings. */
public final class ViewFinder {
  private ViewFinder() {}

  @Nullable
  public static <T extends View> T findChildViewById(View rootView, int id) {
    return ViewBindings.findChildViewById(rootView, id);
  }
}
