/*
 * Shows one saved work, either a picture or a video, and lets the user share it, delete it, save
 * it to the gallery or close the screen. The URL and the kind of work come from the launching
 * intent. Type 2 plays as a video with custom controls, and other values show the Glide-loaded
 * image. The Glide load runs in every case, and the bitmap's size sets the aspect ratio of the
 * video view. The play icon, stop overlay, seek bar and time texts are kept in step by the player
 * callbacks, the lifecycle callbacks and a polling coroutine. Dialogs report back through fragment
 * results.
 */
package com.alvaza.editor.maker.module.mine

import android.content.ContentValues
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.text.TextUtils
import android.view.MotionEvent
import android.view.View
import android.webkit.MimeTypeMap
import android.widget.MediaController
import android.widget.SeekBar

import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.lifecycleScope

import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.alvaza.editor.maker.base.base.BaseActivity
import com.alvaza.editor.maker.common.EventBus
import com.bumptech.glide.Glide as GlideApp
import com.alvaza.editor.maker.common.viewmodel.SharePlatFormViewModel
import com.alvaza.editor.maker.util.UriPathResolver
import com.alvaza.editor.maker.util.StoragePermissionUtils
import com.alvaza.editor.maker.util.TimeUtils
import com.alvaza.editor.maker.view.dialog.MyWorkDeleteDialog
import com.alvaza.editor.maker.view.dialog.PhotoDialog
import com.alvaza.editor.maker.view.dialog.StorageAccessPermissionDialog
import com.candycut.video.editor.R
import com.bribeza.base.app.BaseApplication

import captumcomiteturad.UriUtils

import com.alvaza.editor.maker.data.model.ExportAiTemplateListLiveData

import cumergoexposuit.hide
import cumergoexposuit.show

import java.io.File
import java.util.Locale

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import elnerel.ActivityImageDetailBinding

import melravik.MediaFileUtils
import melravik.applyPressEffect
import melravik.isFastClick
import melravik.isTouchInside
import melravik.setClickFeedback
import melravik.setPressScale

import vacuitatemadvelle.RefreshImageEvent
import vacuitatemadvelle.RefreshVideoEvent

class ImageDetails : BaseActivity<ActivityImageDetailBinding>() {
    /**
     * These aliases give the generated binding's views the names the playback code uses, and each
     * getter just returns the binding field.
     */
    private val ActivityImageDetailBinding.playPause get() = videoStartIcon
    private val ActivityImageDetailBinding.totalTimeText get() = videoDuration
    private val ActivityImageDetailBinding.currentTimeText get() = videoPosition
    private val ActivityImageDetailBinding.seekBar get() = seekbar
    private val sharePlatFormViewModel: SharePlatFormViewModel by viewModels()
    /**
     * Holds the path or URL of the work from the "url" extra; a missing extra gives an empty
     * string, which is then handed to Glide, Uri.parse and the file helpers.
     */
    private val imgUrl: String by lazy { intent.getStringExtra("url") ?: "" }

    /**
     * Holds the kind of work from the "type" extra, default 0. Type 2 selects video playback and
     * MP4 saving, and type 1 selects the image refresh event on create. Any other value is shown
     * as an image but posts the video refresh event.
     */
    private val type by lazy { intent.getIntExtra("type", 0) }
    override fun inflateBinding(): ActivityImageDetailBinding {
        return ActivityImageDetailBinding.inflate(layoutInflater)
    }

