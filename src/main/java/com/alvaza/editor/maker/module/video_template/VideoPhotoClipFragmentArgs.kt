/*
 * Rebuilds the photo clip arguments from a navigation Bundle by reading the LocalMedia under the
 * key localMedia, and throws rather than return an object without that value.
 */
package com.alvaza.editor.maker.module.video_template

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.alvaza.editor.maker.data.model.media.LocalMedia
import java.io.Serializable

data class VideoPhotoClipFragmentArgs(
  val localMedia: LocalMedia
) : NavArgs {
  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): VideoPhotoClipFragmentArgs {
      // The class loader is set before reading so the bundle can unparcel the LocalMedia type.
      bundle.setClassLoader(VideoPhotoClipFragmentArgs::class.java.classLoader)
      val __localMedia : LocalMedia?
      if (bundle.containsKey("localMedia")) {
        if (Parcelable::class.java.isAssignableFrom(LocalMedia::class.java) ||
            Serializable::class.java.isAssignableFrom(LocalMedia::class.java)) {
          __localMedia = bundle.get("localMedia") as LocalMedia?
        } else {
          throw UnsupportedOperationException(LocalMedia::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // A key that is present but mapped to null is rejected, like a missing key, because
        // localMedia is non-null.
        if (__localMedia == null) {
          throw IllegalArgumentException("Argument \"localMedia\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"localMedia\" is missing and does not have an android:defaultValue")
      }
      return VideoPhotoClipFragmentArgs(__localMedia)
    }
  }
}
