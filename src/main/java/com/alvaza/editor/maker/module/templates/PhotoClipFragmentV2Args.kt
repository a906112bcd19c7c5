/*
 * Holds the single required LocalMedia navigation argument and rebuilds it from a Bundle, throwing
 * when the key is missing, its value is null, or LocalMedia is neither Parcelable nor
 * Serializable.
 */
package com.alvaza.editor.maker.module.templates

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.alvaza.editor.maker.data.model.media.LocalMedia
import java.io.Serializable

data class PhotoClipFragmentV2Args(
  val localMedia: LocalMedia
) : NavArgs {
  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): PhotoClipFragmentV2Args {
      // Sets the loader before any read so the Bundle can unmarshal the stored LocalMedia class.
      bundle.classLoader = PhotoClipFragmentV2Args::class.java.classLoader
      val __localMedia : LocalMedia?
      if (bundle.containsKey("localMedia")) {
        if (Parcelable::class.java.isAssignableFrom(LocalMedia::class.java) ||
            Serializable::class.java.isAssignableFrom(LocalMedia::class.java)) {
          __localMedia = bundle.get("localMedia") as LocalMedia?
        } else {
          throw UnsupportedOperationException(LocalMedia::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // A key that is present but holds null is still rejected, because localMedia is
        // non-nullable.
        if (__localMedia == null) {
          throw IllegalArgumentException("Argument \"localMedia\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"localMedia\" is missing and does not have an android:defaultValue")
      }
      return PhotoClipFragmentV2Args(__localMedia)
    }
  }
}
