/*
 * Binds a browser screen's layout of a WebView and a ProgressBar in a FrameLayout. inflate builds
 * it with no parent, and bind looks up both children in order, throwing the exception from missing
 * if either is absent.
 */
package estdeomnia;

import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.candycut.video.editor.R;

/** View binding for R.layout.activity_browser_toolbar. */
public final class ActivityBrowserToolbarBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final WebView webView;


  @NonNull
  public final ProgressBar progressBar;

  private ActivityBrowserToolbarBinding(@NonNull FrameLayout rootView, @NonNull WebView webView, @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.webView = webView;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBrowserToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from its XML layout attributes until it is
    // added to a container, and it is never attached here.
    return bind(inflater.inflate(R.layout.activity_browser_toolbar, null, false));
  }

  @NonNull
  public static ActivityBrowserToolbarBinding bind(@NonNull View rootView) {
    int id;

    id = R.id.webView;
    WebView webView = ViewBindings.findChildViewById(rootView, id);
    if (webView == null) {
      throw missing(rootView, id);
    }

    id = R.id.progressBar;
    ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
    if (progressBar == null) {
      throw missing(rootView, id);
    }
    return new ActivityBrowserToolbarBinding((FrameLayout) rootView, webView, progressBar);
  }

  /**
   * Returns the exception rather than throwing it, so bind can write throw missing(...), which
   * tells the compiler the method ends there.
   */
  private static NullPointerException missing(View rootView, int id) {
    return new NullPointerException(
        "Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
