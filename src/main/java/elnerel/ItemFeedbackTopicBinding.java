/*
 * Binds a list item layout whose root is itself a single YoloTextView, so the same view serves as
 * both the root and the name field.
 */
package elnerel;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.alvaza.editor.maker.base.widget.YoloTextView;
import com.candycut.video.editor.R;

import java.util.Objects;

public final class ItemFeedbackTopicBinding implements ViewBinding {

  @NonNull
  private final YoloTextView rootView;

  @NonNull
  public final YoloTextView name;

  private ItemFeedbackTopicBinding(@NonNull YoloTextView rootView, @NonNull YoloTextView name) {
    this.rootView = rootView;
    this.name = name;
  }

  @Override
  @NonNull
  public YoloTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFeedbackTopicBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Only this three-argument inflate exists, so callers always give a parent and an attach flag.
    View root = inflater.inflate(R.layout.item_feedback_topic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFeedbackTopicBinding bind(@NonNull View rootView) {
    // Rejects a null root with a NullPointerException whose message is rootView, before any cast.
    Objects.requireNonNull(rootView, "rootView");
    // No child lookup is done; the cast throws ClassCastException if the root is not a
    // YoloTextView.
    YoloTextView name = (YoloTextView) rootView;
    return new ItemFeedbackTopicBinding((YoloTextView) rootView, name);
  }
}
