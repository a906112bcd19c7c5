/*
 * Binds a list screen built around a RecyclerView, with a loading indicator and text, a go-to-top
 * control, an error container, and retry and network-settings controls. Only the three-argument
 * inflate exists, so callers always state the parent and whether to attach; it inflates the layout
 * and passes the root to bind. bind looks up ten views in order and throws on the first absent
 * one. Otherwise it stores every one of them in a public final field next to the ConstraintLayout
 * root.
 */
package elnerel;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvaza.editor.maker.base.widget.YoloTextView;
import com.candycut.video.editor.R;

public final class FragmentInspirationsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout errorContainer;

  @NonNull
  public final ImageFilterView goToTop;

  @NonNull
  public final AppCompatImageView loading;

  @NonNull
  public final YoloTextView loadingText;

  @NonNull
  public final YoloTextView networkSettings;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final LinearLayout retry;

  @NonNull
  public final AppCompatImageView retryIcon;

  @NonNull
  public final AppCompatImageView retryLoadingIcon;

  @NonNull
  public final YoloTextView retryText;

  /**
   * Stores every argument unchanged; bind is the only caller, so each field is non-null once the
   * binding exists.
   */
  private FragmentInspirationsBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout errorContainer, @NonNull ImageFilterView goToTop,
      @NonNull AppCompatImageView loading, @NonNull YoloTextView loadingText,
      @NonNull YoloTextView networkSettings, @NonNull RecyclerView recyclerView,
      @NonNull LinearLayout retry, @NonNull AppCompatImageView retryIcon,
      @NonNull AppCompatImageView retryLoadingIcon, @NonNull YoloTextView retryText) {
    this.rootView = rootView;
    this.errorContainer = errorContainer;
    this.goToTop = goToTop;
    this.loading = loading;
    this.loadingText = loadingText;
    this.networkSettings = networkSettings;
    this.recyclerView = recyclerView;
    this.retry = retry;
    this.retryIcon = retryIcon;
    this.retryLoadingIcon = retryLoadingIcon;
    this.retryText = retryText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInspirationsBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // inflate is told not to attach, so the parent only shapes layout params and the call returns
    // the layout's own root; the manual addView follows. parent may be null only when
    // attachToParent is false.
    View root = inflater.inflate(R.layout.fragment_inspirations, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInspirationsBinding bind(@NonNull View rootView) {
    int id;
    // Each step records the id before searching, so the exception reports the first missing view
    // in this order; e.g. with only retryIcon absent, seven lookups pass, id equals
    // R.id.retryIcon, and control leaves the block.
    missingId: {
      id = R.id.errorContainer;
      LinearLayout errorContainer = ViewBindings.findChildViewById(rootView, id);
      if (errorContainer == null) {
        break missingId;
      }

      id = R.id.goToTop;
      ImageFilterView goToTop = ViewBindings.findChildViewById(rootView, id);
      if (goToTop == null) {
        break missingId;
      }

      id = R.id.loading;
      AppCompatImageView loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.loadingText;
      YoloTextView loadingText = ViewBindings.findChildViewById(rootView, id);
      if (loadingText == null) {
        break missingId;
      }

      id = R.id.networkSettings;
      YoloTextView networkSettings = ViewBindings.findChildViewById(rootView, id);
      if (networkSettings == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      // The RecyclerView is typed exactly; a view with this id of another class makes the
      // assignment throw ClassCastException instead of breaking out.
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.retry;
      LinearLayout retry = ViewBindings.findChildViewById(rootView, id);
      if (retry == null) {
        break missingId;
      }

      id = R.id.retryIcon;
      AppCompatImageView retryIcon = ViewBindings.findChildViewById(rootView, id);
      if (retryIcon == null) {
        break missingId;
      }

      id = R.id.retryLoadingIcon;
      AppCompatImageView retryLoadingIcon = ViewBindings.findChildViewById(rootView, id);
      if (retryLoadingIcon == null) {
        break missingId;
      }

      id = R.id.retryText;
      YoloTextView retryText = ViewBindings.findChildViewById(rootView, id);
      if (retryText == null) {
        break missingId;
      }

      // Reached only if all ten views were found; a root that is not a ConstraintLayout makes the
      // cast throw.
      return new FragmentInspirationsBinding((ConstraintLayout) rootView, errorContainer, goToTop,
          loading, loadingText, networkSettings, recyclerView, retry, retryIcon, retryLoadingIcon,
          retryText);
    }
    // The failure is reported as a NullPointerException whose message carries the full resource
    // name of the missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
