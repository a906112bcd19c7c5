/*
 * Binds the my-work delete dialog layout, whose root is a FrameLayout. Only the three-argument
 * inflate is offered, so callers choose the parent and the attach flag explicitly, or call bind on
 * an existing view. bind requires seven ids, including a Guideline, an icon, a tips text and a
 * title, but keeps only cancel, close and confirm as fields. A missing id ends the checks early
 * and is reported by name in a NullPointerException.
 */
package elnerel;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvaza.editor.maker.base.widget.YoloTextView;
import com.candycut.video.editor.R;

public final class DialogMyWorkDeleteBinding implements ViewBinding {

  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final YoloTextView cancel;

  @NonNull
  public final AppCompatImageView close;

  @NonNull
  public final YoloTextView confirm;

  /**
   * guideline, icon, tips and title are accepted but not stored, so they must exist for
   * construction without being reachable afterwards.
   */
  private DialogMyWorkDeleteBinding(@NonNull FrameLayout rootView, @NonNull YoloTextView cancel,
      @NonNull AppCompatImageView close, @NonNull YoloTextView confirm,
      @NonNull Guideline guideline, @NonNull AppCompatImageView icon, @NonNull YoloTextView tips,
      @NonNull YoloTextView title) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.close = close;
    this.confirm = confirm;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMyWorkDeleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A null parent is allowed here only while attachToParent is false, because the attach step
    // below calls addView on it.
    View root = inflater.inflate(R.layout.dialog_my_work_delete, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMyWorkDeleteBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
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

      // The Guideline is looked up like any other view, so a layout without it fails to bind even
      // though no field exposes it.
      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.icon;
      AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.tips;
      YoloTextView tips = ViewBindings.findChildViewById(rootView, id);
      if (tips == null) {
        break missingId;
      }

      id = R.id.title;
      YoloTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root is cast to FrameLayout, so this binding cannot wrap a layout whose top view is a
      // different type.
      return new DialogMyWorkDeleteBinding((FrameLayout) rootView, cancel, close, confirm, guideline,
          icon, tips, title);
    }
    // Example: if cancel, close and confirm are found but guideline is not, the exception names
    // the guideline entry, and the later ids are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
