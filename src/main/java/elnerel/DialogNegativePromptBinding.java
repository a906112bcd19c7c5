/*
 * Binds the dialog_negative_prompt layout, exposing its clear icon, done text and negative-prompt
 * edit field, and also requiring negativePromptPro and negativePromptTitle to be present. inflate
 * creates the tree and delegates to bind. bind searches the tree for each of the five ids in a
 * fixed order, then either returns a holder or throws an exception that names the first id it
 * could not find.
 */
package elnerel;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvaza.editor.maker.base.widget.YoloTextView;
import com.candycut.video.editor.R;

public final class DialogNegativePromptBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView clear;

  @NonNull
  public final YoloTextView done;

  @NonNull
  public final AppCompatEditText etNegativePrompt;

  /**
   * Private, so instances come only from bind, which reaches this call only after every lookup
   * returned non-null.
   */
  private DialogNegativePromptBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView clear, @NonNull YoloTextView done,
      @NonNull AppCompatEditText etNegativePrompt, @NonNull AppCompatImageView negativePromptPro,
      @NonNull YoloTextView negativePromptTitle) {
    this.rootView = rootView;
    this.clear = clear;
    this.done = done;
    this.etNegativePrompt = etNegativePrompt;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for no parent and no attachment, leaving the returned root detached for the caller
   * to place.
   */
  @NonNull
  public static DialogNegativePromptBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNegativePromptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_negative_prompt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNegativePromptBinding bind(@NonNull View rootView) {
    // id is reassigned before each lookup and left unchanged by the break, so after the labeled
    // block it holds the first id that was not found. For example, if clear and done are found but
    // etNegativePrompt is not, the message names etNegativePrompt's resource entry.
    int id;
    missingId: {
      id = R.id.clear;
      AppCompatImageView clear = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (clear == null) {
        break missingId;
      }

      id = R.id.done;
      YoloTextView done = (YoloTextView) ViewBindings.findChildViewById(rootView, id);
      if (done == null) {
        break missingId;
      }

      id = R.id.etNegativePrompt;
      AppCompatEditText etNegativePrompt = (AppCompatEditText) ViewBindings.findChildViewById(rootView, id);
      if (etNegativePrompt == null) {
        break missingId;
      }

      id = R.id.negativePromptPro;
      AppCompatImageView negativePromptPro = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (negativePromptPro == null) {
        break missingId;
      }

      id = R.id.negativePromptTitle;
      YoloTextView negativePromptTitle = (YoloTextView) ViewBindings.findChildViewById(rootView, id);
      if (negativePromptTitle == null) {
        break missingId;
      }

      // The root cast runs only after all five children resolved, so a wrong root type surfaces as
      // ClassCastException rather than the missing-view message.
      return new DialogNegativePromptBinding((ConstraintLayout) rootView, clear, done,
          etNegativePrompt, negativePromptPro, negativePromptTitle);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, which makes the
    // exception text readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
