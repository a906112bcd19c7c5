/*
 * Shows a media picker in which a tab layout is bound to a view pager fed by a MediaPageAdapter,
 * and sends a chosen picture either straight to the photo clip destination or, when the hosting
 * TemplateEditorActivity has sourceType 1, a non-VIP user and AdConfig enabled, through a
 * LimitUseDialog first. The overridden BaseFragment hooks initListener, initView and initData wire
 * the back button, the MotionLayout transition, the pager and several flow collectors on the
 * activity-scoped MediaViewModel and TemplateEditorViewModel. Media and folders load only once the
 * storage permission check passes, and capture starts only once the camera check passes.
 * jumpedToClip is set when a selection leaves the screen, cleared in onResume and read by
 * collectors through isBusy.
 */
package com.alvaza.editor.maker.module.templates

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import dortara.Analytics
import dortara.GalleryLogger as EventLogger
import com.blankj.utilcode.util.PermissionUtils
import com.bumptech.glide.request.RequestOptions
import com.alvaza.editor.maker.ArtApplication
import com.alvaza.editor.maker.base.base.BaseFragment
import com.alvaza.editor.maker.base.widget.YoloTextView
import com.alvaza.editor.maker.data.model.media.LocalMedia
import com.alvaza.editor.maker.module.media.viewmodel.MediaViewModel
import com.alvaza.editor.maker.module.templates.adapter.MediaPageAdapter as AiGalleryAdapter
import com.alvaza.editor.maker.module.templates.viewmodel.TemplateEditorViewModel
import com.alvaza.editor.maker.report.TemplateReporter
import com.alvaza.editor.maker.util.navigateSafely
import istaenimdum.AdConfig
import com.alvaza.editor.maker.util.StoragePermissions
import com.alvaza.editor.maker.util.purchase.VipInfoManager
import com.alvaza.editor.maker.view.dialog.LimitUseDialog
import com.alvaza.editor.maker.view.dialog.PermissionDeniedDialog
import com.candycut.video.editor.R
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import androidx.activity.result.contract.ActivityResultContracts.TakePicture as SaveToGalleryContract
import elnerel.deantebonum_2
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import androidx.navigation.fragment.findNavController
import melravik.ViewUtils

/**
 * 媒体选择
 */
/* The names this fragment gives the views of fragment_media_selector. */
private val deantebonum_2.back get() = cognitioqueenimsevere
private val deantebonum_2.tabLayout get() = constitutacomiteturcausam
/**
 * back and tabLayout are private to this file, while the pager and image views are internal, so
 * other code in the module can reach them on the binding.
 */
internal val deantebonum_2.viewPager get() = disserendietiamsia
internal val deantebonum_2.leftImage get() = deregionesde
internal val deantebonum_2.rightImage get() = istatotea
internal val deantebonum_2.singleImage get() = comiteturenimipsum
internal val deantebonum_2.splitImage get() = enimiustuset

/**
 * Both view models come from activityViewModels, so they are shared with every fragment of the
 * hosting activity.
 */
class MediaSelectorFragment : BaseFragment<deantebonum_2>() {

    private val templateViewModel: TemplateEditorViewModel by activityViewModels()
    internal val mediaViewModel: MediaViewModel by activityViewModels()

    /**
     * Set from the second element of createCameraFile's pair just before the camera launches, and
     * read again only when the capture reports success.
     */
    private var cameraPath: String? = null
    /**
     * Registered as a property initializer so the launcher exists before the fragment is created;
     * TakePicture writes into the given Uri and returns true only when a photo was saved.
     */
    private val pickResultLauncher: ActivityResultLauncher<Uri> = registerForActivityResult(SaveToGalleryContract()) { success ->
        if (success) {
            // A null cameraPath means nothing is saved even when the capture succeeded.
            cameraPath?.let { saveImgToSystemAlbum(it, requireContext()) }
        }
    }

