/*
 * Shows media items from the activity-scoped MediaViewModel in a grid and reports taps back to it.
 * initView attaches the adapter and spacing decoration, then initData wires the click callback and
 * mirrors mediaFlow into the adapter.
 */
package com.alvaza.editor.maker.module.media

import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.alvaza.editor.maker.base.base.BaseFragment
import com.alvaza.editor.maker.data.model.media.LocalMedia
import com.alvaza.editor.maker.module.media.viewmodel.MediaViewModel
import com.alvaza.editor.maker.view.GridSpacingDecoration
import com.blankj.utilcode.util.SizeUtils
import kotlinx.coroutines.launch
import elnerel.ModelPicturesBinding
import alretec.MediaAdapter

class ModelPicturesFragment : BaseFragment<ModelPicturesBinding>() {

    /**
     * Scoped to the host activity, so this fragment shares one instance with anything else in that
     * activity using activityViewModels.
     */
    private val viewModel by activityViewModels<MediaViewModel>()

    private val adapter by lazy { MediaAdapter() }

    companion object {
        fun newInstance(): ModelPicturesFragment {
            return ModelPicturesFragment()
        }
    }

    override fun createBinding(parent: ViewGroup?): ModelPicturesBinding {
        return ModelPicturesBinding.inflate(layoutInflater, parent, false)
    }

    override fun initView() {
        binding.recyclerView.adapter = adapter
        binding.recyclerView.addItemDecoration(
            GridSpacingDecoration(
                4,
                SizeUtils.dp2px(5f),
                SizeUtils.dp2px(5f)
            )
        )
    }

    override fun initData() {
        // Taps only forward the item; any change to selection happens inside the view model.
        adapter.setOnItemClick { data: LocalMedia ->
            viewModel.selectMedia(data)
        }
        lifecycleScope.launch {
            // Collection stops when the fragment drops below STARTED and starts again when it
            // returns, so the adapter receives lists only while visible.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.mediaFlow
                    .collect { list -> adapter.submitList(list) }
            }
        }
    }

    /**
     * Left empty because list contents come only through the mediaFlow collection in initData.
     */
    override fun loadData() {
    }

}
