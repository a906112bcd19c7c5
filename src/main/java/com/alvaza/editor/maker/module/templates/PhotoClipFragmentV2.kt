/*
 * Lets the user crop a chosen photo to the selected aspect ratio, optionally mirrored. It saves
 * the crop as WEBP, hands the file and its decoded bitmap to the activity-scoped
 * TemplateEditorViewModel, and moves on to the processing screen. initData collects the mirror
 * flag and loads either the original or a mirrored copy into the uCrop view. When that load
 * completes, the transform listener fades the view in and releases a touch-blocking mask. The next
 * button applies the VIP and quota checks before saveAndCrop, which isSaving keeps from
 * overlapping. Ratio, mirror, gender and skin live in the shared view model, so other fragments of
 * the same activity see them.
 */
package com.alvaza.editor.maker.module.templates

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.widget.RelativeLayout
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.alvaza.editor.maker.base.base.BaseFragment
import com.alvaza.editor.maker.cache.AppCache
import com.alvaza.editor.maker.data.model.media.LocalMedia
import com.alvaza.editor.maker.module.templates.adapter.RatioAdapter as PhotoClipAdapter
import com.alvaza.editor.maker.module.templates.viewmodel.TemplateEditorViewModel
import com.alvaza.editor.maker.util.BitmapUtil
import com.alvaza.editor.maker.util.QuotaChecker
import com.alvaza.editor.maker.util.navigateSafely
import com.alvaza.editor.maker.util.DensityUtil
import com.alvaza.editor.maker.util.UriPathResolver as PathUtils
import com.alvaza.editor.maker.util.purchase.VipInfoManager
import com.alvaza.editor.maker.view.SpaceItemDecoration
import com.alvaza.editor.maker.view.dialog.GenderSelectorDialog
import com.alvaza.editor.maker.view.dialog.LimitUseDialog
import com.candycut.video.editor.R
import com.yalantis.ucrop.callback.BitmapCropCallback
import com.yalantis.ucrop.view.TransformImageView.TransformImageListener
import com.bribeza.base.app.BaseApplication
import istaenimdum.AdConfig
import istaenimdum.AdManager
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import melravik.ViewClickUtil
import cumergoexposuit.ViewVisibility
import rallevik.CloudConfigManager
import elnerel.PhotoClipV2Binding

/* The names this fragment gives the views of photo_clip_v2. */
private val PhotoClipV2Binding.cropView get() = uCrop
private val PhotoClipV2Binding.recyclerView get() = scaleRecyclerView
private val PhotoClipV2Binding.toggleButton get() = mirror
private val PhotoClipV2Binding.rotateButton get() = rotate
private val PhotoClipV2Binding.genderButton get() = genderAndSkinSelector

class PhotoClipFragmentV2 : BaseFragment<PhotoClipV2Binding>() {

    /**
     * Set before a crop starts and cleared in both crop callbacks, so repeated taps on next cannot
     * start a second crop while one is running.
     */
    private var isSaving = false
    /**
     * Set to clickable while the image loads or saves and to non-clickable after a load; nulled in
     * onDestroyView so a recreated view gets a fresh mask.
     */
    private var clickMask: View? = null
    private val viewModel: TemplateEditorViewModel by activityViewModels()
    private val adapter: PhotoClipAdapter by lazy { PhotoClipAdapter() }
    private val args by navArgs<PhotoClipFragmentV2Args>()
    /**
     * The same LocalMedia object caches mirrorPath, so the mirrored copy is built at most once for
     * this argument.
     */
    private val localMedia: LocalMedia by lazy { args.localMedia }

    /**
     * Only the load callbacks matter here; rotate and scale reports are ignored.
     */
    private val transformListener = object : TransformImageListener {
        override fun onRotate(currentAngle: Float) = Unit

        override fun onScale(currentScale: Float) = Unit

        // Fades the crop view to full opacity over 300 ms and lets touches reach the controls
        // again.
        override fun onLoadComplete() {
            binding.cropView.animate()
                .alpha(1f)
                .setDuration(300)
                .interpolator = AccelerateInterpolator()
            clickMask?.isClickable = false
        }

        // An image that cannot be loaded leaves the screen instead of showing an empty cropper.
        override fun onLoadFailure(e: Exception) {
            findNavController().popBackStack()
        }
    }

