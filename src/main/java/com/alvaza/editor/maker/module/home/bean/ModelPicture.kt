/*
 * Parcelable picture entry: an id plus origin and thumbnail strings, all empty by default.
 */
package com.alvaza.editor.maker.module.home.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ModelPicture(
    var id: String = "",
    var origin: String = "",
    var thumbnail: String = "",
) : Parcelable
