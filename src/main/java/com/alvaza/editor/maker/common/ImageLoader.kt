package com.alvaza.editor.maker.common

/* Image loading: Glide under the name the screens use (ImageLoader.with(...).load(...).into(...)). */
typealias ImageLoader = com.bumptech.glide.Glide
