/*
 * Each overload forwards to the matching Glide.with, so the RequestManager it returns follows the
 * lifecycle of its argument. Passing an application context ties requests to the whole app.
 */
package com.alvaza.editor.maker.common

import android.content.Context
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager

/**
 * The image loading entry the screens call (the GlideApp role, like comiteturenimipsum_2): each
 * request goes to Glide, bound to the lifecycle of what it is started with.
 */
object ImageLoader {
    fun with(context: Context): RequestManager = Glide.with(context)

    fun with(activity: FragmentActivity): RequestManager = Glide.with(activity)

    fun with(fragment: Fragment): RequestManager = Glide.with(fragment)

    fun with(view: View): RequestManager = Glide.with(view)
}
