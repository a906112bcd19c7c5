package com.alvaza.editor.maker.common

/*
 * The other names the code uses for Glide (no annotation processor runs in this build, so the
 * generated GlideApp is Glide itself; MyAppGlideModule still applies).
 */

typealias ImageLoader = com.bumptech.glide.Glide

typealias GlideApp = com.bumptech.glide.Glide