    /**
     * 处理本地媒体选择的核心方法
     * 根据用户VIP状态和广告规则决定后续操作
     * @param media 选中的本地媒体资源
     */
    private fun handleClickLocalMedia(media: LocalMedia) {
        // 获取当前Activity并检查模板类型
        val activity = requireActivity() as? TemplateEditorActivity ?: return jumpToPhotoClip(media)
        // 模板类型为1处理
        if (activity.sourceType == 1) {
            // 检查用户是否是VIP
            if (VipInfoManager.getInstance().isVip()) {
                // VIP用户直接选择
                onLocalMediaSelected(media)
            } else {
                // 非VIP用户检查广告规则
                if (AdConfig.isEnabled()) {
                    // 需要展示广告才能继续使用
                    val adDialog = LimitUseDialog.newInstance(
                        "ad_scenes_tpl_limit_count",
                        ""
                    )
                    // The selection runs whenever the dialog is dismissed; this code does not
                    // check how it was closed.
                    adDialog.setDismissCallback {
                        onLocalMediaSelected(media)
                    }
                    adDialog.showIn(childFragmentManager, null)
                } else {
                    // 不需要广告，直接执行选择
                    onLocalMediaSelected(media)
                }
            }
        } else {
            // 其他来源类型直接跳转到照片剪辑
            jumpToPhotoClip(media)
        }
    }

    /**
     * 将拍摄的图片保存到系统相册
     * @param url 图片路径
     * @param context 应用上下文
     */
    private fun saveImgToSystemAlbum(url: String, context: Context) {
        // 启动协程处理异步保存操作
        lifecycleScope.launch(Dispatchers.IO) {
            // Runs the three-argument saveImgToSystemAlbum, which takes the context first, on the
            // IO dispatcher, so the file work stays off the main thread while lifecycleScope
            // cancels it if the fragment is destroyed.
            saveImgToSystemAlbum(context, url, this@MediaSelectorFragment)
        }
    }

    /**
     * 处理本地媒体被选中的业务逻辑
     * @param media 选中的本地媒体资源
     */
    private fun onLocalMediaSelected(media: LocalMedia) {
        // Only forwards, so in the sourceType 1 path jumpToPhotoClip checks sourceType again
        // itself.
        jumpToPhotoClip(media)
    }

