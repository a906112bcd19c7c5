/*
 * Binds the views of layout R.layout.dialog_confirm_delete, rooted in a ConstraintLayout, to typed
 * public fields. deregionesde inflates the layout, optionally attaches it to parent, and passes
 * the root to dalvalia. dalvalia requires five children by id and throws NullPointerException
 * naming the first missing one.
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

public final class definitiotuvisa_2 implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the YoloTextView found under R.id.cancel.
   */
  @NonNull
  public final YoloTextView cognitioqueenimsevere;

  /**
   * Holds the AppCompatImageView found under R.id.close.
   */
  @NonNull
  public final AppCompatImageView quasicognitioquedefinitio;

  /**
   * Holds the YoloTextView found under R.id.delete.
   */
  @NonNull
  public final YoloTextView deregionesde;

  private definitiotuvisa_2(@NonNull ConstraintLayout rootView,
      @NonNull YoloTextView cancel, @NonNull AppCompatImageView close, @NonNull YoloTextView delete,
      @NonNull AppCompatImageView icon, @NonNull YoloTextView info) {
    this.rootView = rootView;
    this.cognitioqueenimsevere = cancel;
    this.quasicognitioquedefinitio = close;
    this.deregionesde = delete;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static definitiotuvisa_2 deregionesde(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that the addView below is the only attachment; parent may be null
    // when attachToParent is false.
    View root = inflater.inflate(R.layout.dialog_confirm_delete, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return dalvalia(root);
  }

  @NonNull
  public static definitiotuvisa_2 dalvalia(@NonNull View rootView) {
    // Looks up every required child; the first missing one is reported by resource name.
    int id;
    // Any break lands on the throw after this block, with id set to the child that was not found.
    missingId: {
      id = R.id.cancel;
      YoloTextView cancel = (YoloTextView) ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.close;
      AppCompatImageView close = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.delete;
      YoloTextView delete = (YoloTextView) ViewBindings.findChildViewById(rootView, id);
      if (delete == null) {
        break missingId;
      }

      id = R.id.icon;
      AppCompatImageView icon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.info;
      YoloTextView info = (YoloTextView) ViewBindings.findChildViewById(rootView, id);
      if (info == null) {
        break missingId;
      }

      return new definitiotuvisa_2((ConstraintLayout) rootView, cancel, close, delete, icon,
          info);
    }
    // Example: if cancel and close exist but delete does not, id is R.id.delete, and the message
    // ends with that full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
