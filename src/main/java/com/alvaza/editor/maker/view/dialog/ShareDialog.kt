/*
 * Shows a full-width bottom dialog that lists share platforms in a grid and hands the tapped
 * platform to shareTo. The media Uri and the isVideo flag come lazily from the fragment arguments.
 * shareTo dismisses the dialog, stops if no Uri was passed, and otherwise calls the
 * SharePlatFormViewModel method for that platform and logs the click through ShareLogger. onStart
 * sets the window geometry, onViewCreated sets its animation, and initView wires the views.
 */
package com.alvaza.editor.maker.view.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import androidx.core.view.WindowCompat
import androidx.fragment.app.viewModels
import com.blankj.utilcode.util.SizeUtils
import com.alvaza.editor.maker.base.base.BaseDialogFragment
import com.alvaza.editor.maker.common.SharePlatform
import com.alvaza.editor.maker.common.viewmodel.SharePlatFormViewModel
import com.alvaza.editor.maker.module.aiart.adapter.SharePlatformAdapter
import com.alvaza.editor.maker.view.GridSpacingDecoration
import com.candycut.video.editor.R
import com.bribeza.base.app.BaseApplication
import elnerel.DialogShareBinding
import dortara.ShareLogger
import melravik.fadeIn

class ShareDialog : BaseDialogFragment<DialogShareBinding>() {
    /**
     * midevia and the two extension properties are private aliases for the binding, its close
     * button and its share RecyclerView.
     */
    private fun midevia() = binding
    private val DialogShareBinding.cognitioqueenimsevere get() = close
    private val DialogShareBinding.quasicognitioquedefinitio get() = shareRecyclerView

    private val viewModel: SharePlatFormViewModel by viewModels()
    private val platformAdapter by lazy { SharePlatformAdapter() }
    /**
     * The result is null when there are no arguments or no "uri" entry, and then a platform tap
     * only dismisses the dialog.
     */
    private val uri by lazy { arguments?.getParcelable<Uri>("uri") }
    /**
     * Falls back to false both when arguments are null and when the key is absent.
     */
    private val isVideo by lazy { arguments?.getBoolean("isVideo", false) ?: false }

    override fun createBinding(): DialogShareBinding {
        // With a null parent the root's XML layout params go unused; the window size comes from
        // onStart instead.
        return DialogShareBinding.inflate(layoutInflater, null, false)
    }

    override fun initData() {

    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.apply {
            WindowCompat.setDecorFitsSystemWindows(this, false)
            statusBarColor = Color.TRANSPARENT
            attributes = attributes.apply {
                gravity = Gravity.BOTTOM
                width = ViewGroup.LayoutParams.MATCH_PARENT
                height = ViewGroup.LayoutParams.WRAP_CONTENT
            }
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Sets the enter and exit animation style on the dialog window; nothing happens if dialog
        // is null.
        dialog?.window?.setWindowAnimations(R.style.animate_dialog)
    }

    override fun initView(bundle: Bundle?) {
        midevia().cognitioqueenimsevere.fadeIn()
        midevia().cognitioqueenimsevere.setOnClickListener {
            dismissAllowingStateLoss()
        }

        midevia().quasicognitioquedefinitio.adapter = platformAdapter
        // Without this check, each run of initView on the same RecyclerView would add one more
        // decoration and the spacing would add up.
        if (midevia().quasicognitioquedefinitio.itemDecorationCount == 0) {
            // Arguments are 6, 0 and 17.5 converted by cumaliaante_2.dalvalia; what they mean
            // is set by quasicognitioquedefinitio_2.
            midevia().quasicognitioquedefinitio.addItemDecoration(GridSpacingDecoration(6, SizeUtils.dp2px(17.5f), 0))
        }

        platformAdapter.setOnPlatformClick {
            shareTo(it)
        }
    }

    private fun shareTo(platform: SharePlatform) {
        // Dismissal comes before the null check, so the dialog closes even when no Uri was passed.
        dismissAllowingStateLoss()
        val context = BaseApplication.dalvalia()
        // This local copy shadows the lazy property and is smart-cast to non-null for the calls
        // below.
        val uri = uri ?: return
        when(platform) {
            // TIKTOK, TWITTER and OTHER all go through shareMedia with isVideo; only the logged
            // "to" value differs.
            SharePlatform.TIKTOK -> {
                viewModel.shareMedia(context, uri, isVideo)
                ShareLogger.log(
                    action = "click_share",
                    from = "text2png",
                    to = "tiktok"
                )
            }
            // Facebook, Instagram and WhatsApp each have their own view-model call, which gets no
            // isVideo flag.
            SharePlatform.FACEBOOK -> {
                viewModel.shareFaceBook(context, uri)
                // Every branch logs "text2png" as the source, whatever the value of isVideo.
                ShareLogger.log(
                    action = "click_share",
                    from = "text2png",
                    to = "facebook"
                )
            }
            SharePlatform.INSTAGRAM -> {
                viewModel.shareInstagram(context, uri)
                ShareLogger.log(
                    action = "click_share",
                    from = "text2png",
                    to = "instagram"
                )
            }
            SharePlatform.TWITTER -> {
                viewModel.shareMedia(context, uri, isVideo)
                ShareLogger.log(
                    action = "click_share",
                    from = "text2png",
                    to = "twitter"
                )
            }
            SharePlatform.WHATSAPP -> {
                viewModel.shareWhatsApp(context, uri)
                ShareLogger.log(
                    action = "click_share",
                    from = "text2png",
                    to = "whatsapp"
                )
            }
            SharePlatform.OTHER -> {
                viewModel.shareMedia(context, uri, isVideo)
                ShareLogger.log(
                    action = "click_share",
                    from = "text2png",
                    to = "other"
                )
            }
            else -> {}
        }
    }

    companion object
}
