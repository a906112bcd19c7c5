/*
 * Turns export results, emitted as Resource<ExportData>, into updates of the owning fragment's
 * picture list. A loading state adds a placeholder entry, and a null value or an error state shows
 * the stored list again. A success state downloads the first returned URL into app storage and,
 * once the download completes, passes the file to the template view model's prepare. Each list
 * branch filters the stored pictures by the fragment's mode: type 2 entries in video mode, all
 * other types otherwise. A failed download or a null prepare result is recorded through
 * ExportAiTemplateListLiveData as a failed type 2 entry.
 */
package com.alvaza.editor.maker.module.mine

import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import com.alvaza.editor.maker.common.Resource
import com.alvaza.editor.maker.common.Status
import com.alvaza.editor.maker.common.UserManager
import com.alvaza.editor.maker.data.model.ExportAiTemplateListLiveData
import com.alvaza.editor.maker.data.model.ExportedPicture
import com.alvaza.editor.maker.util.AppConfig
import com.alvaza.editor.maker.util.DownloadFileManager
import com.alvaza.editor.maker.util.FileNameUtil
import com.bribeza.base.app.BaseApplication
import ralvavel.ExportData
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.FlowCollector

/**
 * Reads the fragment's view models, binding, adapter and refresher directly on every emission.
 */
internal class ExportListCollector(
    private val fragment: MineArtImageFragment
) : FlowCollector<Resource<ExportData>?> {

    override suspend fun emit(value: Resource<ExportData>?) {
        when (value?.status) {
            Status.LOADING -> {
                val data = value!!.data
                // A loading value with null data or a blank url leaves the displayed list
                // unchanged.
                if (!data?.url.isNullOrBlank()) {
                    val list = fragment.getArtViewModel()
                        .pictures.value
                        ?.filter { if (fragment.isVideoMode()) it.type == 2 else it.type != 2 }
                        .orEmpty()
                        .toMutableList()
                    // The placeholder goes at the end, with the export url as its localPath, so
                    // the list is never empty here and emptyView is hidden.
                    list.add(ExportedPicture(localPath = data!!.url, loading = true))
                    fragment.binding.emptyView.isVisible = list.isEmpty()
                    fragment.getAdapter().submitList(list)
                }
            }

            Status.SUCCESS -> {
                // The benefit sync runs with an empty callback on every success, even when no urls
                // follow.
                UserManager.syncUserBenefitWithServer { }
                value!!.data?.urls?.let { urls ->
                    if (urls.isNotEmpty()) {
                        // Only the first url is downloaded and any others are ignored; the target
                        // file gets a generated VIDEO-prefixed mp4 name.
                        val url = urls.first()
                        val outputFile =
                            File(BaseApplication.getApplication().filesDir, FileNameUtil.generate("VIDEO", "mp4"))
                        // The url is registered with its output path before download(url) is
                        // collected for progress events.
                        DownloadFileManager.start(url, outputFile.path)
                        fragment.lifecycleScope.launch {
                            DownloadFileManager.download(url).collect { download ->
                                withContext(Dispatchers.Main) {
                                    when {
                                        download.error != null -> {
                                            withContext(Dispatchers.Main) {
                                                ExportAiTemplateListLiveData.addExportTemplate(
                                                    ExportedPicture(
                                                        fail = true,
                                                        url = url,
                                                        type = 2
                                                    )
                                                )
                                                fragment.getRefresher().finishRefresh()
                                            }
                                        }

                                        // Events below 100 with no error are skipped, so only an
                                        // error or the 100 event acts.
                                        download.progress < 100 -> {}
                                        else -> {
                                            val useHardwareAcceleration = AppConfig.useHardwareEncoder
                                            // A null result from prepare counts as a failure;
                                            // finishRefresh runs after either outcome.
                                            if (fragment.getTemplateViewModel().prepare(useHardwareAcceleration, outputFile) == null) {
                                                withContext(Dispatchers.Main) {
                                                    ExportAiTemplateListLiveData.addExportTemplate(
                                                        ExportedPicture(
                                                            fail = true,
                                                            url = url,
                                                            type = 2
                                                        )
                                                    )
                                                }
                                            }
                                            fragment.getRefresher().finishRefresh()
                                        }
                                    }
                                }
                            }
                        }
                        // emit returns right after launching the download and does not wait for
                        // it. A success with null data or no urls only triggers the sync and
                        // leaves the refresher running.
                        return
                    }
                }
            }

            // A null value shows the stored list without a placeholder and does not call
            // finishRefresh.
            null -> {
                val list = fragment.getArtViewModel()
                    .pictures.value
                    ?.filter { if (fragment.isVideoMode()) it.type == 2 else it.type != 2 }
                    .orEmpty()
                fragment.binding.emptyView.isVisible = list.isEmpty()
                fragment.getAdapter().submitList(list)
            }

            // This branch matches the null branch but also ends the refresh.
            Status.ERROR -> {
                val list = fragment.getArtViewModel()
                    .pictures.value
                    ?.filter { if (fragment.isVideoMode()) it.type == 2 else it.type != 2 }
                    .orEmpty()
                fragment.binding.emptyView.isVisible = list.isEmpty()
                fragment.getAdapter().submitList(list)
                fragment.getRefresher().finishRefresh()
            }
        }
    }
}
