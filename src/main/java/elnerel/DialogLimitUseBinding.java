/*
 * Maps the limit-use dialog layout to typed view fields. inflate creates the layout and passes its
 * root to bind, which looks up nine child views by id and builds the binding only when all of them
 * exist. The fields are final and set once in the private constructor, so a binding always holds
 * views from the one layout it was bound to.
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

import com.alvaza.editor.maker.base.widget.GoProAnimationView;
import com.alvaza.editor.maker.base.widget.YoloTextView;
import com.candycut.video.editor.R;

/** View binding for R.layout.dialog_limit_use, the dialog shown when the free uses run out. */
public final class DialogLimitUseBinding implements ViewBinding {
  /**
   * A FrameLayout because bind casts the root to that type; a layout whose root is another type
   * fails there with a ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final YoloTextView aiArtAdsContent;

  @NonNull
  public final AppCompatImageView close;

  @NonNull
  public final GoProAnimationView goPro;

  @NonNull
  public final AppCompatImageView loadingAnim;

  @NonNull
  public final AppCompatImageView loadingIcon;

  @NonNull
  public final LinearLayout loadingLayout;

  @NonNull
  public final AppCompatImageView reloadIcon;

  @NonNull
  public final LinearLayout watchAd;

  @NonNull
  public final YoloTextView watchAdText;

  /**
   * Private, so bind is the only way to get a binding, and every field is checked before it gets
   * here.
   */
  private DialogLimitUseBinding(@NonNull FrameLayout rootView, @NonNull YoloTextView aiArtAdsContent, @NonNull AppCompatImageView close, @NonNull GoProAnimationView goPro, @NonNull AppCompatImageView loadingAnim, @NonNull AppCompatImageView loadingIcon, @NonNull LinearLayout loadingLayout, @NonNull AppCompatImageView reloadIcon, @NonNull LinearLayout watchAd, @NonNull YoloTextView watchAdText) {
    this.rootView = rootView;
    this.aiArtAdsContent = aiArtAdsContent;
    this.close = close;
    this.goPro = goPro;
    this.loadingAnim = loadingAnim;
    this.loadingIcon = loadingIcon;
    this.loadingLayout = loadingLayout;
    this.reloadIcon = reloadIcon;
    this.watchAd = watchAd;
    this.watchAdText = watchAdText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLimitUseBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // parent is passed only so its layout params are applied; attaching is done separately below.
    View root = inflater.inflate(R.layout.dialog_limit_use, parent, false);
    if (attachToParent) {
      // parent must be non-null here whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLimitUseBinding bind(@NonNull View rootView) {
    // Reassigned before each lookup, so missing() reports the id that failed.
    int id;

    id = R.id.aiArtAdsContent;
    // findChildViewById is generic, so the found view is cast to the declared type on assignment;
    // a view of another class under this id throws ClassCastException, not the missing-view error.
    YoloTextView aiArtAdsContent = ViewBindings.findChildViewById(rootView, id);
    if (aiArtAdsContent == null) {
      // Lookups stop at the first absent view, and the later ones are never attempted.
      throw missing(rootView, id);
    }

    id = R.id.close;
    AppCompatImageView close = ViewBindings.findChildViewById(rootView, id);
    if (close == null) {
      throw missing(rootView, id);
    }

    id = R.id.goPro;
    GoProAnimationView goPro = ViewBindings.findChildViewById(rootView, id);
    if (goPro == null) {
      throw missing(rootView, id);
    }

    id = R.id.loadingAnim;
    AppCompatImageView loadingAnim = ViewBindings.findChildViewById(rootView, id);
    if (loadingAnim == null) {
      throw missing(rootView, id);
    }

    id = R.id.loadingIcon;
    AppCompatImageView loadingIcon = ViewBindings.findChildViewById(rootView, id);
    if (loadingIcon == null) {
      throw missing(rootView, id);
    }

    id = R.id.loadingLayout;
    LinearLayout loadingLayout = ViewBindings.findChildViewById(rootView, id);
    if (loadingLayout == null) {
      throw missing(rootView, id);
    }

    id = R.id.reloadIcon;
    AppCompatImageView reloadIcon = ViewBindings.findChildViewById(rootView, id);
    if (reloadIcon == null) {
      throw missing(rootView, id);
    }

    id = R.id.watchAd;
    LinearLayout watchAd = ViewBindings.findChildViewById(rootView, id);
    if (watchAd == null) {
      throw missing(rootView, id);
    }

    id = R.id.watchAdText;
    YoloTextView watchAdText = ViewBindings.findChildViewById(rootView, id);
    if (watchAdText == null) {
      throw missing(rootView, id);
    }

    // All nine lookups have passed, and the cast of the root is the last check.
    return new DialogLimitUseBinding((FrameLayout) rootView, aiArtAdsContent, close, goPro, loadingAnim, loadingIcon, loadingLayout, reloadIcon, watchAd, watchAdText);
  }

  /**
   * Builds the exception rather than throwing it, so each call site can throw it and the compiler
   * sees bind end there; the message carries the full resource name, such as "package:id/watchAd".
   */
  private static NullPointerException missing(View rootView, int id) {
    return new NullPointerException(
        "Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
