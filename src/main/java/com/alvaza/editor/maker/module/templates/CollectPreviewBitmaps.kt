/*
 * Suspends while feeding the view model's preview bitmaps to the fragment's preview image.
 */
package com.alvaza.editor.maker.module.templates

internal suspend fun CollectPreviewBitmaps(fragment: TemplateProcessFragment) {
    fragment.viewModel.bitmap.collect(PreviewBitmapCollector(fragment))
}
