/*
 * Source-only annotation whose companion supplies the default media type ids, 0 and 1.
 */
package com.alvaza.editor.maker.util.media

@Retention(AnnotationRetention.SOURCE)
annotation class MediaTypeIds {

    companion object IdList {
        fun ids(): Array<Int> {
            return arrayOf(0, 1)
        }
    }
}
