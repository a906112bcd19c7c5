/*
 * Lets the user pick a media item from tabbed pages or take a new photo, and hands the picked item
 * back to the caller. initView builds the pager and tabs, and initData starts coroutines that
 * collect the view model's flows. A selection ends the activity with RESULT_OK and the item under
 * "local_media", folder lists become tabs through MediaFolderCollector, and a camera request runs
 * the permission check and then the launch. After a successful shot the photo is copied into the
 * camera directory, the original is deleted, and the copy is scanned so the view model hears of
 * it.
 */
package com.alvaza.editor.maker.module.media

import android.Manifest
import android.content.Context
import android.content.Intent
import android.media.MediaScannerConnection
import android.os.Build
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.content.FileProvider
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2
import com.blankj.utilcode.util.PermissionUtils
import com.alvaza.editor.maker.ArtApplication
import com.alvaza.editor.maker.base.base.BaseActivity
import com.alvaza.editor.maker.base.widget.YoloTextView
import com.alvaza.editor.maker.module.media.viewmodel.MediaViewModel
import com.alvaza.editor.maker.view.dialog.CameraPermissionDeniedDialog
import com.candycut.video.editor.R
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.bribeza.base.app.BaseApplication
import elnerel.ActivityMediaBinding
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import alretec.MediaPagerAdapter
import melravik.MediaFileUtils
import melravik.addScaleClick
import utils.setAutoMirror

class MediaActivity : BaseActivity<ActivityMediaBinding>() {

    /**
     * Temporary photo path, set just before the camera launch and read in onCameraResult; while it
     * is still null, a result saves nothing.
     */
    private var cameraPath: String? = null

    private val viewModel: MediaViewModel by viewModels()

    /**
     * Internal so MediaFolderCollector can submit tabs to it; it is set in initView, so it must
     * exist before any folder list is collected.
     */
    internal lateinit var adapter: MediaPagerAdapter

    /**
     * Registered while the activity is being constructed, because the Activity Result API requires
     * registration before the activity reaches STARTED.
     */
    private val cameraLauncher = registerForActivityResult(ActivityResultContracts.TakePicture()) { success ->
        onCameraResult(success)
    }

    companion object {
        fun createIntent(context: Context): Intent {
            return Intent(context, MediaActivity::class.java)
        }
    }

    override fun initView() {
        binding.back.addScaleClick()
        binding.back.setAutoMirror(true)
        binding.back.setOnClickListener {
            onBackPressedDispatcher.onBackPressed()
        }

        adapter = MediaPagerAdapter(this)
        binding.viewPager.setAdapter(adapter)
        binding.viewPager.registerOnPageChangeCallback(pageChangeCallback)

        // Tabs are rebuilt from the adapter's items whenever its list changes, and bindTab
        // supplies each tab's custom view.
        TabLayoutMediator(
            binding.tabLayout,
            binding.viewPager
        ) { tab, position ->
            bindTab(tab, position)
        }.attach()
    }

    override fun initData() {
        lifecycleScope.launch {
            // Each emitted media ends the screen, so only the first selection reaches the caller.
            viewModel.selectedMediaFlow.collect { media ->
                val intent = Intent()
                intent.putExtra("local_media", media)
                setResult(RESULT_OK, intent)
                finish()
            }
        }

        lifecycleScope.launch {
            viewModel.mediaFolderFlow.collect(
                MediaFolderCollector(this@MediaActivity)
            )
        }

        lifecycleScope.launch {
            viewModel.openCameraFlow.collect {
                openCamera()
            }
        }

        // The type list is set first in the same coroutine, so the three loads run after it, one
        // after another.
        lifecycleScope.launch {
            viewModel.setMediaTypes(listOf(0))
            viewModel.loadMedia()
            viewModel.loadAlbums()
            viewModel.loadFolders()
        }
    }

