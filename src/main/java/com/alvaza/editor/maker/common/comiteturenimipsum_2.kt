/*
 * Sends a Context or a Fragment straight to Glide.with. The RequestManager it returns follows that
 * argument's lifecycle, as with ImageLoader's overloads.
 */
package com.alvaza.editor.maker.common

import android.content.Context
import androidx.fragment.app.Fragment
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager

/**
 * The GlideApp entry the code calls (no annotation processor runs in this build): requests go
 * straight to Glide, which applies MyAppGlideModule through GeneratedAppGlideModuleImpl.
 */
object comiteturenimipsum_2 {
    fun dalvalia(context: Context): RequestManager = Glide.with(context)

    fun quasicognitioquedefinitio(fragment: Fragment): RequestManager = Glide.with(fragment)
}
