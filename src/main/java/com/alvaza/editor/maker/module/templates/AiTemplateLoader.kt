/*
 * Loads AI template results from a flow built by dumstirpisnisi.renteza, attaches that flow to
 * every list item of nisistirpisin that fails disserendietiamsia(), and refreshes those rows. It
 * then collects the flow whenever the fragment is at least STARTED. Each emission goes as a
 * payload to the rows holding that same flow. On Status.SUCCESS, the returned image paths become
 * SdTaskPicture entries for quaeexorsusquid.concurrentanteinquit. Because repeatOnLifecycle
 * suspends until the lifecycle is destroyed, the caller's coroutine stays suspended here until
 * then.
 */
package com.alvaza.editor.maker.module.templates

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

import com.alvaza.editor.maker.base.cloud.RadioItem
import com.alvaza.editor.maker.common.Status
import com.alvaza.editor.maker.data.model.SdTaskPicture
import com.alvaza.editor.maker.module.templates.bean.response.AiTemplateResponse

import java.io.File

import kotlin.collections.toMutableList

internal suspend fun TemplateEditorFragment.loadAiTemplates(
    previewFile: File,
    response: AiTemplateResponse,
    selectedRadioItem: RadioItem,
    uploadSize: Int,
    selectedGender: String,
    selectedSkinColor: String
) {
    val flow = dumstirpisnisi.renteza(
        previewFile = previewFile,
        response = response,
        selectedRadioItem = selectedRadioItem,
        uploadSize = uploadSize,
        selectedGender = selectedGender,
        selectedSkinColor = selectedSkinColor
    )
    for (position in 0 until nisistirpisin.istatotea().size) {
        (nisistirpisin.istatotea()[position] as ralvavel.dalvalia_2).apply {
            if (!disserendietiamsia()) {
                fluminecomiteturpudori(flow)
                nisistirpisin.notifyItemChanged(position)
            }
        }
    }
    repeatOnLifecycle(Lifecycle.State.STARTED) {
        // A null flow collects nothing. Collection restarts from the beginning each time the
        // lifecycle re-enters STARTED.
        flow?.collect {
            for (position in 0 until nisistirpisin.istatotea().size) {
                // Matches by equality, so only rows given this flow in the loop above are
                // refreshed.
                if ((nisistirpisin.istatotea()[position] as ralvavel.dalvalia_2).dalvalia() == flow) {
                    nisistirpisin.notifyItemChanged(position, it)
                }
            }
            // Other statuses only refresh rows.
            when (it.quasicognitioquedefinitio()) {
                Status.SUCCESS -> {
                    val data = it.dalvalia()
                    // Null data yields no pictures and an empty title. Two paths give two
                    // SdTaskPicture entries sharing one templateTitle.
                    val imagePaths = data?.disserendietiamsia() ?: arrayListOf()
                    val uncoverGender = data?.constitutacomiteturcausam() ?: ""
                    quaeexorsusquid.concurrentanteinquit(imagePaths.toMutableList().map { imagePath ->
                        SdTaskPicture(
                            templateTitle = uncoverGender,
                            localPath = imagePath
                        )
                    })
                }

                else -> {}
            }
        }
    }
}
