/*
 * Creates navigation directions for the template screen: one action carries no arguments, and the
 * other packs a LocalMedia into a Bundle under the "localMedia" key, the same key
 * PhotoClipFragmentV2Args.fromBundle reads.
 */
package com.alvaza.editor.maker.module.templates

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.alvaza.editor.maker.data.model.media.LocalMedia
import com.candycut.video.editor.R
import java.io.Serializable

/**
 * Cannot be instantiated; callers use only the companion factories.
 */
class TemplateDirections private constructor() {
  private data class ActionPhotoClipFragment(
    private val localMedia: LocalMedia
  ) : NavDirections {
    override val actionId: Int = R.id.actionPhotoClipFragment
    /**
     * Builds a fresh Bundle on every read and checks Parcelable before Serializable, so a type
     * implementing both is stored as Parcelable.
     */
    override val arguments: Bundle
      get() {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(LocalMedia::class.java)) {
          result.putParcelable("localMedia", this.localMedia as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(LocalMedia::class.java)) {
          result.putSerializable("localMedia", this.localMedia as Serializable)
        } else {
          throw UnsupportedOperationException(LocalMedia::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  companion object {
    fun actionTemplateProcessFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.actionTemplateProcessFragment)

    fun actionPhotoClipFragment(localMedia: LocalMedia): NavDirections =
        ActionPhotoClipFragment(localMedia)
  }
}
