/*
 * Binds the waiting-tips dialog layout, requiring close, content, dearUsers and team views under a
 * ConstraintLayout root. inflate creates the tree and hands it to bind. bind checks the four ids
 * in that order and throws a NullPointerException naming the first one it cannot find. Only the
 * close image is kept as a field.
 */
package elnerel;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvaza.editor.maker.base.widget.YoloTextView;
import com.candycut.video.editor.R;

public final class DialogSdTaskWaitTipsBinding implements ViewBinding {

  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView close;

  /**
   * content, dearUsers and team are required by bind but are not stored, so callers reach only
   * close and the root.
   */
  private DialogSdTaskWaitTipsBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView close, @NonNull YoloTextView content,
      @NonNull YoloTextView dearUsers, @NonNull YoloTextView team) {
    this.rootView = rootView;
    this.close = close;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSdTaskWaitTipsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSdTaskWaitTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false, the returned root is left detached even when a parent is given.
    // The parent then only shapes its layout parameters.
    View root = inflater.inflate(R.layout.dialog_sd_task_wait_tips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSdTaskWaitTipsBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.close;
      AppCompatImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.content;
      YoloTextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.dearUsers;
      YoloTextView dearUsers = ViewBindings.findChildViewById(rootView, id);
      if (dearUsers == null) {
        break missingId;
      }

      id = R.id.team;
      YoloTextView team = ViewBindings.findChildViewById(rootView, id);
      if (team == null) {
        break missingId;
      }

      // Reached only when all four lookups returned non-null, so every field set by the
      // constructor is non-null as annotated.
      return new DialogSdTaskWaitTipsBinding((ConstraintLayout) rootView, close, content,
          dearUsers, team);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
