/*
 * Binds the purchase screen layout to typed view references so callers can reach its children
 * without repeated lookups. Both inflate overloads end in bind, and bind can also be called on a
 * root that is already inflated. bind checks every required child in a fixed order and throws on
 * the first one that is absent. Otherwise it passes all found views to the private constructor,
 * which keeps a subset of them as public final fields that are never reassigned.
 */
package elnerel;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.alvaza.editor.maker.base.widget.GoProAnimationView;
import com.alvaza.editor.maker.base.widget.YoloTextView;
import com.alvaza.editor.maker.view.AssetsVideoView;
import com.candycut.video.editor.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Instances come only from bind, so every public field refers to a view that was present when the
 * binding was made.
 */
public final class ActVideoPurchaseBinding implements ViewBinding {
  /**
   * Top-level view of the inflated layout, and the view that getRoot returns.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View backgroundCover;

  @NonNull
  public final View bottomPaddingContent;

  @NonNull
  public final GoProAnimationView continueContainer;

  @NonNull
  public final View foregroundCover;

  @NonNull
  public final AssetsVideoView headVideo;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final View proImage;

  @NonNull
  public final RecyclerView rvPurchaseList;

  @NonNull
  public final TextView tvHint;

  @NonNull
  public final TextView tvRestore;

  @NonNull
  public final LinearLayout privatePolicy;

  /**
   * Keeps the root and eleven children. The other six arguments (bottomLayout, btnContinue, desc,
   * title, videoContent, videoIcon) must be found by bind, but no field stores them.
   */
  private ActVideoPurchaseBinding(@NonNull ConstraintLayout rootView,
      @NonNull View backgroundCover, @NonNull ConstraintLayout bottomLayout,
      @NonNull View bottomPaddingContent, @NonNull YoloTextView btnContinue,
      @NonNull GoProAnimationView continueContainer, @NonNull YoloTextView desc,
      @NonNull View foregroundCover, @NonNull AssetsVideoView headVideo,
      @NonNull AppCompatImageView ivClose, @NonNull LinearLayout privatePolicy,
      @NonNull View proImage, @NonNull RecyclerView rvPurchaseList, @NonNull YoloTextView title,
      @NonNull TextView tvHint, @NonNull TextView tvRestore, @NonNull ConstraintLayout videoContent,
      @NonNull ImageView videoIcon) {
    this.rootView = rootView;
    this.backgroundCover = backgroundCover;
    this.bottomPaddingContent = bottomPaddingContent;
    this.continueContainer = continueContainer;
    this.foregroundCover = foregroundCover;
    this.headVideo = headVideo;
    this.ivClose = ivClose;
    this.proImage = proImage;
    this.rvPurchaseList = rvPurchaseList;
    this.tvHint = tvHint;
    this.tvRestore = tvRestore;
    this.privatePolicy = privatePolicy;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActVideoPurchaseBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout params from a container and is not attached to
    // one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActVideoPurchaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. A given parent only supplies layout params, and attaching
    // happens below through addView, so bind receives the layout's own root rather than the parent
    // that inflate would otherwise return.
    View root = inflater.inflate(R.layout.act_video_purchase, parent, false);
    // parent must be non-null whenever attachToParent is true, because it is dereferenced without
    // a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActVideoPurchaseBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its resource name.
    int id;
    // A failed lookup breaks out of this labeled block to the throw below, and id still holds the
    // ID just searched. For example, if background_cover is found but bottomLayout is not, the
    // second check breaks and the message names bottomLayout.
    missingId: {
      id = R.id.background_cover;
      // findChildViewById searches only below rootView, not rootView itself, and returns null when
      // no descendant has the ID.
      View backgroundCover = ViewBindings.findChildViewById(rootView, id);
      if (backgroundCover == null) {
        break missingId;
      }

      id = R.id.bottomLayout;
      ConstraintLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.bottomPaddingContent;
      View bottomPaddingContent = ViewBindings.findChildViewById(rootView, id);
      if (bottomPaddingContent == null) {
        break missingId;
      }

      id = R.id.btn_continue;
      YoloTextView btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.continue_container;
      GoProAnimationView continueContainer = ViewBindings.findChildViewById(rootView, id);
      if (continueContainer == null) {
        break missingId;
      }

      id = R.id.desc;
      YoloTextView desc = ViewBindings.findChildViewById(rootView, id);
      if (desc == null) {
        break missingId;
      }

      id = R.id.foreground_cover;
      View foregroundCover = ViewBindings.findChildViewById(rootView, id);
      if (foregroundCover == null) {
        break missingId;
      }

      id = R.id.head_video;
      AssetsVideoView headVideo = ViewBindings.findChildViewById(rootView, id);
      if (headVideo == null) {
        break missingId;
      }

      id = R.id.iv_close;
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.private_policy;
      LinearLayout privatePolicy = ViewBindings.findChildViewById(rootView, id);
      if (privatePolicy == null) {
        break missingId;
      }

      id = R.id.proImage;
      View proImage = ViewBindings.findChildViewById(rootView, id);
      if (proImage == null) {
        break missingId;
      }

      id = R.id.rv_purchase_list;
      RecyclerView rvPurchaseList = ViewBindings.findChildViewById(rootView, id);
      if (rvPurchaseList == null) {
        break missingId;
      }

      id = R.id.title;
      YoloTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_hint;
      TextView tvHint = ViewBindings.findChildViewById(rootView, id);
      if (tvHint == null) {
        break missingId;
      }

      id = R.id.tv_restore;
      TextView tvRestore = ViewBindings.findChildViewById(rootView, id);
      if (tvRestore == null) {
        break missingId;
      }

      id = R.id.videoContent;
      ConstraintLayout videoContent = ViewBindings.findChildViewById(rootView, id);
      if (videoContent == null) {
        break missingId;
      }

      id = R.id.video_icon;
      ImageView videoIcon = ViewBindings.findChildViewById(rootView, id);
      if (videoIcon == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups succeed. The cast requires the layout's root to be
      // a ConstraintLayout, and any other root type fails here with ClassCastException.
      return new ActVideoPurchaseBinding((ConstraintLayout) rootView, backgroundCover, bottomLayout,
          bottomPaddingContent, btnContinue, continueContainer, desc, foregroundCover, headVideo,
          ivClose, privatePolicy, proImage, rvPurchaseList, title, tvHint, tvRestore, videoContent,
          videoIcon);
    }
    // Converts the numeric ID into its full resource name so the message is readable. Throwing
    // here means no binding is ever returned with a null field.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
