package sinemiseraneque;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

/** The bindings' name for androidx.viewbinding.ViewBindings. */
public final class cognitioqueenimsevere_2 {
  private cognitioqueenimsevere_2() {}

  @Nullable
  public static <T extends View> T dalvalia(View rootView, int id) {
    return ViewBindings.findChildViewById(rootView, id);
  }
}
