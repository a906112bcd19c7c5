package estdeomnia;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import androidx.appcompat.widget.AppCompatImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.candycut.video.editor.R;

/** View binding for R.layout.popup_loading. */
public final class PopupLoadingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView ivLoading;

  private PopupLoadingBinding(@NonNull LinearLayout rootView, @NonNull AppCompatImageView ivLoading) {
    this.rootView = rootView;
    this.ivLoading = ivLoading;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.popup_loading, null, false));
  }

  @NonNull
  public static PopupLoadingBinding bind(@NonNull View rootView) {
    int id;

    id = R.id.ivLoading;
    AppCompatImageView ivLoading = ViewBindings.findChildViewById(rootView, id);
    if (ivLoading == null) {
      throw missing(rootView, id);
    }
    return new PopupLoadingBinding((LinearLayout) rootView, ivLoading);
  }

  private static NullPointerException missing(View rootView, int id) {
    return new NullPointerException(
        "Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
