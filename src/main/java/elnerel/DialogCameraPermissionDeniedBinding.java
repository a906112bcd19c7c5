package elnerel;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.alvaza.editor.maker.base.widget.YoloTextView;
import com.candycut.video.editor.R;

/**
 * Binds R.layout.dialog_camera_permission_denied: the close button and the allow button.
 */
public final class DialogCameraPermissionDeniedBinding implements sinemiseraneque.dalvalia_2 {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView close;

  @NonNull
  public final YoloTextView allowButton;

  private DialogCameraPermissionDeniedBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView close, @NonNull YoloTextView allowButton) {
    this.rootView = rootView;
    this.close = close;
    this.allowButton = allowButton;
  }

  @Override
  @NonNull
  public LinearLayout cognitioqueenimsevere() {
    return rootView;
  }

  @NonNull
  public static DialogCameraPermissionDeniedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_camera_permission_denied, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCameraPermissionDeniedBinding bind(@NonNull View rootView) {
    int id = R.id.close;
    AppCompatImageView close = sinemiseraneque.cognitioqueenimsevere_2.dalvalia(rootView, id);
    if (close != null) {
      id = R.id.allowButton;
      YoloTextView allowButton = sinemiseraneque.cognitioqueenimsevere_2.dalvalia(rootView, id);
      if (allowButton != null) {
        return new DialogCameraPermissionDeniedBinding((LinearLayout) rootView, close, allowButton);
      }
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
