/*
 * Binds the fragment_prompts layout: a ScrollView root holding one required FlexboxLayout, exposed
 * as cognitioqueenimsevere. deregionesde inflates the layout and passes the root to dalvalia,
 * which finds the child or throws naming it.
 */
package elnerel;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.candycut.video.editor.R;
import com.google.android.flexbox.FlexboxLayout;

public final class simiserain_2 implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final FlexboxLayout cognitioqueenimsevere;

  private simiserain_2(@NonNull ScrollView rootView,
      @NonNull FlexboxLayout flexBox) {
    this.rootView = rootView;
    this.cognitioqueenimsevere = flexBox;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static simiserain_2 deregionesde(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflated detached, so the parent only lends layout params; attaching, if requested, happens
    // in the next step.
    View root = inflater.inflate(R.layout.fragment_prompts, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return dalvalia(root);
  }

  @NonNull
  public static simiserain_2 dalvalia(@NonNull View rootView) {
    // On the first missing child, id holds its resource id for the error message.
    int id;
    missingId: {
      id = R.id.flexBox;
      // The id is searched among the descendants of rootView, not on rootView itself.
      FlexboxLayout flexBox = ViewBindings.findChildViewById(rootView, id);
      if (flexBox == null) {
        break missingId;
      }

      // The root must be a ScrollView; any other root type throws ClassCastException.
      return new simiserain_2((ScrollView) rootView, flexBox);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
