/*
 * Shows the user's exported items in a three-column grid. The isVideo argument, stored by
 * newInstance, picks the mode: video mode shows entries of type 2, and picture mode shows every
 * other entry. initListener observes MineViewModel.exportList, filters it by mode, feeds the
 * result to MineItemAdapter and shows or hides emptyView. In video mode it also collects the
 * shared VideoSDTaskViewModel task result. While a result URL exists, a placeholder item is
 * appended to the list, and each URL is added as a type-2 export template before the task is
 * cleared. Tapping an item opens ImageDetails with the entry's local or remote address, and the
 * create button posts the create event for the current mode.
 */
package com.alvaza.editor.maker.module.mine

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import com.alvaza.editor.maker.base.base.BaseFragment
import com.alvaza.editor.maker.common.EventBus
import com.alvaza.editor.maker.common.viewmodel.VideoSDTaskViewModel
import com.alvaza.editor.maker.data.model.ExportAiTemplateListLiveData
import com.alvaza.editor.maker.data.model.ExportedPicture
import com.alvaza.editor.maker.event.CreatePictureEvent
import com.alvaza.editor.maker.event.CreateVideoEvent
import com.alvaza.editor.maker.module.mine.viewmodel.MineViewModel
import com.alvaza.editor.maker.module.templates.viewmodel.TemplateResultViewModel
import com.alvaza.editor.maker.util.dp
import com.alvaza.editor.maker.view.GridSpacingDecoration
import com.candycut.video.editor.R
import elnerel.illecurtu_2
import kotlinx.coroutines.launch

class MineArtImageFragment : BaseFragment<illecurtu_2>() {
    /**
     * Readable aliases for the illecurtu_2 binding members, used below as recyclerView, tvEmpty,
     * emptyView and btnCreate.
     */
    private val illecurtu_2.recyclerView get() = istatotea
    private val illecurtu_2.tvEmpty get() = cognitioqueenimsevere
    private val illecurtu_2.emptyView get() = quasicognitioquedefinitio
    private val illecurtu_2.btnCreate get() = deregionesde

    /**
     * All three view models are scoped to the activity, so the task state and the export list are
     * shared with other fragments of that activity.
     */
    private val videoTaskViewModel by activityViewModels<VideoSDTaskViewModel>()
    private val templateResultViewModel by activityViewModels<TemplateResultViewModel>()
    private val mineViewModel by activityViewModels<MineViewModel>()

    /**
     * Read once from the arguments. A fragment created without newInstance, or without this key,
     * behaves as the picture tab.
     */
    private val isVideo by lazy {
        arguments?.getBoolean(ARG_IS_VIDEO, false) ?: false
    }

    private val mineItemAdapter: MineItemAdapter by lazy {
        MineItemAdapter()
    }

    override fun inflateBinding(container: ViewGroup?): illecurtu_2 {
        return illecurtu_2.deregionesde(
            layoutInflater,
            container,
            false
        )
    }

    override fun initView() {
        binding.apply {
            recyclerView.apply {
                addItemDecoration(
                    GridSpacingDecoration(
                        3,
                        7.5.dp,
                        7.5.dp
                    )
                )
            }
            // Adapter clicks are forwarded to onItemClick below; the position is not used.
            mineItemAdapter.setOnItemClickListener(
                object : MineItemAdapter.OnItemClickListener {
                    override fun onItemClick(itemBean: ExportedPicture, position: Int) {
                        this@MineArtImageFragment.onItemClick(itemBean)
                    }
                }

            )

            recyclerView.adapter = mineItemAdapter

            tvEmpty.setText(if (isVideo) R.string.mine_export_video_empty else R.string.mine_export_picture_empty)
        }
    }

