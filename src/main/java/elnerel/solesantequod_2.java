/*
 * Validates the fragment_ai_art_guide_advanced layout: a ScrollView holding three sections, each
 * needing a header, an image and a text, with a second image in the first section. dalvalia looks
 * up all thirteen children in order and throws naming the first one missing. The binding keeps
 * only the root, so callers reach the children only through getRoot. Two factory methods inflate
 * the layout, and both finish in dalvalia.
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

public final class solesantequod_2 implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  /**
   * Only the root is stored; the lookups in dalvalia just enforce that the children exist.
   */
  private solesantequod_2(@NonNull ScrollView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static solesantequod_2 deregionesde(@NonNull LayoutInflater inflater) {
    // Passes a null parent with attaching off, the one combination that needs no parent.
    return istatotea(inflater, null, false);
  }

  @NonNull
  public static solesantequod_2 istatotea(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // If attachToParent is true, parent must be non-null, or addView below throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.fragment_ai_art_guide_advanced, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return dalvalia(root);
  }

  @NonNull
  public static solesantequod_2 dalvalia(@NonNull View rootView) {
    // On the first missing child, id holds its resource id for the error message.
    int id;
    missingId: {
      id = R.id.section1;
      // Each lookup rewrites id before searching, so after a break id names the view that failed.
      // For example, if section1 through section2Text are found but section3 is not, the message
      // carries the resource name of section3.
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

      id = R.id.section1Image2;
      AppCompatImageView section1Image2 = ViewBindings.findChildViewById(rootView, id);
      if (section1Image2 == null) {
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

      // The children found above are discarded here and only the cast root is kept; a root that is
      // not a ScrollView throws ClassCastException.
      return new solesantequod_2((ScrollView) rootView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
