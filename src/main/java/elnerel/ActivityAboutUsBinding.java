/*
 * Wraps the about-us layout so callers reach its views through typed fields instead of repeated id
 * lookups. Either inflate overload inflates the layout and hands the root to bind. bind looks up
 * seven views in a fixed order and builds the instance through the private constructor. A binding
 * exists only when every required view was found, and getRoot returns the same ConstraintLayout
 * that bind received.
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

public final class ActivityAboutUsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final YoloTextView appVersion;

  @NonNull
  public final AppCompatImageView back;

  @NonNull
  public final View background;

  @NonNull
  public final LinearLayout privacyPolicy;

  @NonNull
  public final LinearLayout termsOfService;

  /**
   * Receives every looked-up view, including appName and icon, but keeps fields only for the root
   * and five of them; bind is the only caller.
   */
  private ActivityAboutUsBinding(@NonNull ConstraintLayout rootView,
      @NonNull YoloTextView appName, @NonNull YoloTextView appVersion,
      @NonNull AppCompatImageView back, @NonNull View background, @NonNull AppCompatImageView icon,
      @NonNull LinearLayout privacyPolicy, @NonNull LinearLayout termsOfService) {
    this.rootView = rootView;
    this.appVersion = appVersion;
    this.back = back;
    this.background = background;
    this.privacyPolicy = privacyPolicy;
    this.termsOfService = termsOfService;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAboutUsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is attached
    // nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAboutUsBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Passes false even when attaching, so the parent only supplies layout params and the returned
    // view is the layout's own root; it is added by hand below. With attachToParent true, parent
    // must be non-null or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.activity_about_us, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAboutUsBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the last attempted lookup, so a break leaves it on the first missing view;
    // e.g. if back is absent, appName and appVersion pass, id is R.id.back, and the message names
    // back's resource.
    missingId: {
      id = R.id.appName;
      YoloTextView appName = ViewBindings.findChildViewById(rootView, id);
      if (appName == null) {
        break missingId;
      }

      id = R.id.appVersion;
      YoloTextView appVersion = ViewBindings.findChildViewById(rootView, id);
      if (appVersion == null) {
        break missingId;
      }

      id = R.id.back;
      AppCompatImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.background;
      View background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      id = R.id.icon;
      AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.privacyPolicy;
      LinearLayout privacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (privacyPolicy == null) {
        break missingId;
      }

      id = R.id.termsOfService;
      LinearLayout termsOfService = ViewBindings.findChildViewById(rootView, id);
      if (termsOfService == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the inflated root is not a ConstraintLayout.
      return new ActivityAboutUsBinding((ConstraintLayout) rootView, appName, appVersion, back,
          background, icon, privacyPolicy, termsOfService);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
