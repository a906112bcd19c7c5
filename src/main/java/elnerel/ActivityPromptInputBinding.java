/*
 * Wraps the inflated prompt-input screen and holds typed references to its named child views, so
 * callers need no id lookups of their own. inflate builds the view tree from the layout resource,
 * can add it to a parent, and hands it to bind. bind finds each required child by id and builds
 * the instance through the private constructor. bind also works on a tree inflated elsewhere.
 * Every view reference is final and set once, so a binding stays tied to the tree it was built
 * from.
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
import com.alvaza.editor.maker.view.gradienttextview.GradientTextView;
import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.tabs.TabLayout;

/**
 * The constructor is private, so instances come only from inflate or bind, and an instance exists
 * only once every required view has been found.
 */
public final class ActivityPromptInputBinding implements ViewBinding {
  /**
   * Top of the inflated tree. bind casts it to FrameLayout, so the layout's root must be a
   * FrameLayout or bind throws ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatImageView clear;

  /**
   * Typed as a plain View, so any widget carrying this id satisfies the lookup, and callers get
   * only View methods through this field.
   */
  @NonNull
  public final View container;

  @NonNull
  public final YoloTextView done;

  @NonNull
  public final LinearLayout errorContainer;

  @NonNull
  public final AppCompatEditText etPrompt;

  @NonNull
  public final FlexboxLayout flexBox;

  @NonNull
  public final LinearLayout inspiration;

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

