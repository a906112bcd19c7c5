/*
 * Wraps layout R.layout.activity_ai_art_generate, whose root is itself a FragmentContainerView, in
 * a binding. dalvalia does no child lookup, so the root and cognitioqueenimsevere refer to the
 * same view.
 */
package elnerel;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import com.candycut.video.editor.R;

public final class deregionesde_2 implements ViewBinding {
  @NonNull
  private final FragmentContainerView rootView;

  @NonNull
  public final FragmentContainerView cognitioqueenimsevere;

  private deregionesde_2(@NonNull FragmentContainerView rootView,
      @NonNull FragmentContainerView fragmentContainer) {
    this.rootView = rootView;
    this.cognitioqueenimsevere = fragmentContainer;
  }

  @Override
  @NonNull
  public FragmentContainerView getRoot() {
    return rootView;
  }

  @NonNull
  public static deregionesde_2 deregionesde(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so istatotea never calls addView.
    return istatotea(inflater, null, false);
  }

  @NonNull
  public static deregionesde_2 istatotea(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_ai_art_generate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return dalvalia(root);
  }

  @NonNull
  public static deregionesde_2 dalvalia(@NonNull View rootView) {
    // A null rootView fails here with message rootView, before the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the inflated root is not a FragmentContainerView.
    FragmentContainerView fragmentContainer = (FragmentContainerView) rootView;

    return new deregionesde_2((FragmentContainerView) rootView, fragmentContainer);
  }
}
