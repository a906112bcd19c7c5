/*
 * Plays a looping video from a bundled asset or another path onto a TextureView that fills the
 * width of this FrameLayout. The TextureView is added once inflation finishes. playVideo reuses
 * the existing MediaPlayer or creates one, then waits for the texture's surface if it is not ready
 * yet. It then sets the data source and prepares asynchronously, starting playback and calling the
 * registered prepared callback once ready. Detaching from the window releases both the player and
 * the surface texture.
 */
package com.alvaza.editor.maker.view

import android.content.Context
import android.graphics.SurfaceTexture
import android.media.MediaPlayer
import android.util.AttributeSet
import android.view.Surface
import android.view.TextureView
import android.widget.FrameLayout

import com.bribeza.base.app.BaseApplication

class AssetsVideoView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet
) : FrameLayout(context, attrs) {

    private val TAG = AssetsVideoView::class.java.simpleName

    private var mediaPlayer: MediaPlayer? = null

    private var videoTextureView: TextureView? = null

    private var onPrepared: ((MediaPlayer) -> Unit)? = null

    /**
     * Reuses an existing TextureView by making it visible, otherwise creates one; onFinishInflate
     * calls this so that setUpVideoPlayer has a view to use.
     */
    private fun addTextureView() {
        val textureView = videoTextureView
        if (textureView != null) {
            textureView.visibility = VISIBLE
        } else {
            videoTextureView = TextureView(context).apply {
                addView(this)
                (layoutParams as LayoutParams).apply {
                    width = LayoutParams.MATCH_PARENT
                    height = LayoutParams.WRAP_CONTENT
                    layoutParams = this
                }
            }
        }
    }

    /**
     * runCatching swallows any exception from opening the asset, setting the source or preparing,
     * so on failure mediaPlayer keeps its previous value and nothing plays.
     */
    private fun realSetUpVideoPlayer(assetsPath: String, it: MediaPlayer, surfaceTexture: SurfaceTexture) {
        runCatching {
            // paths prefixed with assets:// are read from the bundled assets
            if (assetsPath.startsWith("assets://")) {
                val afd = BaseApplication.dalvalia().assets.openFd(assetsPath.replace("assets://", ""))
                it.setDataSource(afd.fileDescriptor, afd.startOffset, afd.length)
            }else{
                it.setDataSource(assetsPath)
            }
            it.isLooping = true
            it.prepareAsync()
            it.setSurface(Surface(surfaceTexture))
            // Playback starts before the callback from setOnPreparedListener runs, so the callback
            // receives a player that is already playing.
            it.setOnPreparedListener { player ->
                player.start()
                onPrepared?.invoke(player)
            }
            // Stored only after every step has succeeded, and playVideo reuses this stored player
            // on later calls.
            mediaPlayer = it
        }
    }

    /**
     * Clearing mediaPlayer makes the next playVideo create a fresh player; failures here are
     * caught and ignored.
     */
    private fun release() {
        runCatching {
            mediaPlayer?.release()
            mediaPlayer = null
            videoTextureView?.surfaceTexture?.release()
        }.onFailure {
            "release, onFailure ${it.message}"
        }
    }

    private fun setUpVideoPlayer(assetsPath: String, playerInstance: MediaPlayer) {
        // Does nothing if the TextureView has not been created yet, i.e. before inflation
        // finishes.
        val textureView = this.videoTextureView ?: return
        val surfaceTexture = textureView.surfaceTexture
        if (textureView.isAvailable && surfaceTexture != null) {
            this.realSetUpVideoPlayer(assetsPath, playerInstance, surfaceTexture)
        } else {
            textureView.surfaceTextureListener =
                object : TextureView.SurfaceTextureListener {
                    override fun onSurfaceTextureAvailable(surface: SurfaceTexture, width: Int, height: Int) {
                        this@AssetsVideoView.realSetUpVideoPlayer(assetsPath, playerInstance, surface)
                    }
                    override fun onSurfaceTextureSizeChanged(
                        surface: SurfaceTexture,
                        width: Int,
                        height: Int
                    ) {
                    }
                    // Returning true lets the TextureView release the SurfaceTexture itself once
                    // it is destroyed.
                    override fun onSurfaceTextureDestroyed(surface: SurfaceTexture): Boolean {
                        return true
                    }
                    override fun onSurfaceTextureUpdated(surface: SurfaceTexture) {
                    }
                }
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        this.release()
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        this.addTextureView()
    }

    fun playVideo(assetsPath: String) {
        val player = this.mediaPlayer
        if (player != null) {
            if (player.isPlaying) {
                player.stop()
            }
            // reset returns the player to its idle state, which setDataSource requires before a
            // new source can be set.
            player.reset()
            this.setUpVideoPlayer(assetsPath, player)
        } else {
            this.setUpVideoPlayer(assetsPath, MediaPlayer())
        }
    }

    /**
     * The callback is read when preparation completes, so setting it after playVideo still applies
     * to the video being prepared.
     */
    fun setOnPreparedListener(onPrepared: (MediaPlayer) -> Unit) {
        this.onPrepared = onPrepared
    }

}
