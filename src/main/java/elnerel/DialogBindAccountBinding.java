/*
 * Wraps the dialog_bind_account layout so callers reach its cancel, close and confirm children
 * through typed fields instead of repeated id lookups. inflate builds the view tree and passes its
 * root to bind. bind checks that the cancel, close, confirm, info and title children are all
 * present before creating the object. An absent child ends binding with a NullPointerException
 * naming its id, and the root must be a ConstraintLayout because bind casts it.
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

public final class DialogBindAccountBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final YoloTextView cancel;

  @NonNull
  public final AppCompatImageView close;

  @NonNull
  public final YoloTextView confirm;

  private DialogBindAccountBinding(@NonNull ConstraintLayout rootView, @NonNull YoloTextView cancel,
      @NonNull AppCompatImageView close, @NonNull YoloTextView confirm,
      @NonNull YoloTextView info, @NonNull YoloTextView title) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.close = close;
    this.confirm = confirm;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBindAccountBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent fixed to false still lets a non-null parent supply layout
    // params, and the inflated root is returned rather than the parent. Attaching is then done by
    // hand, so a true flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.dialog_bind_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBindAccountBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out to the error below.
    int id;
    // The labeled block lets any failed lookup jump straight past the return. id keeps the value
    // last assigned, so the message names exactly the child that was missing; a missing info child
    // reports a name ending in id/info.
    missingId: {
      id = R.id.cancel;
      YoloTextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.close;
      AppCompatImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.confirm;
      YoloTextView confirm = ViewBindings.findChildViewById(rootView, id);
      if (confirm == null) {
        break missingId;
      }

      id = R.id.info;
      YoloTextView info = ViewBindings.findChildViewById(rootView, id);
      if (info == null) {
        break missingId;
      }

      id = R.id.title;
      YoloTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new DialogBindAccountBinding((ConstraintLayout) rootView, cancel, close, confirm, info,
          title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
