/*
 * Binds the template result layout to typed view references, including a nested binding for an
 * included failure view. The three-argument inflate inflates the layout and then calls bind. bind
 * looks up eighteen required children in a fixed order and throws on the first one missing. When
 * all are found, the private constructor stores them as final fields.
 */
package elnerel;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.alvaza.editor.maker.base.widget.RippleImageFilterView;
import com.alvaza.editor.maker.base.widget.YoloTextView;
import com.candycut.video.editor.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentVideoTemplateResultBinding implements ViewBinding {
  /**
   * Top-level view of the inflated layout, and the view that getRoot returns.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RippleImageFilterView back;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final YoloTextView change;

  /**
   * Holds a binding object rather than a View. bind builds it from the view with ID
   * image_load_failed, so callers reach the included layout's children through it.
   */
  @NonNull
  public final ImageLoadFailedBinding imageLoadFailed;

  @NonNull
  public final AppCompatImageView loading;

  @NonNull
  public final RecyclerView moreStyleRecyclerView;

  @NonNull
  public final ConstraintLayout playController;

  @NonNull
  public final LinearLayout save;

  @NonNull
  public final LinearLayout saveSuccessContainer;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final AppCompatSeekBar seekbar;

  @NonNull
  public final AppCompatImageView share;

  @NonNull
  public final YoloTextView videoDuration;

  @NonNull
  public final YoloTextView videoPosition;

  @NonNull
  public final AppCompatImageView videoStartIcon;

  @NonNull
  public final AppCompatImageView videoStopIcon;

  @NonNull
  public final VideoView videoView;

  /**
   * Stores the root and every child except moreStyle, which bind requires but no field keeps.
   */
  private FragmentVideoTemplateResultBinding(@NonNull ConstraintLayout rootView,
      @NonNull RippleImageFilterView back, @NonNull CardView cardView, @NonNull YoloTextView change,
      @NonNull ImageLoadFailedBinding imageLoadFailed, @NonNull AppCompatImageView loading,
      @NonNull YoloTextView moreStyle, @NonNull RecyclerView moreStyleRecyclerView,
      @NonNull ConstraintLayout playController, @NonNull LinearLayout save,
      @NonNull LinearLayout saveSuccessContainer, @NonNull ScrollView scrollView,
      @NonNull AppCompatSeekBar seekbar, @NonNull AppCompatImageView share,
      @NonNull YoloTextView videoDuration, @NonNull YoloTextView videoPosition,
      @NonNull AppCompatImageView videoStartIcon, @NonNull AppCompatImageView videoStopIcon,
      @NonNull VideoView videoView) {
    this.rootView = rootView;
    this.back = back;
    this.cardView = cardView;
    this.change = change;
    this.imageLoadFailed = imageLoadFailed;
    this.loading = loading;
    this.moreStyleRecyclerView = moreStyleRecyclerView;
    this.playController = playController;
    this.save = save;
    this.saveSuccessContainer = saveSuccessContainer;
    this.scrollView = scrollView;
    this.seekbar = seekbar;
    this.share = share;
    this.videoDuration = videoDuration;
    this.videoPosition = videoPosition;
    this.videoStartIcon = videoStartIcon;
    this.videoStopIcon = videoStopIcon;
    this.videoView = videoView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * This is the only inflate overload in the class. parent must be non-null whenever
   * attachToParent is true, because addView is called on it without a check.
   */
  @NonNull
  public static FragmentVideoTemplateResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the layout's own root, which bind needs.
    // The optional parent only supplies layout params, and attaching is done separately below.
    View root = inflater.inflate(R.layout.fragment_video_template_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVideoTemplateResultBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its resource name.
    int id;
    // Any failed check breaks out of this labeled block to the throw, and id still holds the last
    // ID searched. For example, if back and cardView are found but change is not, the message
    // names change.
    missingId: {
      id = R.id.back;
      // findChildViewById searches only the descendants of rootView and yields null when no
      // descendant has the ID.
      RippleImageFilterView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.cardView;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.change;
      YoloTextView change = ViewBindings.findChildViewById(rootView, id);
      if (change == null) {
        break missingId;
      }

      id = R.id.image_load_failed;
      // The included view is first fetched as a plain View. Its presence is checked before it is
      // wrapped, so a missing include is reported by its ID like any other child.
      View imageLoadFailed = ViewBindings.findChildViewById(rootView, id);
      if (imageLoadFailed == null) {
        break missingId;
      }
      // The wrapped result, not the raw View, is what reaches the constructor. This is why the
      // imageLoadFailed field has the binding type.
      ImageLoadFailedBinding binding_imageLoadFailed = ImageLoadFailedBinding.bind(imageLoadFailed);

      id = R.id.loading;
      AppCompatImageView loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.moreStyle;
      YoloTextView moreStyle = ViewBindings.findChildViewById(rootView, id);
      if (moreStyle == null) {
        break missingId;
      }

      id = R.id.moreStyleRecyclerView;
      RecyclerView moreStyleRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (moreStyleRecyclerView == null) {
        break missingId;
      }

      id = R.id.playController;
      ConstraintLayout playController = ViewBindings.findChildViewById(rootView, id);
      if (playController == null) {
        break missingId;
      }

      id = R.id.save;
      LinearLayout save = ViewBindings.findChildViewById(rootView, id);
      if (save == null) {
        break missingId;
      }

      id = R.id.saveSuccessContainer;
      LinearLayout saveSuccessContainer = ViewBindings.findChildViewById(rootView, id);
      if (saveSuccessContainer == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.seekbar;
      AppCompatSeekBar seekbar = ViewBindings.findChildViewById(rootView, id);
      if (seekbar == null) {
        break missingId;
      }

      id = R.id.share;
      AppCompatImageView share = ViewBindings.findChildViewById(rootView, id);
      if (share == null) {
        break missingId;
      }

      id = R.id.videoDuration;
      YoloTextView videoDuration = ViewBindings.findChildViewById(rootView, id);
      if (videoDuration == null) {
        break missingId;
      }

      id = R.id.videoPosition;
      YoloTextView videoPosition = ViewBindings.findChildViewById(rootView, id);
      if (videoPosition == null) {
        break missingId;
      }

      id = R.id.videoStartIcon;
      AppCompatImageView videoStartIcon = ViewBindings.findChildViewById(rootView, id);
      if (videoStartIcon == null) {
        break missingId;
      }

      id = R.id.videoStopIcon;
      AppCompatImageView videoStopIcon = ViewBindings.findChildViewById(rootView, id);
      if (videoStopIcon == null) {
        break missingId;
      }

      id = R.id.videoView;
      VideoView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      // Reached only after all eighteen lookups succeed. The cast requires the layout's root to be
      // a ConstraintLayout, and any other root type fails here with ClassCastException.
      return new FragmentVideoTemplateResultBinding((ConstraintLayout) rootView, back, cardView,
          change, binding_imageLoadFailed, loading, moreStyle, moreStyleRecyclerView,
          playController, save, saveSuccessContainer, scrollView, seekbar, share, videoDuration,
          videoPosition, videoStartIcon, videoStopIcon, videoView);
    }
    // Resolves the failing ID to its resource name for the exception message, so no binding is
    // returned with a null field.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
