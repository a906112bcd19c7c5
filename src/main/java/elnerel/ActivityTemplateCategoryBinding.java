/*
 * Binds the activity_template_category layout to fourteen typed views under a ConstraintLayout
 * root: a RecyclerView plus image views, YoloTextViews and LinearLayouts. The two inflate methods
 * create the tree and pass it to bind. bind checks each required id in declaration order and
 * throws a NullPointerException naming the first one missing. Only when all lookups succeed does
 * bind call the private constructor, so every public field of a finished binding is non-null and
 * fixed for its lifetime.
 */
package elnerel;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvaza.editor.maker.base.widget.YoloTextView;
import com.candycut.video.editor.R;

public final class ActivityTemplateCategoryBinding implements ViewBinding {

  /**
   * The view bind received, cast to ConstraintLayout. A different root type fails with
   * ClassCastException after all fourteen children are found.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView addVideoTimes;

  @NonNull
  public final AppCompatImageView back;

  @NonNull
  public final LinearLayout errorContainer;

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

  @NonNull
  public final YoloTextView title;

  @NonNull
  public final YoloTextView videoTimes;

  @NonNull
  public final LinearLayout videoTimesContainer;

  /**
   * Private, so bind is the only way to build one, and it only gets here with all fourteen views
   * found.
   */
  private ActivityTemplateCategoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView addVideoTimes, @NonNull AppCompatImageView back,
      @NonNull LinearLayout errorContainer, @NonNull AppCompatImageView loading,
      @NonNull YoloTextView loadingText, @NonNull YoloTextView networkSettings,
      @NonNull RecyclerView recyclerView, @NonNull LinearLayout retry,
      @NonNull AppCompatImageView retryIcon, @NonNull AppCompatImageView retryLoadingIcon,
      @NonNull YoloTextView retryText, @NonNull YoloTextView title, @NonNull YoloTextView videoTimes,
      @NonNull LinearLayout videoTimesContainer) {
    this.rootView = rootView;
    this.addVideoTimes = addVideoTimes;
    this.back = back;
    this.errorContainer = errorContainer;
    this.loading = loading;
    this.loadingText = loadingText;
    this.networkSettings = networkSettings;
    this.recyclerView = recyclerView;
    this.retry = retry;
    this.retryIcon = retryIcon;
    this.retryLoadingIcon = retryLoadingIcon;
    this.retryText = retryText;
    this.title = title;
    this.videoTimes = videoTimes;
    this.videoTimesContainer = videoTimesContainer;
  }

  // Returns the root view of this binding.
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Null parent and no attaching: the root is returned detached and without parent-derived layout
   * params.
   */
  @NonNull
  public static ActivityTemplateCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is used only for layout params while inflating. Attaching happens through addView, and
   * only when attachToParent is true, which then requires parent to be non-null.
   */
  @NonNull
  public static ActivityTemplateCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching, so the addView below is the single place the root
    // joins parent.
    View root = inflater.inflate(R.layout.activity_template_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTemplateCategoryBinding bind(@NonNull View rootView) {
    // Always set just before each lookup, so on a break it holds exactly the id that came back
    // null.
    int id;
    missingId: {
      // The order of these lookups decides which id is reported when several are missing. With
      // both title and videoTimes absent, only title is named, because its check runs first.
      id = R.id.addVideoTimes;
      AppCompatImageView addVideoTimes = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (addVideoTimes == null) {
        break missingId;
      }

      id = R.id.back;
      AppCompatImageView back = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.errorContainer;
      LinearLayout errorContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (errorContainer == null) {
        break missingId;
      }

      id = R.id.loading;
      AppCompatImageView loading = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.loadingText;
      YoloTextView loadingText = (YoloTextView) ViewBindings.findChildViewById(rootView, id);
      if (loadingText == null) {
        break missingId;
      }

      id = R.id.networkSettings;
      YoloTextView networkSettings = (YoloTextView) ViewBindings.findChildViewById(rootView, id);
      if (networkSettings == null) {
        break missingId;
      }

      // A view found under this id that is not a RecyclerView fails here with ClassCastException
      // rather than the missing-id error.
      id = R.id.recyclerView;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.retry;
      LinearLayout retry = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (retry == null) {
        break missingId;
      }

      id = R.id.retryIcon;
      AppCompatImageView retryIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (retryIcon == null) {
        break missingId;
      }

      id = R.id.retryLoadingIcon;
      AppCompatImageView retryLoadingIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (retryLoadingIcon == null) {
        break missingId;
      }

      id = R.id.retryText;
      YoloTextView retryText = (YoloTextView) ViewBindings.findChildViewById(rootView, id);
      if (retryText == null) {
        break missingId;
      }

      id = R.id.title;
      YoloTextView title = (YoloTextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.videoTimes;
      YoloTextView videoTimes = (YoloTextView) ViewBindings.findChildViewById(rootView, id);
      if (videoTimes == null) {
        break missingId;
      }

      id = R.id.videoTimesContainer;
      LinearLayout videoTimesContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (videoTimesContainer == null) {
        break missingId;
      }

      // Runs only if none of the fourteen checks broke out of the block.
      return new ActivityTemplateCategoryBinding((ConstraintLayout) rootView, addVideoTimes, back,
          errorContainer, loading, loadingText, networkSettings, recyclerView, retry, retryIcon,
          retryLoadingIcon, retryText, title, videoTimes, videoTimesContainer);
    }
    // Example: if every view up to retryText exists but title does not, id is R.id.title and the
    // thrown message ends with that full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
