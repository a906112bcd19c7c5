/*
 * Binds the dialog_sensitive_words layout. Two factory methods inflate it, and both end in
 * dalvalia, which requires five children in order and throws naming the first one missing. Four of
 * those children are kept as public fields on a ConstraintLayout root; icon is checked but not
 * stored.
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

public final class sinemiseraneque_2 implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView cognitioqueenimsevere;

  @NonNull
  public final YoloTextView quasicognitioquedefinitio;

  @NonNull
  public final YoloTextView deregionesde;

  @NonNull
  public final YoloTextView istatotea;

  /**
   * icon is accepted only so that its presence is enforced; it is not assigned to a field.
   */
  private sinemiseraneque_2(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView close, @NonNull YoloTextView content,
      @NonNull AppCompatImageView icon, @NonNull YoloTextView remove, @NonNull YoloTextView tips) {
    this.rootView = rootView;
    this.cognitioqueenimsevere = close;
    this.quasicognitioquedefinitio = content;
    this.deregionesde = remove;
    this.istatotea = tips;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so the root's layout attributes are not turned
   * into layout params at this point.
   */
  @NonNull
  public static sinemiseraneque_2 deregionesde(@NonNull LayoutInflater inflater) {
    return istatotea(inflater, null, false);
  }

  @NonNull
  public static sinemiseraneque_2 istatotea(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the inflater uses parent only to build layout params; adding the
    // view is left to the next step.
    View root = inflater.inflate(R.layout.dialog_sensitive_words, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return dalvalia(root);
  }

  @NonNull
  public static sinemiseraneque_2 dalvalia(@NonNull View rootView) {
    // On the first missing child, id holds its resource id for the error message.
    int id;
    missingId: {
      id = R.id.close;
      // The generic result type is taken from the local variable, so a view of another class under
      // this id throws ClassCastException at this assignment.
      AppCompatImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.content;
      YoloTextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.icon;
      AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.remove;
      YoloTextView remove = ViewBindings.findChildViewById(rootView, id);
      if (remove == null) {
        break missingId;
      }

      id = R.id.tips;
      YoloTextView tips = ViewBindings.findChildViewById(rootView, id);
      if (tips == null) {
        break missingId;
      }

      // This cast succeeds only if the root is a ConstraintLayout.
      return new sinemiseraneque_2((ConstraintLayout) rootView, close, content, icon,
          remove, tips);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