    override fun initData() {
        // This load runs for both kinds of work; for a video the cover is made invisible later,
        // but its bitmap still sizes the player.
        GlideApp.with(this)
            .asBitmap()
            .load(imgUrl)
            .listener(object : RequestListener<Bitmap>{
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Bitmap>,
                    isFirstResource: Boolean
                ): Boolean {
                    e?.printStackTrace()
                    // Returning false lets Glide carry on with its default failure handling for
                    // the cover target.
                    return false
                }

                override fun onResourceReady(
                    resource: Bitmap,
                    model: Any,
                    target: Target<Bitmap>?,
                    dataSource: DataSource,
                    isFirstResource: Boolean
                ): Boolean {
                    // The bitmap's size becomes the video view's constraint ratio, so a 720x1280
                    // frame gives "720:1280" and the player keeps the shape of the work.
                    if (resource != null) {
                        (binding.videoView.layoutParams as ConstraintLayout.LayoutParams).dimensionRatio =
                            "${resource.width}:${resource.height}"
                    }
                    // Returning false lets Glide still put the bitmap into binding.cover.
                    return false
                }

            })
            .into(binding.cover)
        if (type == 2) {
            binding.cover.visibility = View.INVISIBLE
            binding.videoViewContainer.show()
            // A MediaController is attached but kept hidden, and the layout's own play button,
            // seek bar and time texts take its place.
            val mediaController = MediaController(this)
            binding.videoView.setMediaController(mediaController)
            mediaController.setMediaPlayer(binding.videoView)
            mediaController.visibility = View.GONE
            binding.videoView.setVideoURI(Uri.parse(imgUrl))
            binding.videoView.start()
            binding.videoView.setOnPreparedListener {
                binding.playController.show()
                binding.playPause.setImageResource(R.drawable.cy_ic_video_paly)
                binding.videoStop.visibility = View.GONE
                // MediaPlayer reports milliseconds; the total gets a "/" prefix so the two texts
                // read as position and then total.
                binding.totalTimeText.text = "/" + TimeUtils.formatDuration(it.duration)
                binding.currentTimeText.text = TimeUtils.formatDuration(it.currentPosition)
                // The seek bar counts in milliseconds, so its progress and seekTo use the same
                // unit.
                binding.seekBar.max = it.duration
                // Refresh the position text and seek bar while the video plays
                lifecycleScope.launch(Dispatchers.IO) {
                    // The loop ends when lifecycleScope is cancelled: either isActive turns false,
                    // or delay or withContext throws a cancellation exception, which the catch
                    // turns into a break.
                    while (isActive) {
                        try {
                            // The player and views are read and written on the main thread, and
                            // only the wait between refreshes stays on the IO dispatcher.
                            withContext(Dispatchers.Main) {
                                if (binding.videoView.isPlaying) {
                                    val currentPosition = it.currentPosition
                                    binding.currentTimeText.text =
                                        TimeUtils.formatDuration(currentPosition)
                                    binding.seekBar.progress = currentPosition
                                }
                            }
                            // The position refreshes about three times a second.
                            delay(300)
                        } catch (e: Throwable) {
                            break
                        }
                    }
                }
            }
            // On completion only the icon and overlay switch to the paused look, and the player is
            // not restarted.
            binding.videoView.setOnCompletionListener {
                binding.playPause.setImageResource(R.drawable.cy_ic_video_stop)
                binding.videoStop.visibility = View.VISIBLE
            }
            binding.playPause.setOnClickListener {
                // Taps that isFastClick reports as too quick are dropped, and this includes taps
                // forwarded from onTouchEvent.
                if (it.isFastClick()) return@setOnClickListener
                if (binding.videoView.isPlaying) {
                    binding.videoView.pause()
                    binding.playPause.setImageResource(R.drawable.cy_ic_video_stop)
                    binding.videoStop.visibility = View.VISIBLE
                } else {
                    binding.videoView.start()
                    binding.playPause.setImageResource(R.drawable.cy_ic_video_paly)
                    binding.videoStop.visibility = View.GONE
                }
            }
            binding.seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
                override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                    // Only drags by the user seek the player. Progress set by the polling loop
                    // arrives with fromUser false, so it does not feed back into seekTo.
                    if (fromUser) {
                        binding.videoView.seekTo(progress)
                    }
                }

                // Pausing during a drag keeps the polling loop from moving the thumb, because the
                // loop updates only while the video plays.
                override fun onStartTrackingTouch(seekBar: SeekBar?) {
                    binding.videoView.pause()
                    binding.playPause.setImageResource(R.drawable.cy_ic_video_stop)
                    binding.videoStop.visibility = View.VISIBLE
                }

