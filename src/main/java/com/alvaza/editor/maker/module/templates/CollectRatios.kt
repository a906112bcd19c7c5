/*
 * Suspends while applying each selected ratio from the view model to the preview image.
 */
package com.alvaza.editor.maker.module.templates

internal suspend fun CollectRatios(fragment: TemplateProcessFragment) {
    fragment.viewModel.selectedRatio.collect(RatioCollector(fragment))
}
