/*
 * Sets up Glide when the app starts. It sizes the thread pool for source fetches to the device's
 * processor count.
 */
package com.alvaza.editor.maker.common

import android.content.Context
import com.bumptech.glide.GlideBuilder
import com.bumptech.glide.annotation.GlideModule
import com.bumptech.glide.load.engine.executor.GlideExecutor
import com.bumptech.glide.module.AppGlideModule

@GlideModule
class MyAppGlideModule : AppGlideModule() {

    override fun applyOptions(context: Context, builder: GlideBuilder) {
        super.applyOptions(context, builder)

        val cores = Runtime.getRuntime().availableProcessors()

        // Thread count capped at six.
        val source = GlideExecutor.newSourceBuilder()
            .setThreadCount(minOf(6, cores))
            .build()

        // Replaces Glide's default source executor. For example, 8 cores give 6 threads and 4
        // cores give 4.
        builder.setSourceExecutor(source)
    }
}
