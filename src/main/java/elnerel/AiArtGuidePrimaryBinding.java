/*
 * Binds a scrolling guide page made of three sections, each a ConstraintLayout with a header, an
 * image and a text view. bind checks that all twelve of these views exist, in section order, and
 * only then builds the binding. None of them is kept in a field, so the result offers nothing but
 * the ScrollView root. Callers reach the inner views only through getRoot, and the lookups act
 * solely as a presence check.
 */
package elnerel;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvaza.editor.maker.base.widget.YoloTextView;
import com.candycut.video.editor.R;

public final class AiArtGuidePrimaryBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  /**
   * Takes the twelve section views but stores only the root; the other parameters are not read.
   */
  private AiArtGuidePrimaryBinding(@NonNull ScrollView rootView, @NonNull ConstraintLayout section1,
      @NonNull YoloTextView section1Header, @NonNull AppCompatImageView section1Image,
      @NonNull YoloTextView section1Text, @NonNull ConstraintLayout section2,
      @NonNull YoloTextView section2Header, @NonNull AppCompatImageView section2Image,
      @NonNull YoloTextView section2Text, @NonNull ConstraintLayout section3,
      @NonNull YoloTextView section3Header, @NonNull AppCompatImageView section3Image,
      @NonNull YoloTextView section3Text) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static AiArtGuidePrimaryBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflate with no parent, so the ScrollView gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AiArtGuidePrimaryBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The layout resource is fragment_ai_art_guide_primary. It is inflated unattached and added to
    // parent only when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_ai_art_guide_primary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AiArtGuidePrimaryBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run section1 through section3, with header, image and text after each container. id
    // tracks the current lookup, so e.g. a missing section2Image stops here with id set to
    // R.id.section2Image after six successful lookups.
    missingId: {
      id = R.id.section1;
      ConstraintLayout section1 = ViewBindings.findChildViewById(rootView, id);
      if (section1 == null) {
        break missingId;
      }

      id = R.id.section1Header;
      YoloTextView section1Header = ViewBindings.findChildViewById(rootView, id);
      if (section1Header == null) {
        break missingId;
      }

      id = R.id.section1Image;
      AppCompatImageView section1Image = ViewBindings.findChildViewById(rootView, id);
      if (section1Image == null) {
        break missingId;
      }

      id = R.id.section1Text;
      YoloTextView section1Text = ViewBindings.findChildViewById(rootView, id);
      if (section1Text == null) {
        break missingId;
      }

      id = R.id.section2;
      ConstraintLayout section2 = ViewBindings.findChildViewById(rootView, id);
      if (section2 == null) {
        break missingId;
      }

      id = R.id.section2Header;
      YoloTextView section2Header = ViewBindings.findChildViewById(rootView, id);
      if (section2Header == null) {
        break missingId;
      }

      id = R.id.section2Image;
      AppCompatImageView section2Image = ViewBindings.findChildViewById(rootView, id);
      if (section2Image == null) {
        break missingId;
      }

      id = R.id.section2Text;
      YoloTextView section2Text = ViewBindings.findChildViewById(rootView, id);
      if (section2Text == null) {
        break missingId;
      }

      id = R.id.section3;
      ConstraintLayout section3 = ViewBindings.findChildViewById(rootView, id);
      if (section3 == null) {
        break missingId;
      }

      id = R.id.section3Header;
      YoloTextView section3Header = ViewBindings.findChildViewById(rootView, id);
      if (section3Header == null) {
        break missingId;
      }

      id = R.id.section3Image;
      AppCompatImageView section3Image = ViewBindings.findChildViewById(rootView, id);
      if (section3Image == null) {
        break missingId;
      }

      id = R.id.section3Text;
      YoloTextView section3Text = ViewBindings.findChildViewById(rootView, id);
      if (section3Text == null) {
        break missingId;
      }

      // The root must be a ScrollView, otherwise this cast throws ClassCastException.
      return new AiArtGuidePrimaryBinding((ScrollView) rootView, section1, section1Header,
          section1Image, section1Text, section2, section2Header, section2Image, section2Text,
          section3, section3Header, section3Image, section3Text);
    }
    // The missing id is turned back into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
