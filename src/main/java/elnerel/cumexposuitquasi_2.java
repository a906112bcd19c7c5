/*
 * Binds the views of layout R.layout.fragment_ai_art_generating, rooted in a ConstraintLayout, to
 * six typed public fields. Two entry points lead to dalvalia. deregionesde inflates with no parent
 * by delegating to istatotea. istatotea inflates against an optional parent and attaches on
 * request. dalvalia verifies each child by id and builds the binding, or throws
 * NullPointerException naming the first absent id.
 */
package elnerel;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvaza.editor.maker.base.widget.YoloTextView;
import com.candycut.video.editor.R;

public final class cumexposuitquasi_2 implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the AppCompatImageView found under R.id.close.
   */
  @NonNull
  public final AppCompatImageView cognitioqueenimsevere;

  /**
   * Holds the AppCompatImageView found under R.id.loading.
   */
  @NonNull
  public final AppCompatImageView quasicognitioquedefinitio;

  /**
   * Holds the YoloTextView found under R.id.progressText.
   */
  @NonNull
  public final YoloTextView deregionesde;

  /**
   * Holds the YoloTextView found under R.id.tips.
   */
  @NonNull
  public final YoloTextView istatotea;

  /**
   * Holds the AppCompatImageView found under R.id.vipBanner.
   */
  @NonNull
  public final AppCompatImageView comiteturenimipsum;

  /**
   * Holds the YoloTextView found under R.id.waitTips.
   */
  @NonNull
  public final YoloTextView enimiustuset;

  private cumexposuitquasi_2(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView close, @NonNull AppCompatImageView loading,
      @NonNull YoloTextView progressText, @NonNull YoloTextView tips,
      @NonNull AppCompatImageView vipBanner, @NonNull YoloTextView waitTips) {
    this.rootView = rootView;
    this.cognitioqueenimsevere = close;
    this.quasicognitioquedefinitio = loading;
    this.deregionesde = progressText;
    this.istatotea = tips;
    this.comiteturenimipsum = vipBanner;
    this.enimiustuset = waitTips;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static cumexposuitquasi_2 deregionesde(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no parent-derived layout parameters, and passing false
    // keeps istatotea from calling addView on null.
    return istatotea(inflater, null, false);
  }

  @NonNull
  public static cumexposuitquasi_2 istatotea(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating unattached, then adding below, keeps attachment under this method's control while
    // still using parent for layout parameters.
    View root = inflater.inflate(R.layout.fragment_ai_art_generating, parent, false);
    if (attachToParent) {
      // parent must be non-null here, or addView throws NullPointerException.
      parent.addView(root);
    }
    return dalvalia(root);
  }

  @NonNull
  public static cumexposuitquasi_2 dalvalia(@NonNull View rootView) {
    // Looks up every required child; the first missing one is reported by resource name.
    int id;
    // A break from this block skips construction and falls through to the throw, with id naming
    // the failed lookup.
    missingId: {
      id = R.id.close;
      AppCompatImageView close = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.loading;
      AppCompatImageView loading = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.progressText;
      YoloTextView progressText = (YoloTextView) ViewBindings.findChildViewById(rootView, id);
      if (progressText == null) {
        break missingId;
      }

      id = R.id.tips;
      YoloTextView tips = (YoloTextView) ViewBindings.findChildViewById(rootView, id);
      if (tips == null) {
        break missingId;
      }

      id = R.id.vipBanner;
      AppCompatImageView vipBanner = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (vipBanner == null) {
        break missingId;
      }

      id = R.id.waitTips;
      YoloTextView waitTips = (YoloTextView) ViewBindings.findChildViewById(rootView, id);
      if (waitTips == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; other root classes throw ClassCastException.
      return new cumexposuitquasi_2((ConstraintLayout) rootView, close, loading,
          progressText, tips, vipBanner, waitTips);
    }
    // Example: if close and loading are found but progressText is not, id is R.id.progressText,
    // and the message ends with that full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
