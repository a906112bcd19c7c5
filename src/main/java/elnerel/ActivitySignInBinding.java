/*
 * Binds the sign-in layout's root and three of its child views, found by id, into final fields for
 * screen code. Inflation goes through bind, which requires six ids under the root and throws
 * naming the first one absent. The app icon, background and title must exist too, though only the
 * back button, the bottom background and the sign-in container are kept.
 */
package elnerel;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvaza.editor.maker.base.widget.YoloTextView;
import com.candycut.video.editor.R;

public final class ActivitySignInBinding implements ViewBinding {

  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView backButton;

  @NonNull
  public final View bottomBackground;

  @NonNull
  public final LinearLayout signIn;

  private ActivitySignInBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView appIcon, @NonNull AppCompatImageView backButton,
      @NonNull AppCompatImageView background, @NonNull View bottomBackground,
      @NonNull LinearLayout signIn, @NonNull YoloTextView title) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.bottomBackground = bottomBackground;
    this.signIn = signIn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySignInBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is neither attached nor given layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySignInBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot stays false so inflate returns the layout's own root; parent is used only for
    // layout params. It must be non-null when attachToParent is true, since addView is then called
    // on it.
    View root = inflater.inflate(R.layout.activity_sign_in, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySignInBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in this order and id is updated before each one, so the exception after the
    // block reports the first missing view. For example, with appIcon present and back missing,
    // the message names R.id.back.
    missingId: {
      id = R.id.appIcon;
      AppCompatImageView appIcon = ViewBindings.findChildViewById(rootView, id);
      if (appIcon == null) {
        break missingId;
      }

      id = R.id.back;
      AppCompatImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.background;
      AppCompatImageView background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      id = R.id.bottomBackground;
      View bottomBackground = ViewBindings.findChildViewById(rootView, id);
      if (bottomBackground == null) {
        break missingId;
      }

      id = R.id.signIn;
      // The generic lookup returns whatever view carries this id, so a view of another type here
      // fails with ClassCastException at this assignment.
      LinearLayout signIn = ViewBindings.findChildViewById(rootView, id);
      if (signIn == null) {
        break missingId;
      }

      id = R.id.title;
      YoloTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root cast throws ClassCastException unless the inflated top view is a
      // ConstraintLayout.
      return new ActivitySignInBinding((ConstraintLayout) rootView, appIcon, backButton, background,
          bottomBackground, signIn, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
