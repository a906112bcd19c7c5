/*
 * Binds dialog_storage_access_permission, whose root is a FrameLayout, and exposes the close icon,
 * confirm text and title. Only the three-argument inflate exists here, so callers must pick a
 * parent and an attachment choice explicitly. bind requires all five ids (close, confirm, icon,
 * tips and title) to resolve before anything is built.
 */
package elnerel;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvaza.editor.maker.base.widget.YoloTextView;
import com.candycut.video.editor.R;

public final class DialogStorageAccessPermissionBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatImageView close;

  @NonNull
  public final YoloTextView confirm;

  @NonNull
  public final YoloTextView title;

  /**
   * Private, so every instance passes through bind's checks and all exposed fields are non-null.
   */
  private DialogStorageAccessPermissionBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatImageView close, @NonNull YoloTextView confirm,
      @NonNull AppCompatImageView icon, @NonNull YoloTextView tips,
      @NonNull YoloTextView title) {
    this.rootView = rootView;
    this.close = close;
    this.confirm = confirm;
    this.title = title;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogStorageAccessPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the parent only supplies layout parameters; the explicit addView
    // below attaches it, so the view is never added twice.
    View root = inflater.inflate(R.layout.dialog_storage_access_permission, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogStorageAccessPermissionBinding bind(@NonNull View rootView) {
    // Lookups run in the order close, confirm, icon, tips, title, and the first null ends the
    // block. A tree missing both icon and title therefore reports only icon.
    int id;
    missingId: {
      id = R.id.close;
      AppCompatImageView close = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.confirm;
      YoloTextView confirm = (YoloTextView) ViewBindings.findChildViewById(rootView, id);
      if (confirm == null) {
        break missingId;
      }

      id = R.id.icon;
      AppCompatImageView icon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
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

      // Casting the root to FrameLayout requires the layout's top element to be one; otherwise
      // ClassCastException is thrown after all children were already found.
      return new DialogStorageAccessPermissionBinding((FrameLayout) rootView, close, confirm, icon,
          tips, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