    /**
     * 打开相机拍摄功能
     */
    private fun openCamera() {
        // 检查相机权限后执行拍摄操作
        checkCameraPermission {
            try {
                // 创建相机输出文件
                val output = mediaViewModel.createCameraFile()
                // The pair's first element is a Uri whose path must be non-blank, or the capture
                // is silently abandoned before the launcher or cameraPath are touched.
                val path = output.first.path
                if (path.isNullOrBlank()) {
                    return@checkCameraPermission
                }

                // 根据Android版本选择正确的URI类型
                val outputPath = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    FileProvider.getUriForFile(
                        requireContext(),
                        "com.candycut.video.editor.provider",
                        File(path)
                    )
                } else {
                    output.first
                }

                // 记录相机路径用于后续处理
                cameraPath = output.second

                // 启动相机拍摄
                ArtApplication.setEnabled(false)
                pickResultLauncher.launch(outputPath)
            } catch (e: Throwable) {
            }
        }
    }

    /**
     * Guards against a second selection while a navigation is under way; collectors read it
     * through isBusy.
     */
    private var jumpedToClip = false

    /**
     * 跳转到照片剪辑页面
     * @param media 选中的本地媒体资源
     */
    private fun jumpToPhotoClip(media: LocalMedia) {
        // 获取父Activity
        val activity = activity ?: return
        // Set before any reporting or navigation, so it stays true even when the sourceType 1
        // branch does not navigate.
        jumpedToClip = true

        // 上报数据
        Analytics.report("click_choose_pic", templateViewModel.reportCategory, templateViewModel.template.value?.id)
        Analytics.logEvent("click_choose_pic", templateViewModel.reportCategory)
        templateViewModel.template.value?.let {
            TemplateReporter.useTemplate(it)
        }

        // 检查模板类型
        if ((activity as? TemplateEditorActivity)?.sourceType == 1) {
            // 获取媒体原始路径和选中的模板
            val originPath = media.originPath
            val templateBean = templateViewModel.selectedRatio.value

            // 启动协程处理异步操作
            lifecycleScope.launch {
            }
        } else {
            // 跳转到照片剪辑页面
            findNavController().navigateSafely(TemplateDirections.actionPhotoClipFragment(media))
        }
    }

    private lateinit var adapter: AiGalleryAdapter

    override fun createBinding(container: ViewGroup?): deantebonum_2 {
        return deantebonum_2.deregionesde(layoutInflater, container, false)
    }

    override fun initListener() {
        binding.back.setOnClickListener(::onBackClick)
        lifecycleScope.launch {
            mediaViewModel.mediaFolderFlow.collect(FolderListCollector(this@MediaSelectorFragment))
        }
    }

    override fun initView() {
        ViewUtils.fadeIn(binding.back)
        ViewUtils.setClickable(binding.back, true)
        // With the fromAlbum argument the screen waits 1000 ms after posting to the pager, then
        // plays the transition to its end and attaches the listener; otherwise only the
        // swipe_action transition is set.
        if (isFromAlbum()) {
            binding.viewPager.postDelayed({ setupTransitionListener() }, 1000)
        } else {
            binding.root.setTransition(R.id.swipe_action)
        }
        val activity = activity
        // When there is no template, the first ratio is selected; first() throws if ratioList is
        // empty.
        if ((activity as? TemplateEditorActivity)?.template == null) {
            templateViewModel.setSelectedRatio(templateViewModel.ratioList.value.first())
        }
        // 创建适配器
        adapter = AiGalleryAdapter(this@MediaSelectorFragment)
        // The adapter must be set before TabLayoutMediator.attach, which throws if the pager has
        // no adapter yet.
        binding.viewPager.adapter = adapter

        // 将 TabLayout 与 ViewPager2 绑定
        TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
            configureTab(tab, position)
        }.attach()
    }

    private fun setupTransitionListener() {
        binding.root.transitionToEnd()
        binding.root.setTransitionListener(object : MotionLayout.TransitionListener {
            override fun onTransitionStarted(motionLayout: MotionLayout?, startId: Int, endId: Int) {
            }

            override fun onTransitionChange(motionLayout: MotionLayout?, startId: Int, endId: Int, progress: Float) {
            }

            override fun onTransitionCompleted(motionLayout: MotionLayout?, currentId: Int) {
                // A new MediaSelectorTransitionListener is built for each completed transition, so
                // it keeps no state between them.
                MediaSelectorTransitionListener(this@MediaSelectorFragment).onTransitionCompleted(motionLayout, currentId)
            }

            override fun onTransitionTrigger(motionLayout: MotionLayout?, triggerId: Int, positive: Boolean, progress: Float) {
            }
        })
    }

    private fun configureTab(tab: TabLayout.Tab, position: Int) {
        // The tab count comes from the adapter, so currentMedia must hold at least as many entries
        // as pages or this index throws.
        val item = adapter.currentMedia()[position]
        // 使用自定义布局 item_ai_gallery_tab.xml
        val view = LayoutInflater.from(binding.viewPager.context).inflate(
            R.layout.item_ai_gallery_tab, null, false)
        val tabName = view.findViewById<YoloTextView>(R.id.tabName)
        tabName.text = item.name
        tab.customView = view
    }

    /**
     * Glide decodes at a quarter of the target size, so a 400x400 thumbnail view is loaded at
     * 100x100.
     */
    private val requestOptions: RequestOptions = RequestOptions().sizeMultiplier(0.25f)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Reported once per fragment creation, not on every return to the screen.
        Analytics.report("show_album_page", templateViewModel.reportCategory, templateViewModel.template.value?.id)
        Analytics.logEvent("show_album_page", templateViewModel.reportCategory)
    }

    override fun onResume() {
        super.onResume()
        // Coming back from the clip screen allows a new selection.
        jumpedToClip = false
        // 清除选中媒体
        templateViewModel.apply {
            // Clearing both values means a media chosen earlier does not carry over to the next
            // selection.
            setSelectedMedia(null)
            setPendingMedia(null)
        }
    }

    override fun initData() {
        lifecycleScope.launch {
            mediaViewModel.selectedMediaFlow.collect(LocalMediaCollector(this@MediaSelectorFragment))
        }
        lifecycleScope.launch {
            // The load restarts each time the fragment reaches STARTED and is cancelled when it
            // drops below.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                TemplateDataLoader(this@MediaSelectorFragment).load()
            }
        }
        lifecycleScope.launch {
            // Each emission of openCameraFlow starts a fresh permission check and capture.
            mediaViewModel.openCameraFlow.collect { openCamera() }
        }

        mediaViewModel.setMediaTypes(listOf(0))
        EventLogger.log(0)
        checkStoragePermission {
            // These two loads run only after the storage check passes, possibly later from a
            // dialog or permission callback.
            mediaViewModel.loadMedia()
            mediaViewModel.loadFolders()
        }
        lifecycleScope.launch {
            // loadAlbums runs whether or not storage permission has been granted.
            mediaViewModel.loadAlbums()
        }
    }

    /**
     * 处理返回按钮点击事件
     */
    /* The names the media collectors call this fragment's steps by. */
    internal fun isBusy() = jumpedToClip

    /**
     * These accessors let collector and callback classes reach private members without widening
     * them.
     */
    internal val viewModel get() = templateViewModel

    internal val imageOptions get() = requestOptions

    /** Lists the gallery's folders again. */
    internal fun refresh() = mediaViewModel.loadFolders()

    internal fun handlePermissionDenied(action: () -> Unit) = showStoragePermissionDialog(action)

    internal fun onMediaSelected(media: LocalMedia) = handleClickLocalMedia(media)

    internal val pagerAdapter get() = adapter

    /**
     * A missing argument or missing arguments bundle counts as false.
     */
    private fun isFromAlbum() = arguments?.getBoolean("fromAlbum") ?: false

    /**
     * Finishes the whole activity rather than popping the navigation stack.
     */
    private fun onBackClick(view: View?) {
        // 返回上一个页面
        activity?.finish()
    }

    /**
     * 检查相机权限并执行相应操作
     * @param action 权限授予后需要执行的操作函数
     */
    private fun checkCameraPermission(action: () -> Unit) {
        // When the camera permission is already granted the action runs synchronously; a denial
        // shows the camera permission dialog.
        if (!PermissionUtils.isGranted(Manifest.permission.CAMERA)) {
            // CameraPermissionCallback receives the action and this fragment and decides what
            // happens on grant or denial.
            PermissionUtils.permission(Manifest.permission.CAMERA)
                .callback(CameraPermissionCallback(action, this))
                .request()
        } else {
            action()
        }
    }

    /**
     * 检查存储权限是否已授予，如果没有则请求权限
     * @param permissionFun 权限授予后需要执行的回调函数
     */
    private fun checkStoragePermission(permissionFun: () -> Unit) {
        // 检查当前是否已经授予了所有必要的存储权限
        val isGranted = StoragePermissions.get().all {
            // all returns true for an empty permission list, so then permissionFun runs at once.
            ContextCompat.checkSelfPermission(requireActivity(), it) == PackageManager.PERMISSION_GRANTED
        }
        val showRationale = StoragePermissions.get().all {
            // The dialog path is taken only when every permission wants a rationale, which the
            // system reports after an earlier denial that did not block future prompts.
            shouldShowRequestPermissionRationale(it)
        }
        if (isGranted) {
            permissionFun()
        } else {
            if (showRationale) {
                showStoragePermissionDialog(permissionFun)
            } else {
                // 未授予权限，请求权限
                PermissionUtils.permission(*StoragePermissions.get())
                    .callback(StoragePermissionCallback(permissionFun, this))
                    .request()
            }
        }
    }

    /**
     * 显示存储权限授予对话框
     * @param permissionFun 权限授予后需要执行的回调函数
     */
    private fun showStoragePermissionDialog(permissionFun: () -> Unit) {
        // 创建权限拒绝对话框
        val permissionDialog = PermissionDeniedDialog.newInstance { permissionFun() }
        // If showing the dialog throws, the error is printed and permissionFun is not run.
        try {
            permissionDialog.showIn(childFragmentManager, null)
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

}