    private fun openCamera() {
        requestCameraPermission {
            // Any failure while creating the file or launching the camera is swallowed, and
            // nothing is launched.
            runCatching {
                val uri = viewModel.createCameraFile()
                val path = uri.first.getPath()
                if (!path.isNullOrBlank()) {
                    val file = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        FileProvider.getUriForFile(this, "com.candycut.video.editor.provider", File(path))
                    } else {
                        uri.first
                    }
                    // The pair's second value is kept as the path to copy once the camera reports
                    // back.
                    cameraPath = uri.second
                    ArtApplication.setEnabled(false)
                    cameraLauncher.launch(file)
                }
            }
        }
    }

    /**
     * Runs afterGranted at once if the permission is already held, or later on grant; on denial it
     * shows a dialog and never calls afterGranted.
     */
    private fun requestCameraPermission(afterGranted: () -> Unit) {
        if (!PermissionUtils.isGranted(Manifest.permission.CAMERA)) {
            PermissionUtils.permission(Manifest.permission.CAMERA)
                .callback(object : PermissionUtils.SimpleCallback {
                    override fun onGranted() {
                        afterGranted()
                    }

                    override fun onDenied() {
                        val dialog = CameraPermissionDeniedDialog.newInstance()
                        // A failure to show the dialog is dropped.
                        runCatching {
                            dialog.showIn(supportFragmentManager, null)
                        }
                    }
                }).request()
        } else {
            afterGranted()
        }
    }

    private fun onCameraResult(success: Boolean) {
        // Saves only when the camera reports success and a path was recorded.
        if (success && cameraPath != null) {
            saveImgToSystemAlbum(cameraPath!!, this)
        }
    }

    private fun bindTab(tab: TabLayout.Tab, position: Int) {
        // The position indexes adapter.currentList, so the tabs must match the submitted list.
        val tabData = adapter.currentList[position]
        val containerView = LayoutInflater.from(binding.viewPager.context).inflate(
            R.layout.item_ai_gallery_tab, null, false
        )
        val name = containerView.findViewById<YoloTextView>(R.id.tabName)
        name.text = tabData.name
        tab.setCustomView(containerView)
    }

    override fun onDestroy() {
        // Unregistered before super.onDestroy so the callback no longer touches the binding
        // afterwards.
        binding.viewPager.unregisterOnPageChangeCallback(pageChangeCallback)
        super.onDestroy()
    }

    override fun createBinding(): ActivityMediaBinding {
        return ActivityMediaBinding.inflate(layoutInflater)
    }

    // Highlights the title and indicator of the selected tab
    private val pageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
        // The selected tab is set to bold 16sp with its indicator visible, and every other tab to
        // middle weight 14sp with its indicator invisible; tabs without a custom view are skipped.
        override fun onPageSelected(position: Int) {
            super.onPageSelected(position)
            for (index in 0 until binding.tabLayout.getTabCount()) {
                val tab = binding.tabLayout.getTabAt(index) ?: continue
                val name = tab.customView?.findViewById<YoloTextView>(R.id.tabName)
                if (name != null) {
                    if (index == position) {
                        name.setBoldWeight()
                        name.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
                        name.invalidate()
                    } else {
                        name.setMiddleWeight()
                        name.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
                        name.invalidate()
                    }
                }
                val indicator = tab.customView?.findViewById<View>(R.id.indicator)
                indicator?.setVisibility(if (index != position) View.INVISIBLE else View.VISIBLE)
            }
        }
    }

    private fun saveImgToSystemAlbum(path: String, context: Context) {
        lifecycleScope.launch(Dispatchers.IO) {
            try {
                val externalDir = MediaFileUtils.cameraDir(context)
                // The name is the camera directory string with the current epoch milliseconds and
                // ".jpg" appended directly, so any path separator must already be in that string.
                val file = externalDir + System.currentTimeMillis().toString() + ".jpg"
                MediaFileUtils.copyFile(path, file)
                com.blankj.utilcode.util.FileUtils.delete(path)
                // The path the scanner reports is the one passed on to the view model.
                MediaScannerConnection.scanFile(BaseApplication.getApp(), arrayOf(file), null) { path, _ ->
                    viewModel.notifyImageSaved(path)
                }
            } catch (ex: Exception) {
                // Any failure in the copy, delete or scan is only printed.
                ex.printStackTrace()
            }
        }
    }
}
