/*
 * Builds the navigation action that carries a LocalMedia to the photo clip destination; callers
 * get it from the companion factory, and navigation reads its action id and argument bundle.
 */
package com.alvaza.editor.maker.module.video_template

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.alvaza.editor.maker.data.model.media.LocalMedia
import com.candycut.video.editor.R
import java.io.Serializable

class VideoPhotoClipDirections private constructor() {
  private class ActionVideoPhotoClipFragment(
    private val localMedia: LocalMedia
  ) : NavDirections {
    override val actionId: Int get() = R.id.actionVideoPhotoClipFragment

    /**
     * A new Bundle is built on each read, with the media under the key localMedia, which
     * VideoPhotoClipFragmentArgs.fromBundle reads back.
     */
    override val arguments: Bundle get() {
      val result = Bundle()
      // Parcelable is checked before Serializable, so a type that implements both is stored as
      // Parcelable; a type that implements neither throws.
      if (Parcelable::class.java.isAssignableFrom(LocalMedia::class.java)) {
        result.putParcelable("localMedia", localMedia as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(LocalMedia::class.java)) {
        result.putSerializable("localMedia", localMedia as Serializable)
      } else {
        throw UnsupportedOperationException(LocalMedia::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      return result
    }

    /**
     * Equality and hash code depend only on localMedia, so two actions with equal media compare
     * equal.
     */
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other == null || other !is ActionVideoPhotoClipFragment) return false
      if (localMedia != other.localMedia) return false
      return true
    }

    override fun hashCode(): Int {
      return localMedia.hashCode()
    }

    public override fun toString(): String {
      return "ActionVideoPhotoClipFragment(localMedia=" + localMedia + ")"
    }
  }

  companion object {
    fun actionVideoPhotoClipFragment(localMedia: LocalMedia): NavDirections =
        ActionVideoPhotoClipFragment(localMedia)
  }
}
