package com.alvaza.editor.maker.common

/*
 * The other name the code uses for Glide (no annotation processor runs in this build, so the
 * generated GlideApp is Glide itself; MyAppGlideModule still applies).
 */

typealias GlideApp = com.bumptech.glide.Glide
