/*
 * Shows media items in a four-column grid and reports taps to a view model shared with the host
 * activity. initView attaches the adapter and spacing, and initData routes clicks to selectMedia
 * and feeds mediaFlow emissions into the adapter.
 */
package com.alvaza.editor.maker.module.media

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
import elnerel.FragmentFacePhotoBinding
import alretec.MediaAdapter

class FacePhotoFragment :BaseFragment<FragmentFacePhotoBinding>() {

    companion object{
        fun newInstance(): FacePhotoFragment{
            return FacePhotoFragment()
        }
    }

    /**
     * Scoped to the activity, so fragments in the same activity share this instance.
     */
    private val viewModel:MediaViewModel by activityViewModels()

    private val adapter:MediaAdapter by lazy {
        MediaAdapter()
    }

    override fun createBinding(container: ViewGroup?): FragmentFacePhotoBinding {
        return FragmentFacePhotoBinding.inflate(layoutInflater,container,false)
    }

    override fun initView() {
        binding.recyclerView.adapter = adapter
        val spanCount = 4
        // Converts 5dp to pixels, about 15px at density 3, and passes the same value for both
        // spacing arguments.
        val spacing = SizeUtils.dp2px(5f)
        binding.recyclerView.addItemDecoration(GridSpacingDecoration(spanCount,spacing,spacing))
    }

    override fun initData() {
        adapter.setOnItemClick {
            viewModel.selectMedia(it)
        }

        // Refresh the adapter with the latest media list while the fragment is at least started
        lifecycleScope.launch {
            // Collection is cancelled on stop and restarted on start.
            repeatOnLifecycle(Lifecycle.State.STARTED){
                viewModel.mediaFlow().collect{
                    adapter.submitList(it)
                }
            }
        }
    }

    /**
     * Does nothing, because the list arrives only through mediaFlow.
     */
    override fun loadData() {

    }
}
