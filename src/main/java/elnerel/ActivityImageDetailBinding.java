/*
 * Binds the image-detail screen, which holds a cover image and a video player with seek bar,
 * position and duration labels, plus close, delete, save, share and create controls. The inflate
 * overloads inflate the layout and pass its root to bind. bind looks up sixteen views in order,
 * stops at the first one that is absent, and otherwise builds the instance. Fifteen of those views
 * are exposed as final fields, and getRoot returns the root ConstraintLayout.
 */
package elnerel;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvaza.editor.maker.base.widget.YoloTextView;
import com.candycut.video.editor.R;

public final class ActivityImageDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView close;

  @NonNull
  public final ImageFilterView cover;

  @NonNull
  public final ConstraintLayout create;

  @NonNull
  public final AppCompatImageView delete;

  @NonNull
  public final ConstraintLayout playController;

  @NonNull
  public final AppCompatImageView save;

  @NonNull
  public final LinearLayout saveSuccessContainer;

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
  public final AppCompatImageView videoStop;

  @NonNull
  public final VideoView videoView;

  @NonNull
  public final ConstraintLayout videoViewContainer;

  /**
   * The text view arrives as a parameter but is assigned to no field, so callers cannot reach it
   * through the binding.
   */
  private ActivityImageDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView close, @NonNull ImageFilterView cover, @NonNull ConstraintLayout create,
      @NonNull AppCompatImageView delete, @NonNull ConstraintLayout playController,
      @NonNull AppCompatImageView save, @NonNull LinearLayout saveSuccessContainer,
      @NonNull AppCompatSeekBar seekbar, @NonNull AppCompatImageView share,
      @NonNull YoloTextView text, @NonNull YoloTextView videoDuration,
      @NonNull YoloTextView videoPosition,
      @NonNull AppCompatImageView videoStartIcon, @NonNull AppCompatImageView videoStop,
      @NonNull VideoView videoView, @NonNull ConstraintLayout videoViewContainer) {
    this.rootView = rootView;
    this.close = close;
    this.cover = cover;
    this.create = create;
    this.delete = delete;
    this.playController = playController;
    this.save = save;
    this.saveSuccessContainer = saveSuccessContainer;
    this.seekbar = seekbar;
    this.share = share;
    this.videoDuration = videoDuration;
    this.videoPosition = videoPosition;
    this.videoStartIcon = videoStartIcon;
    this.videoStop = videoStop;
    this.videoView = videoView;
    this.videoViewContainer = videoViewContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityImageDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a detached inflate: with no parent there are no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityImageDetailBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; attaching happens below, so bind always gets the layout's root
    // rather than the parent. attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.activity_image_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityImageDetailBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup overwrites id before searching, so breaking out of this labeled block leaves id
    // on the first missing view in this order. Views are searched for under rootView by id; if one
    // exists but is of another class, the assignment throws ClassCastException rather than
    // breaking.
    missingId: {
      id = R.id.close;
      // close is typed as a plain ImageView, so any ImageView subclass with this id satisfies the
      // lookup.
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.cover;
      ImageFilterView cover = ViewBindings.findChildViewById(rootView, id);
      if (cover == null) {
        break missingId;
      }

      id = R.id.create;
      ConstraintLayout create = ViewBindings.findChildViewById(rootView, id);
      if (create == null) {
        break missingId;
      }

      id = R.id.delete;
      AppCompatImageView delete = ViewBindings.findChildViewById(rootView, id);
      if (delete == null) {
        break missingId;
      }

      id = R.id.playController;
      ConstraintLayout playController = ViewBindings.findChildViewById(rootView, id);
      if (playController == null) {
        break missingId;
      }

      id = R.id.save;
      AppCompatImageView save = ViewBindings.findChildViewById(rootView, id);
      if (save == null) {
        break missingId;
      }

      id = R.id.saveSuccessContainer;
      LinearLayout saveSuccessContainer = ViewBindings.findChildViewById(rootView, id);
      if (saveSuccessContainer == null) {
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

      // text must be present for binding to succeed, even though the result exposes no field for
      // it.
      id = R.id.text;
      YoloTextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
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

      id = R.id.videoStop;
      AppCompatImageView videoStop = ViewBindings.findChildViewById(rootView, id);
      if (videoStop == null) {
        break missingId;
      }

      id = R.id.videoView;
      // The VideoView is found like the others; this binding does not touch playback and only
      // hands the view out.
      VideoView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      id = R.id.videoViewContainer;
      ConstraintLayout videoViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (videoViewContainer == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups succeeded; the root must be a ConstraintLayout or
      // the cast throws.
      return new ActivityImageDetailBinding((ConstraintLayout) rootView, close, cover, create,
          delete, playController, save, saveSuccessContainer, seekbar, share, text, videoDuration,
          videoPosition, videoStartIcon, videoStop, videoView, videoViewContainer);
    }
    // getResourceName gives the full package:type/entry name, e.g. ending in id/videoStop when
    // only that view is missing; the failure surfaces as a NullPointerException, not a resource
    // error.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
