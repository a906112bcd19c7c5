/*
 * Wraps the feedback screen's inflated layout and exposes its views as final fields, so callers do
 * not have to look them up again. Either inflate overload loads the layout and hands the root to
 * bind. bind finds each required child by id under that root, stops at the first one absent and
 * throws an exception naming it; otherwise it builds the instance. The root must be a
 * ConstraintLayout because bind casts it. Fields are set once in the private constructor, so bind
 * is the only way to obtain an instance.
 */
package elnerel;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.candycut.video.editor.R;

public final class ActivityFeedbackBinding implements ViewBinding {

  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView backButton;

  @NonNull
  public final View lineView;

  @NonNull
  public final AppCompatEditText messageInput;

  @NonNull
  public final AppCompatImageView pictureButton;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final AppCompatImageView sendButton;

  @NonNull
  public final RecyclerView topicRecyclerView;

  private ActivityFeedbackBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView backButton, @NonNull ConstraintLayout inputLayout,
      @NonNull View lineView, @NonNull AppCompatEditText messageInput,
      @NonNull AppCompatImageView pictureButton, @NonNull RecyclerView recyclerView,
      @NonNull AppCompatImageView sendButton, @NonNull RecyclerView topicRecyclerView) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.lineView = lineView;
    this.messageInput = messageInput;
    this.pictureButton = pictureButton;
    this.recyclerView = recyclerView;
    this.sendButton = sendButton;
    this.topicRecyclerView = topicRecyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with false means the root gets no layout params from a container and is not
    // attached; the caller adds getRoot() wherever it needs it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the layout's own top view rather than the
    // parent; a given parent only supplies layout params. When attachToParent is true, parent must
    // be non-null, because addView is then called on it.
    View root = inflater.inflate(R.layout.activity_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFeedbackBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before searching, so a break leaves id holding the first absent view's
    // id, and no later id is checked. For example, if back is present but input_layout is absent,
    // id ends as R.id.input_layout and the message names it.
    missingId: {
      id = R.id.back;
      AppCompatImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      // input_layout is required here although the binding exposes no field for it, so a layout
      // without it fails bind.
      id = R.id.input_layout;
      ConstraintLayout inputLayout = ViewBindings.findChildViewById(rootView, id);
      if (inputLayout == null) {
        break missingId;
      }

      id = R.id.line_view;
      View lineView = ViewBindings.findChildViewById(rootView, id);
      if (lineView == null) {
        break missingId;
      }

      id = R.id.messageInput;
      AppCompatEditText messageInput = ViewBindings.findChildViewById(rootView, id);
      if (messageInput == null) {
        break missingId;
      }

      id = R.id.picture_button;
      AppCompatImageView pictureButton = ViewBindings.findChildViewById(rootView, id);
      if (pictureButton == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.sendButton;
      AppCompatImageView sendButton = ViewBindings.findChildViewById(rootView, id);
      if (sendButton == null) {
        break missingId;
      }

      id = R.id.topicRecyclerView;
      RecyclerView topicRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (topicRecyclerView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root passed to bind is not a ConstraintLayout.
      return new ActivityFeedbackBinding((ConstraintLayout) rootView, backButton, inputLayout,
          lineView, messageInput, pictureButton, recyclerView, sendButton, topicRecyclerView);
    }
    // Turns the numeric id into its resource name, looked up through the root's resources, so the
    // exception text identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
