/*
 * Binds the dialog_prompt_input layout, whose root must be a FrameLayout, to typed references for
 * its prompt editor, undo, redo and keyboard icons, retry and error views, tab bar, pager and
 * counters. inflate creates the view tree and passes it to bind, which looks up each required
 * child by id in a fixed order inside a labeled block. The first id not found breaks out of the
 * block and becomes a NullPointerException naming that resource. When every lookup succeeds, the
 * views go to the private constructor and become final fields.
 */
package elnerel;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.candycut.video.editor.R;
import com.alvaza.editor.maker.base.widget.YoloTextView;
import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.tabs.TabLayout;

public final class DialogPromptInputBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatImageView clear;

  @NonNull
  public final AppCompatImageView close;

  /**
   * Declared as plain View, so this id may sit on any widget class without a cast failure in bind.
   */
  @NonNull
  public final View container;

  /**
   * Each YoloTextView field must be backed by that class or a subclass in the layout, or the typed
   * assignment in bind throws a ClassCastException rather than the missing-view error.
   */
  @NonNull
  public final YoloTextView done;

  @NonNull
  public final LinearLayout errorContainer;

  @NonNull
  public final AppCompatEditText etPrompt;

  @NonNull
  public final FlexboxLayout flexBox;

  @NonNull
  public final AppCompatImageView keyboard;

  @NonNull
  public final YoloTextView networkSettings;

  @NonNull
  public final LinearLayout prompt;

  @NonNull
  public final LinearLayout promptContainer;

  @NonNull
  public final YoloTextView promptCount;

  @NonNull
  public final YoloTextView promptText;

  @NonNull
  public final AppCompatImageView redo;

  @NonNull
  public final LinearLayout retry;

  @NonNull
  public final AppCompatImageView retryIcon;

  @NonNull
  public final AppCompatImageView retryLoadingIcon;

  @NonNull
  public final YoloTextView retryText;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final YoloTextView textCount;

  @NonNull
  public final AppCompatImageView undo;

  @NonNull
  public final ViewPager2 viewPager;

  // bottom and limitCount are looked up and checked but not kept
  private DialogPromptInputBinding(@NonNull FrameLayout rootView, @NonNull
      LinearLayout bottom, @NonNull AppCompatImageView clear, @NonNull
      AppCompatImageView close, @NonNull View container, @NonNull YoloTextView done,
      @NonNull LinearLayout errorContainer, @NonNull AppCompatEditText etPrompt, @NonNull
      FlexboxLayout flexBox, @NonNull AppCompatImageView keyboard, @NonNull YoloTextView limitCount,
      @NonNull YoloTextView networkSettings, @NonNull LinearLayout prompt, @NonNull
      LinearLayout promptContainer, @NonNull YoloTextView promptCount, @NonNull
      YoloTextView promptText, @NonNull AppCompatImageView redo, @NonNull
      LinearLayout retry, @NonNull AppCompatImageView retryIcon, @NonNull AppCompatImageView retryLoadingIcon,
      @NonNull YoloTextView retryText, @NonNull TabLayout tabLayout, @NonNull YoloTextView textCount,
      @NonNull AppCompatImageView undo, @NonNull ViewPager2 viewPager) {
    // Only the views passed here become fields. The binding holds strong references to them for as
    // long as it lives, so keeping a binding keeps those views reachable.
    this.rootView = rootView;
    this.clear = clear;
    this.close = close;
    this.container = container;
    this.done = done;
    this.errorContainer = errorContainer;
    this.etPrompt = etPrompt;
    this.flexBox = flexBox;
    this.keyboard = keyboard;
    this.networkSettings = networkSettings;
    this.prompt = prompt;
    this.promptContainer = promptContainer;
    this.promptCount = promptCount;
    this.promptText = promptText;
    this.redo = redo;
    this.retry = retry;
    this.retryIcon = retryIcon;
    this.retryLoadingIcon = retryLoadingIcon;
    this.retryText = retryText;
    this.tabLayout = tabLayout;
    this.textCount = textCount;
    this.undo = undo;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Returns the same FrameLayout that bind received, cast once at construction.
    return rootView;
  }

  @NonNull
  public static DialogPromptInputBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and stays
    // detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPromptInputBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the layout root itself rather than the
    // parent. Attaching is done by hand, so parent must be non-null when attachToParent is true,
    // or addView throws a NullPointerException; a non-null parent still supplies layout params
    // even when not attaching.
    View root = inflater.inflate(com.candycut.video.editor.R.layout.dialog_prompt_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPromptInputBinding bind(@NonNull View rootView) {
    // Holds the id of the first view not found. It is assigned on every path that breaks out of
    // the block, so it is always set before the error path reads it.
    int missingId;
    // The label shares the variable's name, which Java allows because labels have their own
    // namespace. Each break skips straight past the constructor call to the error path below.
    missingId: {
        // findChildViewById searches the children of rootView, not rootView itself, and returns
        // null if rootView is not a ViewGroup. Passing a leaf view therefore fails here on the
        // first lookup, reporting the bottom id.
        LinearLayout bottom = ViewBindings.findChildViewById(rootView, R.id.bottom);
        if (bottom == null) {
          missingId = R.id.bottom;
          break missingId;
        }

        // Lookups run in this fixed order and stop at the first miss. If clear is found but close
        // is absent, missingId becomes R.id.close and no later id is checked, so only one missing
        // view is reported per call.
        AppCompatImageView clear = ViewBindings.findChildViewById(rootView, com.candycut.video.editor.R.id.clear);
        if (clear == null) {
          missingId = com.candycut.video.editor.R.id.clear;
          break missingId;
        }

        AppCompatImageView close = ViewBindings.findChildViewById(rootView, com.candycut.video.editor.R.id.close);
        if (close == null) {
          missingId = com.candycut.video.editor.R.id.close;
          break missingId;
        }

        View container = ViewBindings.findChildViewById(rootView, com.candycut.video.editor.R.id.container);
        if (container == null) {
          missingId = com.candycut.video.editor.R.id.container;
          break missingId;
        }

        YoloTextView done = ViewBindings.findChildViewById(rootView, com.candycut.video.editor.R.id.done);
        if (done == null) {
          missingId = com.candycut.video.editor.R.id.done;
          break missingId;
        }

        LinearLayout errorContainer = ViewBindings.findChildViewById(rootView, com.candycut.video.editor.R.id.errorContainer);
        if (errorContainer == null) {
          missingId = com.candycut.video.editor.R.id.errorContainer;
          break missingId;
        }

        AppCompatEditText etPrompt = ViewBindings.findChildViewById(rootView, com.candycut.video.editor.R.id.etPrompt);
        if (etPrompt == null) {
          missingId = com.candycut.video.editor.R.id.etPrompt;
          break missingId;
        }

        FlexboxLayout flexBox = ViewBindings.findChildViewById(rootView, com.candycut.video.editor.R.id.flexBox);
        if (flexBox == null) {
          missingId = com.candycut.video.editor.R.id.flexBox;
          break missingId;
        }

        AppCompatImageView keyboard = ViewBindings.findChildViewById(rootView, com.candycut.video.editor.R.id.keyboard);
        if (keyboard == null) {
          missingId = com.candycut.video.editor.R.id.keyboard;
          break missingId;
        }

        YoloTextView limitCount = ViewBindings.findChildViewById(rootView, com.candycut.video.editor.R.id.limitCount);
        if (limitCount == null) {
          missingId = com.candycut.video.editor.R.id.limitCount;
          break missingId;
        }

        YoloTextView networkSettings = ViewBindings.findChildViewById(rootView, com.candycut.video.editor.R.id.networkSettings);
        if (networkSettings == null) {
          missingId = com.candycut.video.editor.R.id.networkSettings;
          break missingId;
        }

        LinearLayout prompt = ViewBindings.findChildViewById(rootView, com.candycut.video.editor.R.id.prompt);
        if (prompt == null) {
          missingId = com.candycut.video.editor.R.id.prompt;
          break missingId;
        }

        LinearLayout promptContainer = ViewBindings.findChildViewById(rootView, com.candycut.video.editor.R.id.promptContainer);
        if (promptContainer == null) {
          missingId = com.candycut.video.editor.R.id.promptContainer;
          break missingId;
        }

        YoloTextView promptCount = ViewBindings.findChildViewById(rootView, com.candycut.video.editor.R.id.promptCount);
        if (promptCount == null) {
          missingId = com.candycut.video.editor.R.id.promptCount;
          break missingId;
        }

        YoloTextView promptText = ViewBindings.findChildViewById(rootView, com.candycut.video.editor.R.id.promptText);
        if (promptText == null) {
          missingId = com.candycut.video.editor.R.id.promptText;
          break missingId;
        }

        AppCompatImageView redo = ViewBindings.findChildViewById(rootView, com.candycut.video.editor.R.id.redo);
        if (redo == null) {
          missingId = com.candycut.video.editor.R.id.redo;
          break missingId;
        }

        LinearLayout retry = ViewBindings.findChildViewById(rootView, com.candycut.video.editor.R.id.retry);
        if (retry == null) {
          missingId = com.candycut.video.editor.R.id.retry;
          break missingId;
        }

        AppCompatImageView retryIcon = ViewBindings.findChildViewById(rootView, com.candycut.video.editor.R.id.retryIcon);
        if (retryIcon == null) {
          missingId = com.candycut.video.editor.R.id.retryIcon;
          break missingId;
        }

        AppCompatImageView retryLoadingIcon = ViewBindings.findChildViewById(rootView, com.candycut.video.editor.R.id.retryLoadingIcon);
        if (retryLoadingIcon == null) {
          missingId = com.candycut.video.editor.R.id.retryLoadingIcon;
          break missingId;
        }

        YoloTextView retryText = ViewBindings.findChildViewById(rootView, com.candycut.video.editor.R.id.retryText);
        if (retryText == null) {
          missingId = com.candycut.video.editor.R.id.retryText;
          break missingId;
        }

        TabLayout tabLayout = ViewBindings.findChildViewById(rootView, com.candycut.video.editor.R.id.tabLayout);
        if (tabLayout == null) {
          missingId = com.candycut.video.editor.R.id.tabLayout;
          break missingId;
        }

        YoloTextView textCount = ViewBindings.findChildViewById(rootView, com.candycut.video.editor.R.id.textCount);
        if (textCount == null) {
          missingId = com.candycut.video.editor.R.id.textCount;
          break missingId;
        }

        AppCompatImageView undo = ViewBindings.findChildViewById(rootView, com.candycut.video.editor.R.id.undo);
        if (undo == null) {
          missingId = com.candycut.video.editor.R.id.undo;
          break missingId;
        }

        // viewPager is the last lookup, so it is reported missing only when all twenty-three
        // earlier ids resolved.
        ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, com.candycut.video.editor.R.id.viewPager);
        if (viewPager == null) {
          missingId = com.candycut.video.editor.R.id.viewPager;
          break missingId;
        }

        // The cast to FrameLayout is the last step, so a root of any other class passes all child
        // lookups and then throws a ClassCastException instead of the missing-view error.
        return new DialogPromptInputBinding((FrameLayout) rootView, bottom, clear, close,
            container, done, errorContainer, etPrompt, flexBox, keyboard, limitCount,
            networkSettings, prompt, promptContainer, promptCount, promptText, redo, retry,
            retryIcon, retryLoadingIcon, retryText, tabLayout, textCount, undo, viewPager);
    }
    // getResourceName turns the int id into its full package:type/entry name, ending in id/close
    // for the example above. If the id has no resource entry, it throws
    // Resources.NotFoundException instead of the NullPointerException below.
    String resourceName =
        rootView.getResources().getResourceName(missingId);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
}