    private fun saveAndCrop() {
        if (isSaving) return
        clickMask?.isClickable = true
        isSaving = true
        // WEBP_LOSSY exists only from API 30; older versions fall back to the deprecated WEBP
        // constant.
        val format: Bitmap.CompressFormat =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                Bitmap.CompressFormat.WEBP_LOSSY
            } else {
                @Suppress("DEPRECATION") Bitmap.CompressFormat.WEBP
            }
        binding.cropView.cropImageView.postScale(0.9999f, 0f, 0f)
        // Quality 100; the output is written to the destination uri given in setImageUri and
        // capped by the max result sizes set from the ratio.
        binding.cropView.cropImageView.cropAndSaveImage(format, 100, object : BitmapCropCallback {
            override fun onBitmapCropped(resultUri: Uri, imageWidth: Int, imageHeight: Int) {
                // The callback can arrive after the fragment is detached; then nothing is decoded
                // or navigated, but isSaving is still reset.
                if (context != null) {
                    // Any exception from path lookup, decoding or navigation ends this block at
                    // the failing step without being rethrown.
                    runCatching {
                        val path = PathUtils.getPath(requireContext(), resultUri)
                        if (path != null) {
                            // decodeFile yields null for an unreadable file, and that null is
                            // passed on to the view model as is.
                            val bitmap = BitmapFactory.decodeFile(path)
                            viewModel.setSourceFile(File(path), bitmap)
                            findNavController().navigateSafely(TemplateProcessDirections.actionTemplateProcessFragment())
                            // The interstitial is requested only after navigation and only when
                            // ads are enabled.
                            if (AdConfig.isEnabled()) {
                                AdManager.showInterstitial(BaseApplication.getInstance(), "")
                            }
                        }
                    }
                }
                // Reset whether or not navigation happened, so next can be tried again.
                isSaving = false
            }

            override fun onCropFailure(t: Throwable) {
                // The failure is only logged; the flag is cleared so the user can retry.
                t.printStackTrace()
                isSaving = false
            }
        })
    }

    override fun createBinding(container: ViewGroup?): PhotoClipV2Binding {
        return PhotoClipV2Binding.inflate(layoutInflater, container, false)
    }

    override fun initView() {
        ViewClickUtil.animateAlpha(binding.back)
        ViewClickUtil.setEnabled(binding.back, true)
        ViewClickUtil.setVisible(binding.next, true)
        val isVip = VipInfoManager.getInstance().isVip()
        // Remaining free uses are the cloud limit minus the uses so far, e.g. limit 5 and 2 used
        // shows "x3"; the count is hidden for VIPs or when it is zero or negative.
        val count =
            CloudConfigManager.getInstance().businessConfig.tpl2imgLimit - AppCache.aiGenerateCount
        if (!isVip && count > 0) {
            ViewVisibility.show(binding.count)
            binding.count.text = "x$count"
        } else {
            ViewVisibility.hide(binding.count)
        }

        binding.recyclerView.adapter = adapter
        binding.recyclerView.addItemDecoration(SpaceItemDecoration(DensityUtil.dp(10), 0))
        // The current ratio is read once for the initial setup; later changes arrive through the
        // adapter's selection callback.
        val ratio = viewModel.selectedRatio.value
        binding.cropView.overlayView.setDimmedColor(resources.getColor(R.color.color_FFFFFF_alpha60))
        // The target ratio is width over height, e.g. w=3 and h=4 gives 0.75.
        binding.cropView.cropImageView.setTargetAspectRatio(
            ratio.w.toFloat() / ratio.h.toFloat()
        )
        binding.cropView.cropImageView.setTransformImageListener(transformListener)
        // The ratio's w and h also cap the cropped output size in pixels, with 10 as the floor per
        // side, e.g. w=720 and h=1280 allow at most 720×1280, while w=3 is raised to 10.
        binding.cropView.cropImageView.setMaxResultImageSizeX(if (ratio.w < 10) 10 else ratio.w)
        binding.cropView.cropImageView.setMaxResultImageSizeY(if (ratio.h < 10) 10 else ratio.h)
        // Gesture rotation is off; rotation happens only through the rotate button in 90° steps.
        binding.cropView.cropImageView.isRotateEnabled = false
    }

    override fun initListener() {
        binding.back.setOnClickListener {
            if (ViewClickUtil.isFastClick(it)) return@setOnClickListener
            findNavController().popBackStack()
        }
        binding.toggleButton.setOnClickListener {
            if (ViewClickUtil.isFastClick(it)) return@setOnClickListener
            // Only the flag in the view model is flipped; the mirror collector in initData reloads
            // the image.
            val ok = viewModel.mirror.value
            viewModel.setMirrorState(!ok)
        }
        binding.rotateButton.setOnClickListener {
            // Turns the image 90° counter-clockwise, then refits it so the crop frame stays fully
            // covered.
            binding.cropView.cropImageView.postRotate(-90F)
            binding.cropView.cropImageView.setImageToWrapCropBounds()
        }
        // Mirrors the setup in initView so that a newly picked ratio updates both the view model
        // and the cropper limits.
        adapter.setOnItemSelected { ratio ->
            viewModel.setSelectedRatio(ratio)
            binding.cropView.cropImageView.setMaxResultImageSizeX(if (ratio.w < 10) 10 else ratio.w)
            binding.cropView.cropImageView.setMaxResultImageSizeY(if (ratio.h < 10) 10 else ratio.h)
            binding.cropView.cropImageView.setTargetAspectRatio(
                ratio.w.toFloat() / ratio.h.toFloat()
            )
        }
        binding.next.setOnClickListener {
            if (ViewClickUtil.isFastClick(it)) return@setOnClickListener
            // VIPs crop at once. Non-VIPs over the quota see LimitUseDialog, and the crop runs on
            // any dismissal of it. Everyone else crops directly.
            if (VipInfoManager.getInstance().isVip()) {
                saveAndCrop()
            } else if (QuotaChecker.isTpl2imgLimitReached()) {
                val dialog = LimitUseDialog
                    .newInstance("ad_scenes_tpl_limit_count", "")
                dialog.setDismissCallback {
                    saveAndCrop()
                }
                dialog.show(childFragmentManager, null)
            } else {
                saveAndCrop()
            }
        }
        binding.genderButton.setOnClickListener {
            if (ViewClickUtil.isFastClick(it)) return@setOnClickListener
            val gender = viewModel.gender.value
            val skin = viewModel.skin.value
            val fragment = GenderSelectorDialog.newInstance(gender, skin)
            fragment.show(childFragmentManager, null)
            // The listener is registered on the dialog fragment under "genderRequest". Missing
            // keys yield null, and both values are written back even when null.
            fragment.setFragmentResultListener("genderRequest") { _, bundle ->
                val newGender = bundle.getString("genderKey", null)
                val newSkin = bundle.getString("skinKey", null)
                viewModel.setGender(newGender)
                viewModel.setSkin(newSkin)
            }
        }
    }

    /**
     * The mask is added after super has inflated the view, so it becomes the last child of the
     * root and receives touches first until the image loads.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = super.onCreateView(inflater, container, savedInstanceState)
        addClickMask()
        return view
    }

    override fun onDestroyView() {
        clickMask = null
        super.onDestroyView()
    }

    // Full-size overlay that swallows touches while the image is loading or being saved
    private fun addClickMask() {
        // An existing mask is reused, but onDestroyView nulls it, so each view creation builds a
        // new one.
        if (clickMask == null) {
            clickMask = View(context)
            // -1 is MATCH_PARENT for both width and height.
            val lp = RelativeLayout.LayoutParams(-1, -1)
            clickMask?.layoutParams = lp
            clickMask?.isClickable = true
        }
        (binding.root as ViewGroup).addView(clickMask)
    }

    /**
     * Both collectors restart every time the fragment reaches STARTED and stop below it.
     */
    override fun initData() {
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.mirror.collect {
                    // The cropper writes its result to this cache file, which is named by the
                    // current time in milliseconds so each load gets its own destination.
                    val srcUri = Uri.fromFile(
                        File(requireActivity().cacheDir,
                            System.currentTimeMillis().toString() + ".png"))
                    if (!it) {
                        binding.cropView.cropImageView.setImageUri(
                            Uri.fromFile(File(localMedia.originPath)),
                            srcUri
                        )
                    } else {
                        // The mirrored copy is built once, saved under filesDir and cached in
                        // localMedia.mirrorPath; later toggles reuse that path.
                        var path: String? = localMedia.mirrorPath
                        if (path.isNullOrEmpty()) {
                            // Decoding, mirroring and saving run on the IO dispatcher; an
                            // undecodable source yields null.
                            path = withContext(Dispatchers.IO) {
                                val ratio = viewModel.selectedRatio.value
                                val source = BitmapFactory.decodeFile(localMedia.originPath)
                                if (source != null) {
                                    val bitmap = BitmapUtil.mirror(source)
                                    val mirrorFile = File(requireActivity().filesDir,
                                        System.currentTimeMillis().toString() +
                                                ".png")
                                    BitmapUtil.save(bitmap, 100, mirrorFile)
                                    localMedia.mirrorPath = mirrorFile.absolutePath
                                    localMedia.mirrorPath
                                } else {
                                    null
                                }
                            }
                        }
                        // When no mirrored file could be made, the cropper keeps showing its
                        // previous image.
                        if (path != null) {
                            binding.cropView.cropImageView.setImageUri(
                                Uri.fromFile(File(path!!)),
                                srcUri
                            )
                        }
                    }
                }
            }
        }
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Each emitted ratio list replaces the adapter's items.
                viewModel.ratioList.collect {
                    adapter.submitList(it)
                }
            }
        }
    }

}