  /**
   * Receives every view bind found. bottom, limitCount and title are passed in but get no field;
   * bind still requires them to be present before this runs.
   */
  private ActivityPromptInputBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout bottom, @NonNull AppCompatImageView clear, @NonNull View container,
      @NonNull YoloTextView done, @NonNull LinearLayout errorContainer,
      @NonNull AppCompatEditText etPrompt, @NonNull FlexboxLayout flexBox,
      @NonNull LinearLayout inspiration, @NonNull AppCompatImageView keyboard,
      @NonNull YoloTextView limitCount, @NonNull YoloTextView networkSettings,
      @NonNull LinearLayout prompt, @NonNull LinearLayout promptContainer,
      @NonNull YoloTextView promptCount, @NonNull YoloTextView promptText,
      @NonNull AppCompatImageView redo, @NonNull LinearLayout retry,
      @NonNull AppCompatImageView retryIcon, @NonNull AppCompatImageView retryLoadingIcon,
      @NonNull YoloTextView retryText, @NonNull TabLayout tabLayout,
      @NonNull YoloTextView textCount, @NonNull GradientTextView title,
      @NonNull AppCompatImageView undo, @NonNull ViewPager2 viewPager) {
    // Plain reference assignments: each field points at the live view inside the inflated tree, so
    // changes made through the binding show on screen.
    this.rootView = rootView;
    this.clear = clear;
    this.container = container;
    this.done = done;
    this.errorContainer = errorContainer;
    this.etPrompt = etPrompt;
    this.flexBox = flexBox;
    this.inspiration = inspiration;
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

  /**
   * Returns the exact view given to bind, typed as FrameLayout rather than View, so callers can
   * use FrameLayout methods without a cast.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attach, so the root's layout parameters are not resolved
   * against any container.
   */
  @NonNull
  public static ActivityPromptInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because addView is called on it
   * directly.
   */
  @NonNull
  public static ActivityPromptInputBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach; parent only supplies layout parameters. Attaching by
    // hand below keeps the returned view the layout root rather than the parent.
    View root = inflater.inflate(com.candycut.video.editor.R.layout.activity_prompt_input,
        parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs on the fresh tree, so a layout lacking any required id fails here with the
    // exception built in bind.
    return bind(root);
  }

  /**
   * Looks up the required children in a fixed order and returns only when all are found. For
   * example, if etPrompt is absent, the lookups from bottom through errorContainer succeed, id
   * then holds R.id.etPrompt, and the exception names that resource.
   */
  @NonNull
  public static ActivityPromptInputBinding bind(@NonNull View rootView) {
    // A failed lookup leaves the block with the missing view's id in id.
    int id;
    // The labeled block is the single exit for every failed lookup. break skips the constructor
    // call and falls through to the error path, so the return inside the block is the only success
    // exit.
    missingId: {
      // id is set before each lookup, so whichever step breaks, id holds the id that failed.
      id = R.id.bottom;
      // bottom is resolved only to enforce its presence; the constructor takes it but keeps no
      // field for it.
      LinearLayout bottom = ViewBindings.findChildViewById(rootView, id);
      if (bottom == null) {
        break missingId;
      }

      id = com.candycut.video.editor.R.id.clear;
      AppCompatImageView clear = ViewBindings.findChildViewById(rootView, id);
      if (clear == null) {
        break missingId;
      }

      id = com.candycut.video.editor.R.id.container;
      View container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = com.candycut.video.editor.R.id.done;
      YoloTextView done = ViewBindings.findChildViewById(rootView, id);
      if (done == null) {
        break missingId;
      }

      id = com.candycut.video.editor.R.id.errorContainer;
      LinearLayout errorContainer = ViewBindings.findChildViewById(rootView, id);
      if (errorContainer == null) {
        break missingId;
      }

      id = com.candycut.video.editor.R.id.etPrompt;
      AppCompatEditText etPrompt = ViewBindings.findChildViewById(rootView, id);
      if (etPrompt == null) {
        break missingId;
      }

      id = com.candycut.video.editor.R.id.flexBox;
      FlexboxLayout flexBox = ViewBindings.findChildViewById(rootView, id);
      if (flexBox == null) {
        break missingId;
      }

      id = com.candycut.video.editor.R.id.inspiration;
      LinearLayout inspiration = ViewBindings.findChildViewById(rootView, id);
      if (inspiration == null) {
        break missingId;
      }

      id = com.candycut.video.editor.R.id.keyboard;
      AppCompatImageView keyboard = ViewBindings.findChildViewById(rootView, id);
      if (keyboard == null) {
        break missingId;
      }

      // Like bottom, limitCount must exist for bind to succeed, though the binding exposes no
      // field for it.
      id = com.candycut.video.editor.R.id.limitCount;
      YoloTextView limitCount = ViewBindings.findChildViewById(rootView, id);
      if (limitCount == null) {
        break missingId;
      }

      id = com.candycut.video.editor.R.id.networkSettings;
      YoloTextView networkSettings = ViewBindings.findChildViewById(rootView, id);
      if (networkSettings == null) {
        break missingId;
      }

      id = com.candycut.video.editor.R.id.prompt;
      LinearLayout prompt = ViewBindings.findChildViewById(rootView, id);
      if (prompt == null) {
        break missingId;
      }

      id = com.candycut.video.editor.R.id.promptContainer;
      LinearLayout promptContainer = ViewBindings.findChildViewById(rootView, id);
      if (promptContainer == null) {
        break missingId;
      }

      id = com.candycut.video.editor.R.id.promptCount;
      YoloTextView promptCount = ViewBindings.findChildViewById(rootView, id);
      if (promptCount == null) {
        break missingId;
      }

      id = com.candycut.video.editor.R.id.promptText;
      YoloTextView promptText = ViewBindings.findChildViewById(rootView, id);
      if (promptText == null) {
        break missingId;
      }

      id = com.candycut.video.editor.R.id.redo;
      AppCompatImageView redo = ViewBindings.findChildViewById(rootView, id);
      if (redo == null) {
        break missingId;
      }

      id = com.candycut.video.editor.R.id.retry;
      LinearLayout retry = ViewBindings.findChildViewById(rootView, id);
      if (retry == null) {
        break missingId;
      }

      id = com.candycut.video.editor.R.id.retryIcon;
      AppCompatImageView retryIcon = ViewBindings.findChildViewById(rootView, id);
      if (retryIcon == null) {
        break missingId;
      }

      id = com.candycut.video.editor.R.id.retryLoadingIcon;
      AppCompatImageView retryLoadingIcon = ViewBindings.findChildViewById(rootView, id);
      if (retryLoadingIcon == null) {
        break missingId;
      }

      id = com.candycut.video.editor.R.id.retryText;
      YoloTextView retryText = ViewBindings.findChildViewById(rootView, id);
      if (retryText == null) {
        break missingId;
      }

      id = com.candycut.video.editor.R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = com.candycut.video.editor.R.id.textCount;
      YoloTextView textCount = ViewBindings.findChildViewById(rootView, id);
      if (textCount == null) {
        break missingId;
      }

      // title is required as a GradientTextView but is not exposed as a field.
      id = R.id.title;
      GradientTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = com.candycut.video.editor.R.id.undo;
      AppCompatImageView undo = ViewBindings.findChildViewById(rootView, id);
      if (undo == null) {
        break missingId;
      }

      id = com.candycut.video.editor.R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast to FrameLayout comes only after every lookup succeeds. A layout whose root is
      // another type therefore throws ClassCastException, not NullPointerException.
      return new ActivityPromptInputBinding((FrameLayout) rootView, bottom, clear, container, done,
          errorContainer, etPrompt, flexBox, inspiration, keyboard, limitCount, networkSettings,
          prompt, promptContainer, promptCount, promptText, redo, retry, retryIcon,
          retryLoadingIcon, retryText, tabLayout, textCount, title, undo, viewPager);
    }
    // getResourceName turns the numeric id into a readable name of the form package:type/entry for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces here at bind time as a NullPointerException carrying the resource
    // name, rather than as a later null dereference.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
