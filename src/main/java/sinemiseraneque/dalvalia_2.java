package sinemiseraneque;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * The bindings' name for androidx.viewbinding.ViewBinding; cognitioqueenimsevere() is getRoot().
 * A binding overrides one of the two; the other hands on to it.
 */
public interface dalvalia_2 extends ViewBinding {
  @NonNull
  default View cognitioqueenimsevere() {
    return getRoot();
  }

  @NonNull
  @Override
  default View getRoot() {
    return cognitioqueenimsevere();
  }
}
