/*
 * Wraps the delete-account layout so callers reach its views as typed fields instead of repeating
 * id lookups. A caller either calls inflate, which then hands the new view to bind, or passes an
 * existing view straight to bind. bind checks seven ids in a fixed order and builds the instance
 * only when every one is found; the first absent id stops the checks and is reported by its
 * resource name in a NullPointerException. The root and five of the checked views are kept as
 * fields.
 */
package elnerel;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvaza.editor.maker.base.widget.YoloTextView;
import com.candycut.video.editor.R;

public final class ActivityDeleteAccountBinding implements ViewBinding {

  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView back;

  @NonNull
  public final AppCompatTextView deleteAccountButton;

  @NonNull
  public final YoloTextView tips1;

  @NonNull
  public final YoloTextView tips2;

  @NonNull
  public final YoloTextView tips3;

  /**
   * subtitle and title are passed in but not stored, so they matter only because bind refuses to
   * build without them.
   */
  private ActivityDeleteAccountBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView back, @NonNull AppCompatTextView deleteAccountButton,
      @NonNull YoloTextView subtitle, @NonNull YoloTextView tips1, @NonNull YoloTextView tips2,
      @NonNull YoloTextView tips3, @NonNull YoloTextView title) {
    this.rootView = rootView;
    this.back = back;
    this.deleteAccountButton = deleteAccountButton;
    this.tips1 = tips1;
    this.tips2 = tips2;
    this.tips3 = tips3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeleteAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeleteAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false means the inflater never attaches the view itself, and bind always receives
    // the layout's own root. A non-null parent still supplies the layout parameters for that root.
    View root = inflater.inflate(R.layout.activity_delete_account, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, otherwise this call throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeleteAccountBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.back;
      AppCompatImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.delete_account_button;
      AppCompatTextView deleteAccountButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteAccountButton == null) {
        break missingId;
      }

      id = R.id.subtitle;
      YoloTextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.tips1;
      YoloTextView tips1 = ViewBindings.findChildViewById(rootView, id);
      if (tips1 == null) {
        break missingId;
      }

      id = R.id.tips2;
      YoloTextView tips2 = ViewBindings.findChildViewById(rootView, id);
      if (tips2 == null) {
        break missingId;
      }

      id = R.id.tips3;
      YoloTextView tips3 = ViewBindings.findChildViewById(rootView, id);
      if (tips3 == null) {
        break missingId;
      }

      id = R.id.title;
      YoloTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast runs only after every lookup has passed, so a root that is not a ConstraintLayout
      // fails with a ClassCastException rather than a missing-id message.
      return new ActivityDeleteAccountBinding((ConstraintLayout) rootView, back,
          deleteAccountButton, subtitle, tips1, tips2, tips3, title);
    }
    // Example: if back is found but delete_account_button is not, id still holds
    // R.id.delete_account_button here, and the message names that entry in package:type/entry
    // form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
