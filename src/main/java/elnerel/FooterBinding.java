/*
 * Binds the footer layout, a FrameLayout root containing a loading image, a loadingStatus
 * container and a notLoadingStatus image, to final typed fields. inflate builds the tree and calls
 * bind, which resolves the three children in order. It either constructs the binding or throws a
 * NullPointerException naming the first missing id.
 */
package elnerel;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.candycut.video.editor.R;

public final class FooterBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatImageView  loading;

  @NonNull
  public final LinearLayout  loadingStatus;

  @NonNull
  public final AppCompatImageView  notLoadingStatus;

  private FooterBinding(@NonNull FrameLayout rootView, @NonNull
      AppCompatImageView  loading, @NonNull LinearLayout  loadingStatus,
      @NonNull AppCompatImageView  notLoadingStatus) {
    this.rootView = rootView;
    this. loading =  loading;
    this. loadingStatus =  loadingStatus;
    this. notLoadingStatus =  notLoadingStatus;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FooterBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // There is only this three-argument inflate. parent may be null when attachToParent is false,
    // but must be non-null when it is true, since addView is called on it directly.
    View root = inflater.inflate(R.layout.footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FooterBinding bind(@NonNull View rootView) {
    int missingId;
    missingId: {
        // Checked first, so a layout missing both loading and notLoadingStatus reports only
        // loading.
        AppCompatImageView  loading = ViewBindings.findChildViewById(rootView, R.id.loading);
        if (loading == null) {
          missingId = R.id.loading;
          break missingId;
        }

        LinearLayout  loadingStatus = ViewBindings.findChildViewById(rootView, R.id.loadingStatus);
        if (loadingStatus == null) {
          missingId = R.id.loadingStatus;
          break missingId;
        }

        AppCompatImageView  notLoadingStatus = ViewBindings.findChildViewById(rootView, R.id.notLoadingStatus);
        if (notLoadingStatus == null) {
          missingId = R.id.notLoadingStatus;
          break missingId;
        }

        // The FrameLayout cast happens after all three lookups, so a root of another ViewGroup
        // class fails with ClassCastException, not the missing-view message.
        return new FooterBinding((FrameLayout) rootView, loading, loadingStatus,
            notLoadingStatus);
    }
    String resourceName =
        rootView.getResources().getResourceName(missingId);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
}
