/*
 * Shows the media of one folder in a four-column grid, with the folder name passed in through the
 * fragment arguments. Item and header taps are forwarded to a MediaViewModel shared with the host
 * activity. The grid is refilled each time that model's mediaFolderFlow emits.
 */
package com.alvaza.editor.maker.module.media

import android.os.Bundle
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.alvaza.editor.maker.base.base.BaseFragment
import com.alvaza.editor.maker.module.media.viewmodel.MediaViewModel
import com.blankj.utilcode.util.SizeUtils
import com.alvaza.editor.maker.view.GridSpacingDecoration
import kotlinx.coroutines.launch
import elnerel.haecenimeam_2 as FragmentMediaBinding
import alretec.MediaAdapter

class MediaFragment : BaseFragment<FragmentMediaBinding>() {

    companion object {
        /**
         * Stores the name under the "folder" key, which the folder property reads back.
         */
        fun newInstance(folder: String): MediaFragment {
            return MediaFragment().apply {
                val bundle = Bundle()
                bundle.putString("folder", folder)
                arguments = bundle
            }
        }
    }

    private val viewModel: MediaViewModel by activityViewModels()
    private val adapter by lazy { MediaAdapter(true) }
    /**
     * Read once on first use; missing arguments or a missing key give an empty string.
     */
    private val folder by lazy {
        arguments?.getString("folder") ?: ""
    }

    override fun createBinding(container: ViewGroup?): FragmentMediaBinding {
        return FragmentMediaBinding.deregionesde(layoutInflater, container, false)
    }

    override fun initView() {
        binding.cognitioqueenimsevere.adapter = adapter
        // Adds 5 dp of spacing, converted to pixels, between the cells of a four-column grid.
        binding.cognitioqueenimsevere.addItemDecoration(
            GridSpacingDecoration(4, SizeUtils.dp2px(5f), SizeUtils.dp2px(5f))
        )
    }

    override fun initData() {
        adapter.setOnItemClick {
            viewModel.selectMedia(it)
        }

        adapter.setOnHeaderClick {
            viewModel.openCamera()
        }

        lifecycleScope.launch {
            // Keeps collecting while the fragment is at least CREATED, so updates still arrive
            // while it is stopped.
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                viewModel.mediaFolderFlow.collect { folders ->
                    // Show the requested folder, or fall back to the first one
                    val selected = folders.find { it.name == folder }
                    if (selected != null) {
                        adapter.submitList(selected.images)
                    } else if (folders.isNotEmpty()) {
                        adapter.submitList(folders.first().images)
                    }
                }
            }
        }
    }

    /**
     * Data comes only from the collector started in initData.
     */
    override fun loadData() {
    }
}