    override fun initListener() {
        lifecycleScope.launch {
            // Runs on each exportList change while the view exists. A null list leaves the grid as
            // it was.
            mineViewModel.exportList.observe(viewLifecycleOwner) {
                it?.let { list ->
                    if (isVideo) {

                        val value = videoTaskViewModel.taskResult.value
                        val snapshot = value?.data
                        val videoUrl = snapshot?.urls?.firstOrNull()
                        // A task result with a non-blank first URL means a video is still shown as
                        // in progress, so it gets a placeholder row.
                        if (!videoUrl.isNullOrBlank()) {
                            // In this branch isVideo is true, so the filter keeps only type 2. For
                            // example, five exports of which two are videos give a combined list
                            // of three, with the placeholder last.
                            val collection = mineViewModel.exportList.value
                                ?.filter { if (isVideo) it.type == 2 else it.type != 2 }
                                .orEmpty()
                            // Placeholder item for the video that is still being generated
                            val localVideo = ExportedPicture(
                                videoUrl,
                                handing = true
                            )
                            val combined = ArrayList<ExportedPicture>()
                                .apply {
                                    addAll(collection)
                                    add(localVideo)
                                }
                            mineItemAdapter.setData(combined)
                            // combined always holds at least the placeholder, so emptyView ends up
                            // hidden in this branch.
                            binding.emptyView.visibility = if (combined.isEmpty()) View.VISIBLE else View.GONE
                        } else {
                            val videoList = mineViewModel.exportList.value
                                ?.filter { it.type == 2 }
                                .orEmpty()
                            mineItemAdapter.setData(videoList)
                            binding.emptyView.visibility = if (videoList.isEmpty()) View.VISIBLE else View.GONE
                        }
                    } else {
                        // Picture mode keeps every entry whose type is not 2, the type that
                        // addExportTemplateFromUrl gives to finished videos.
                        val list = list.filter {
                            it.type != 2
                        }
                        mineItemAdapter.setData(list)
                        binding.emptyView.visibility = if (list.isEmpty()) View.VISIBLE else View.GONE
                    }
                }

            }
        }

        binding.btnCreate.setOnClickListener { v ->
            onActionClick(v)
        }

        if (isVideo) {
            lifecycleScope.launch {
                // Video mode only. A null state means no task is pending, and a state with a URL
                // is taken in as a new export.
                videoTaskViewModel.taskResult.collect { state ->
                    // Once the task empties, the list is built again without its placeholder.
                    if (state == null) ExportAiTemplateListLiveData.INSTANCE.getLiveData().run { value = value }
                    state?.data?.urls?.firstOrNull()?.let { videoUrl ->
                        lifecycleScope.launch {
                            addExportTemplateFromUrl(videoUrl)
                        }
                        // The finished video is taken in, so the task empties (after clearTask's
                        // wait) and another video can be made.
                        videoTaskViewModel.clearTask()
                    }
                }
            }
        }
    }

    /**
     * A non-blank local exportUri is preferred. Otherwise the remote url is used, and if that is
     * null too, the tap does nothing. In both cases the item is marked read before ImageDetails
     * opens with the url and type extras.
     */
    private fun onItemClick(itemBean: ExportedPicture) {

        val exportUri = itemBean.exportUri
        if (exportUri.isNullOrBlank()) {
            itemBean.url?.let { remoteUrl ->
                lifecycleScope.launch {
                    ExportAiTemplateListLiveData.markReadExportTemplate(itemBean)
                    startActivity(
                        Intent(
                            activity,
                            ImageDetails::class.java,
                        ).putExtra(
                            "url",
                            remoteUrl
                        ).putExtra(
                            "type",
                            itemBean.type
                        )
                    )
                }
            }
        } else {

            ExportAiTemplateListLiveData.markReadExportTemplate(itemBean)
            startActivity(
                Intent(
                    activity,
                    ImageDetails::class.java,
                ).putExtra(
                    "url",
                    itemBean.exportUri
                ).putExtra(
                    "type",
                    itemBean.type
                )
            )

        }
    }

    override fun initData() {

    }

    /**
     * Posts CreateVideoEvent or CreatePictureEvent to EventBus according to the tab mode.
     */
    private fun onActionClick(v: View) {
        if (isVideo) {
            EventBus.postEvent(CreateVideoEvent())
        } else {
            EventBus.postEvent(CreatePictureEvent())
        }
    }

    companion object {
        private const val ARG_IS_VIDEO = "isVideo"

        /**
         * Puts the mode flag in the fragment arguments, which the framework keeps across
         * recreation and where isVideo reads it.
         */
        fun newInstance(isVideo: Boolean): MineArtImageFragment {
            return MineArtImageFragment().apply {
                arguments = bundleOf(
                    ARG_IS_VIDEO to isVideo
                )
            }
        }
    }

}
