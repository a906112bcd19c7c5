/*
 * Binds a dialog layout rooted in a ConstraintLayout to its cancel and exit text views. The
 * inflate overloads create the tree and hand it to bind. bind requires the cancel, content, exit
 * and title children, checked in that order, before it builds the instance.
 */
package elnerel;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvaza.editor.maker.base.widget.YoloTextView;
import com.candycut.video.editor.R;

public final class DialogGenerateExitBinding implements ViewBinding {

  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final YoloTextView cancel;

  @NonNull
  public final YoloTextView exit;

  private DialogGenerateExitBinding(@NonNull ConstraintLayout rootView,
      @NonNull YoloTextView cancel, @NonNull YoloTextView content, @NonNull YoloTextView exit,
      @NonNull YoloTextView title) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.exit = exit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGenerateExitBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and does not attach, so the root's layout params come only from the layout
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGenerateExitBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot stays false so the returned view is the dialog root; attaching, if asked,
    // happens on the next lines.
    View root = inflater.inflate(R.layout.dialog_generate_exit, parent, false);
    // A true flag with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGenerateExitBinding bind(@NonNull View rootView) {

    int id;
    // The order of lookups decides which id is reported: with both content and title missing, the
    // message names content.
    missingId: {
      // Stops at the first missing child view and reports its ID.
      id = R.id.cancel;
      YoloTextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.content;
      YoloTextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.exit;
      YoloTextView exit = ViewBindings.findChildViewById(rootView, id);
      if (exit == null) {
        break missingId;
      }

      id = R.id.title;
      YoloTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new DialogGenerateExitBinding((ConstraintLayout) rootView, cancel, content, exit,
          title);
    }
    // Builds the message from the resource name of the id that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
