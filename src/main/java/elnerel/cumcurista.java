/*
 * Binds the views of layout R.layout.fragment_video_gender_selector, rooted in a ConstraintLayout,
 * to typed public fields. deregionesde inflates the layout and passes its root to dalvalia.
 * dalvalia checks eleven children by id, in the order written below. That order decides which id
 * is reported when several are absent. It constructs the binding only when every child is present;
 * otherwise it throws NullPointerException naming the first missing id.
 */
package elnerel;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvaza.editor.maker.base.widget.YoloTextView;
import com.candycut.video.editor.R;

public final class cumcurista implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the AppCompatImageView found under R.id.back.
   */
  @NonNull
  public final AppCompatImageView cognitioqueenimsevere;

  /**
   * Holds the AppCompatImageView found under R.id.blackSkin.
   */
  @NonNull
  public final AppCompatImageView quasicognitioquedefinitio;

  /**
   * Holds the AppCompatImageView found under R.id.female.
   */
  @NonNull
  public final AppCompatImageView deregionesde;

  /**
   * Holds the AppCompatImageView found under R.id.male.
   */
  @NonNull
  public final AppCompatImageView istatotea;

  /**
   * Holds the RelativeLayout found under R.id.next.
   */
  @NonNull
  public final RelativeLayout comiteturenimipsum;

  /**
   * Holds the AppCompatImageView found under R.id.normal.
   */
  @NonNull
  public final AppCompatImageView enimiustuset;

  /**
   * Holds the AppCompatImageView found under R.id.unKnowSkin.
   */
  @NonNull
  public final AppCompatImageView constitutacomiteturcausam;

  /**
   * Holds the AppCompatImageView found under R.id.whiteSkin.
   */
  @NonNull
  public final AppCompatImageView disserendietiamsia;

  /**
   * Holds the AppCompatImageView found under R.id.yellowSkin.
   */
  @NonNull
  public final AppCompatImageView fluminecomiteturpudori;

  private cumcurista(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView back, @NonNull AppCompatImageView blackSkin,
      @NonNull AppCompatImageView female, @NonNull YoloTextView genderTitle,
      @NonNull AppCompatImageView male, @NonNull RelativeLayout next,
      @NonNull AppCompatImageView normal, @NonNull YoloTextView skinTitle,
      @NonNull AppCompatImageView unKnowSkin, @NonNull AppCompatImageView whiteSkin,
      @NonNull AppCompatImageView yellowSkin) {
    this.rootView = rootView;
    this.cognitioqueenimsevere = back;
    this.quasicognitioquedefinitio = blackSkin;
    this.deregionesde = female;
    this.istatotea = male;
    this.comiteturenimipsum = next;
    this.enimiustuset = normal;
    this.constitutacomiteturcausam = unKnowSkin;
    this.disserendietiamsia = whiteSkin;
    this.fluminecomiteturpudori = yellowSkin;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static cumcurista deregionesde(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToParent false here means parent only provides layout parameters; attaching is done
    // below, so the root is never added twice.
    View root = inflater.inflate(R.layout.fragment_video_gender_selector, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return dalvalia(root);
  }

  @NonNull
  public static cumcurista dalvalia(@NonNull View rootView) {
    // Looks up every required child; the first missing one is reported by resource name.
    int id;
    // Each break jumps past the return to the throw, leaving id set to the lookup that came back
    // null.
    missingId: {
      id = R.id.back;
      AppCompatImageView back = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.blackSkin;
      AppCompatImageView blackSkin = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (blackSkin == null) {
        break missingId;
      }

      id = R.id.female;
      AppCompatImageView female = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (female == null) {
        break missingId;
      }

      id = R.id.genderTitle;
      YoloTextView genderTitle = (YoloTextView) ViewBindings.findChildViewById(rootView, id);
      if (genderTitle == null) {
        break missingId;
      }

      id = R.id.male;
      AppCompatImageView male = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (male == null) {
        break missingId;
      }

      id = R.id.next;
      // A view of another class under R.id.next makes this cast throw ClassCastException, not
      // reach the missing-id report.
      RelativeLayout next = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (next == null) {
        break missingId;
      }

      id = R.id.normal;
      AppCompatImageView normal = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (normal == null) {
        break missingId;
      }

      id = R.id.skinTitle;
      YoloTextView skinTitle = (YoloTextView) ViewBindings.findChildViewById(rootView, id);
      if (skinTitle == null) {
        break missingId;
      }

      id = R.id.unKnowSkin;
      AppCompatImageView unKnowSkin = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (unKnowSkin == null) {
        break missingId;
      }

      id = R.id.whiteSkin;
      AppCompatImageView whiteSkin = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (whiteSkin == null) {
        break missingId;
      }

      id = R.id.yellowSkin;
      AppCompatImageView yellowSkin = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (yellowSkin == null) {
        break missingId;
      }

      // getRoot returns this cast root, so the inflated layout root must be a ConstraintLayout.
      return new cumcurista((ConstraintLayout) rootView, back, blackSkin,
          female, genderTitle, male, next, normal, skinTitle, unKnowSkin, whiteSkin, yellowSkin);
    }
    // Example: with back, blackSkin and female present but genderTitle absent, id is
    // R.id.genderTitle, and the message ends with that full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
