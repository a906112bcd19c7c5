/*
 * Shows a fixed row of six share targets, each with an icon and a label, and reports which one the
 * user taps. The platform list is built in. Every cell is sized from the screen width when its
 * holder is created. Clicks pass a fast-click check before they reach the listener set through
 * setOnPlatformClick.
 */
package com.alvaza.editor.maker.module.aiart.adapter

import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ScreenUtils
import com.alvaza.editor.maker.common.SharePlatform
import com.alvaza.editor.maker.util.SizeUtils
import com.candycut.video.editor.R
import melravik.isFastClick
import elnerel.RvItemSharePlatformBinding

class SharePlatformAdapter : RecyclerView.Adapter<SharePlatformAdapter.SharePlatformViewHolder>() {

    private val platforms: List<SharePlatform> = listOf(
        SharePlatform.INSTAGRAM,
        SharePlatform.TWITTER,
        SharePlatform.FACEBOOK,
        SharePlatform.WHATSAPP,
        SharePlatform.TIKTOK,
        SharePlatform.OTHER
    )

    /**
     * Takes the screen width minus 88 dp and divides it by 4.5. For example, a screen 1080 px wide
     * at 3x density leaves 1080 − 264 = 816 px, and 816 / 4.5 gives about 181 px per cell.
     */
    private val itemWidth = ((ScreenUtils.getScreenWidth() - SizeUtils.dp(88)) / 4.5f).toInt()
    private var onPlatformClick: ((SharePlatform) -> Unit)? = null

    /**
     * The listener is optional. With none set, taps do nothing.
     */
    fun setOnPlatformClick(listener: (SharePlatform) -> Unit) {
        onPlatformClick = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SharePlatformViewHolder {
        val binding = RvItemSharePlatformBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        // The casts require the root and icon layout params to be MarginLayoutParams. The icon is
        // made a square as wide as the whole cell.
        val params = binding.root.layoutParams as ViewGroup.MarginLayoutParams
        params.width = itemWidth
        val iconParams = binding.icon.layoutParams as ViewGroup.MarginLayoutParams
        iconParams.height = itemWidth
        iconParams.width = itemWidth
        return SharePlatformViewHolder(binding)
    }

    override fun getItemCount(): Int = platforms.size

    override fun onBindViewHolder(holder: SharePlatformViewHolder, position: Int) {
        val platform = platforms[position]
        holder.binding.apply {
            val context = root.context
            // Each platform maps to a drawable and a string resource. The else branch gives no
            // icon and an empty label to any platform not listed.
            val (iconRes, label) = when (platform) {
                SharePlatform.INSTAGRAM -> ContextCompat.getDrawable(context, R.drawable.cy_share_ins) to context.getString(R.string.share_platform_instagram)
                SharePlatform.TWITTER -> ContextCompat.getDrawable(context, R.drawable.cy_share_tw) to context.getString(R.string.share_platform_twitter)
                SharePlatform.FACEBOOK -> ContextCompat.getDrawable(context, R.drawable.cy_share_fb) to context.getString(R.string.share_platform_facebook)
                SharePlatform.WHATSAPP -> ContextCompat.getDrawable(context, R.drawable.cy_share_ws) to context.getString(R.string.share_platform_whatsapp)
                SharePlatform.TIKTOK -> ContextCompat.getDrawable(context, R.drawable.cy_ic_share_tt) to context.getString(R.string.share_platform_tiktok)
                SharePlatform.OTHER -> ContextCompat.getDrawable(context, R.drawable.cy_ic_share_other) to context.getString(R.string.share_platform_other)
                else -> (null as Drawable?) to ""
            }
            icon.setImageDrawable(iconRes)
            this.platform.text = label
            root.setOnClickListener { 
                // Returns early when isFastClick reports true for the view, so the listener does
                // not run for that tap.
                if (it.isFastClick()) return@setOnClickListener
                onPlatformClick?.invoke(platform) 
            }
        }
    }

    class SharePlatformViewHolder(val binding: RvItemSharePlatformBinding) : RecyclerView.ViewHolder(binding.root)
}
