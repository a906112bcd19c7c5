/*
 * Binds the views of layout R.layout.dialog_ai_art_remove_watermark, whose root is a FrameLayout,
 * to typed public fields. Callers inflate through deregionesde, which passes the inflated root to
 * dalvalia. dalvalia looks up seven children by id in a fixed order. It either builds the binding
 * or throws NullPointerException naming the first id it could not find. Fields are final and set
 * once in the private constructor, so each binding reflects one inflated view tree.
 */
package elnerel;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvaza.editor.maker.base.widget.YoloTextView;
import com.candycut.video.editor.R;

public final class cumantesi_2 implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Holds the AppCompatImageView found under R.id.close.
   */
  @NonNull
  public final AppCompatImageView cognitioqueenimsevere;

  /**
   * Holds the LinearLayout found under R.id.goPro.
   */
  @NonNull
  public final LinearLayout quasicognitioquedefinitio;

  /**
   * Holds the YoloTextView found under R.id.watchAd.
   */
  @NonNull
  public final YoloTextView deregionesde;

  private cumantesi_2(@NonNull FrameLayout rootView,
      @NonNull AppCompatImageView close, @NonNull ImageFilterView cover,
      @NonNull LinearLayout goPro, @NonNull Guideline guideline2, @NonNull YoloTextView tips,
      @NonNull YoloTextView title, @NonNull YoloTextView watchAd) {
    this.rootView = rootView;
    this.cognitioqueenimsevere = close;
    this.quasicognitioquedefinitio = goPro;
    this.deregionesde = watchAd;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static cumantesi_2 deregionesde(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false lets a non-null parent supply layout parameters for the
    // root without adding it. Any attaching happens on the next lines, after inflation.
    View root = inflater.inflate(R.layout.dialog_ai_art_remove_watermark, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return dalvalia(root);
  }

  @NonNull
  public static cumantesi_2 dalvalia(@NonNull View rootView) {
    // Looks up every required child; the first missing one is reported by resource name.
    int id;
    // Any break out of this labeled block skips the return and lands on the throw below, with id
    // still holding the lookup that failed.
    missingId: {
      id = R.id.close;
      AppCompatImageView close = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.cover;
      ImageFilterView cover = (ImageFilterView) ViewBindings.findChildViewById(rootView, id);
      if (cover == null) {
        break missingId;
      }

      id = R.id.goPro;
      LinearLayout goPro = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (goPro == null) {
        break missingId;
      }

      id = R.id.guideline2;
      Guideline guideline2 = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guideline2 == null) {
        break missingId;
      }

      id = R.id.tips;
      YoloTextView tips = (YoloTextView) ViewBindings.findChildViewById(rootView, id);
      if (tips == null) {
        break missingId;
      }

      id = R.id.title;
      YoloTextView title = (YoloTextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.watchAd;
      YoloTextView watchAd = (YoloTextView) ViewBindings.findChildViewById(rootView, id);
      if (watchAd == null) {
        break missingId;
      }

      // The cast assumes the layout root is a FrameLayout; a different root class throws
      // ClassCastException here.
      return new cumantesi_2((FrameLayout) rootView, close, cover, goPro,
          guideline2, tips, title, watchAd);
    }
    // Example: if close is found but cover is not, id is R.id.cover here, and the message ends
    // with the full resource name for id/cover.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
