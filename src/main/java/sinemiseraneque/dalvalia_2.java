package sinemiseraneque;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/** The bindings' name for androidx.viewbinding.ViewBinding; cognitioqueenimsevere() is getRoot(). */
public interface dalvalia_2 extends ViewBinding {
  @NonNull
  View cognitioqueenimsevere();

  @NonNull
  @Override
  default View getRoot() {
    return cognitioqueenimsevere();
  }
}