                // Letting go of the thumb always resumes playback, even if the video was paused
                // before the drag.
                override fun onStopTrackingTouch(seekBar: SeekBar?) {
                    binding.videoView.start()
                    binding.playPause.setImageResource(R.drawable.cy_ic_video_paly)
                    binding.videoStop.visibility = View.GONE
                }
            })
        }else {
            binding.cover.show()
            binding.videoViewContainer.hide()
            binding.playController.hide()
        }
        binding.create.setPressScale(true)
    }

    override fun initUI() {
        binding.close.applyPressEffect()
        binding.close.setClickFeedback(true)
        binding.videoViewContainer.setPressScale(true)
        binding.videoViewContainer.setClickFeedback(true)
        // Pressing create posts RefreshImageEvent for type 1 and RefreshVideoEvent for any other
        // type, then closes the screen.
        binding.create.setOnClickListener {
            if (type == 1) {
                EventBus.postEvent(RefreshImageEvent())
            } else {
                EventBus.postEvent(RefreshVideoEvent())
            }
            finish()
        }
        binding.close.setOnClickListener {
            finish()
        }
        binding.share.setOnClickListener {
            // The coroutine runs on the main scope and only the download moves to IO. If the
            // download throws, runCatching gives null and the elvis returns from the launch, so
            // nothing is shared.
            lifecycleScope.launch {
                // A work listed by its server URL is downloaded into the cache first.
                val fileFromUri = if (imgUrl.startsWith("http")) withContext(Dispatchers.IO) { runCatching { GlideApp.with(applicationContext).downloadOnly().load(imgUrl).submit().get().path }.getOrNull() } ?: return@launch
                    else UriUtils.getFilePathFromUri(Uri.parse(imgUrl))
                // shareFile receives a local path and a flag that is true only for type 2.
                sharePlatFormViewModel.shareFile(this@ImageDetails, fileFromUri,type == 2)
            }
        }
        binding.delete.setOnClickListener {
            val myWorkDeleteDialog = MyWorkDeleteDialog.newInstance()
            myWorkDeleteDialog.show(supportFragmentManager, null)
            // The dialog answers under "deleteRequest"; when its "isDelete" flag is false, the
            // screen simply stays open.
            myWorkDeleteDialog.setFragmentResultListener("deleteRequest") { requestKey, result ->
                val delete = result.getBoolean("isDelete")
                if (delete) {
                    //删除文件
                    val filePathFromUri = UriUtils.getFilePathFromUri(Uri.parse(imgUrl))
                    // The result of File.delete is not checked, so the list entry is removed and
                    // the screen closes either way.
                    File(filePathFromUri).delete()
                    // One save per delete: a work listed by its server URL goes by its url, any other by its uri.
                    if (imgUrl.startsWith("http")) ExportAiTemplateListLiveData.removeByUrl(imgUrl)
                    else ExportAiTemplateListLiveData.remove(imgUrl)
                    finish()
                }
            }
        }

        binding.save.setOnClickListener {
            // Without permission, the dialog's "storageAccessPermission" result decides, and
            // saving runs only when its "needSave" flag is true.
            if (StoragePermissionUtils.isGranted()){
                saveToGallery()
            }else {
                val dialog = StorageAccessPermissionDialog.newInstance()
                dialog.show(supportFragmentManager, null)
                dialog.setFragmentResultListener("storageAccessPermission") { requestKey, result ->
                    val needSave = result.getBoolean("needSave")
                    if (needSave) {
                        saveToGallery()
                    }
                }
            }
        }

        // Tapping the cover opens PhotoDialog with the same URL.
        binding.cover.setOnClickListener {
            val dialog = PhotoDialog.newInstance(imgUrl)
            dialog.show(supportFragmentManager, null)
        }
    }

    /**
     * Copies the work into shared media and shows the success banner for one second; a failed save
     * shows nothing.
     */
    private fun saveToGallery() {
        var saveSucceed = false
        if (type == 2) {
            try {
                val filePath = UriPathResolver.getPath(
                    this,
                    Uri.parse(imgUrl)
                )
                val file = File(filePath)
                // The whole file name becomes the display name, and on Android Q and later "mp4"
                // selects the video/mp4 type and the Movies folder.
                val saveUri = insertMediaUri("mp4", file.name)
                val outputStream = contentResolver.openOutputStream(saveUri)!!
                // The whole video is read into one byte array before it is written out.
                val buffer = file.readBytes()
                outputStream.write(buffer)
                outputStream.flush()
                outputStream.close()
                // The scan broadcast carries the inserted Uri so the gallery can index the new
                // item.
                sendBroadcast(Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, saveUri))
                saveSucceed = true
            } catch (e: Throwable) {

            }
            // Any exception in the block, such as a null output stream hitting the !! above,
            // leaves saveSucceed false, so no banner appears.
            if (saveSucceed) {
                // The banner coroutine belongs to lifecycleScope, so it stops if the activity is
                // destroyed within the second.
                lifecycleScope.launch {
                    binding.saveSuccessContainer.isVisible = true
                    delay(1000)
                    binding.saveSuccessContainer.isVisible = false
                }
            }
        }else {
            // For images, the Boolean from addToGallery alone decides whether the banner appears.
            saveSucceed = MediaFileUtils.addToGallery(
                this,
                UriUtils.getFilePathFromUri(Uri.parse(imgUrl))
            )
            if (saveSucceed) {
                lifecycleScope.launch {
                    binding.saveSuccessContainer.isVisible = true
                    delay(1000)
                    binding.saveSuccessContainer.isVisible = false
                }
            }
        }
    }

    /**
     * Playback pauses before super.onPause, and the icon and overlay switch to the paused look.
     */
    override fun onPause() {
        if (type == 2) {
            binding.videoView.pause()
            binding.playPause.setImageResource(R.drawable.cy_ic_video_stop)
            binding.videoStop.visibility = View.VISIBLE
        }
        super.onPause()
    }

    /**
     * Every resume restarts a video, both on the first resume and on a return from the background,
     * even if the user had paused it.
     */
    override fun onResume() {
        super.onResume()
        if (type == 2) {
            binding.videoView.start()
            binding.playPause.setImageResource(R.drawable.cy_ic_video_paly)
            binding.videoStop.visibility = View.GONE
        }
    }

    /**
     * The activity only receives touches that no view consumed. Such a touch inside videoView,
     * while the controls are shown, becomes a playPause click and toggles playback.
     */
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        if (binding.playController.isVisible) {
            if (binding.videoView.isVisible) {
                if (event.isTouchInside(binding.videoView)) {
                    binding.playPause.performClick()
                    return true
                }
            }
        }
        return super.onTouchEvent(event)
    }

    /**
     * Returns the Uri a new media item is written to. On Q and later it inserts a MediaStore row
     * in the images collection under Pictures. It switches to the video collection under Movies
     * when the suffix's MIME type contains "video", so "mp4" gives "video/mp4". Before Q it only
     * builds a file Uri under external Pictures with the suffix appended, so "a" and "mp4" give
     * Pictures/a.mp4.
     */
    private fun insertMediaUri(suffix: String, fileName: String?): Uri {
        // A null name falls back to the current time in milliseconds as text.
        val fileName = fileName ?: System.currentTimeMillis().toString()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            var uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
            val values = ContentValues()
            values.put(MediaStore.Images.Media.DISPLAY_NAME, fileName)
            values.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES)
            val mimeType = getMimeType(suffix)
            if (!TextUtils.isEmpty(mimeType)) {
                values.put(MediaStore.MediaColumns.MIME_TYPE, mimeType)
                if (mimeType!!.contains("video")) {
                    uri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                    values.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_MOVIES)
                }
            }
            // If insert returns null, the !! throws, and the caller's catch treats that as a
            // failed save.
            return BaseApplication.getInstance().contentResolver?.insert(uri, values)!!
        } else {
            val saveDir =
                Environment.getExternalStorageDirectory().absolutePath + File.separator + Environment.DIRECTORY_PICTURES
            val file = File(saveDir)
            if (!file.exists()) {
                // mkdir creates only the last directory level, and its result is not checked.
                file.mkdir()
            }
            return Uri.fromFile(File(file, if (suffix.isNotEmpty()) "$fileName.${suffix}" else fileName))
        }
    }

    /**
     * An empty suffix gives null without a lookup. Other suffixes are lowercased with Locale.ROOT,
     * so "MP4" maps the same as "mp4" whatever the device locale.
     */
    private fun getMimeType(suffix: String): String? {
        return if (!TextUtils.isEmpty(suffix)) {
            MimeTypeMap.getSingleton().getMimeTypeFromExtension(suffix.lowercase(Locale.ROOT))
        } else {
            null
        }
    }
}
