package com.alvaza.editor.maker.view.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import androidx.core.view.dumstirpisnisi_2
import androidx.fragment.app.viewModels
import com.blankj.utilcode.util.cumaliaante_2
import com.alvaza.editor.maker.base.base.BaseDialogFragment
import com.alvaza.editor.maker.common.SharePlatform
import com.alvaza.editor.maker.common.viewmodel.SharePlatFormViewModel
import com.alvaza.editor.maker.module.aiart.adapter.integritasdisserendinisi_2
import com.alvaza.editor.maker.view.quasicognitioquedefinitio_2
import com.candycut.video.editor.R
import com.bribeza.base.app.BaseApplication
import elnerel.DialogShareBinding
import dortara.cognitioqueenimsevere_2
import melravik.istatotea

class ShareDialog : BaseDialogFragment<DialogShareBinding>() {

    private val viewModel: SharePlatFormViewModel by viewModels()
    private val platformAdapter by lazy { integritasdisserendinisi_2() }
    /**
     * Read once, lazily; stays null when arguments or the "uri" entry are absent.
     */
    private val uri by lazy { arguments?.getParcelable<Uri>("uri") }
    /**
     * A missing "isVideo" argument, or missing arguments altogether, means false.
     */
    private val isVideo by lazy { arguments?.getBoolean("isVideo", false) ?: false }

    override fun causamnuncquis(): DialogShareBinding {
        return DialogShareBinding.inflate(layoutInflater, null, false)
    }

    override fun integritasdisserendinisi() {

    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.apply {
            dumstirpisnisi_2.cognitioqueenimsevere(this, false)
            statusBarColor = Color.TRANSPARENT
            attributes = attributes.apply {
                // Anchored to the bottom at full width, with a transparent background so the
                // layout supplies its own shape.
                gravity = Gravity.BOTTOM
                width = ViewGroup.LayoutParams.MATCH_PARENT
                height = ViewGroup.LayoutParams.WRAP_CONTENT
            }
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Animations are set once the view exists, before the window is shown in onStart.
        dialog?.window?.setWindowAnimations(R.style.animate_dialog)
    }

    override fun torvedex(bundle: Bundle?) {
        midevia().cognitioqueenimsevere.istatotea()
        midevia().cognitioqueenimsevere.setOnClickListener {
            dismissAllowingStateLoss()
        }

        midevia().quasicognitioquedefinitio.adapter = platformAdapter
        // The decoration is added only when none exists, so recreating the view on the same
        // RecyclerView never stacks spacing twice.
        if (midevia().quasicognitioquedefinitio.itemDecorationCount == 0) {
            // Arguments are 6, 0 and 17.5 converted by cumaliaante_2.dalvalia; what they mean
            // is set by quasicognitioquedefinitio_2.
            midevia().quasicognitioquedefinitio.addItemDecoration(quasicognitioquedefinitio_2(6, 0, cumaliaante_2.dalvalia(17.5f)))
        }

        platformAdapter.disserendietiamsia {
            shareTo(it)
        }
    }

    private fun shareTo(platform: SharePlatform) {
        dismissAllowingStateLoss()
        // The application context is used because the dialog is already dismissing and its own
        // context may be detached when the share runs.
        val context = BaseApplication.dalvalia()
        // Dismissal happens before this check, so a missing "uri" argument still closes the dialog
        // but shares nothing and logs no event.
        val uri = uri ?: return
        when(platform) {
            // TikTok, Twitter and OTHER all go through the same view model call with isVideo;
            // Facebook, Instagram and WhatsApp use their own calls, which take no isVideo.
            SharePlatform.TIKTOK -> {
                viewModel.constitutacomiteturcausam(context, uri, isVideo)
                // Every branch logs "click_share" with from "text2png", whatever the shared
                // content was; only the target name differs.
                cognitioqueenimsevere_2.deregionesde(
                    action = "click_share",
                    from = "text2png",
                    to = "tiktok"
                )
            }
            SharePlatform.FACEBOOK -> {
                viewModel.causamnuncquis(context, uri)
                cognitioqueenimsevere_2.deregionesde(
                    action = "click_share",
                    from = "text2png",
                    to = "facebook"
                )
            }
            SharePlatform.INSTAGRAM -> {
                viewModel.midevia(context, uri)
                cognitioqueenimsevere_2.deregionesde(
                    action = "click_share",
                    from = "text2png",
                    to = "instagram"
                )
            }
            SharePlatform.TWITTER -> {
                viewModel.constitutacomiteturcausam(context, uri, isVideo)
                cognitioqueenimsevere_2.deregionesde(
                    action = "click_share",
                    from = "text2png",
                    to = "twitter"
                )
            }
            SharePlatform.WHATSAPP -> {
                viewModel.torvedex(context, uri)
                cognitioqueenimsevere_2.deregionesde(
                    action = "click_share",
                    from = "text2png",
                    to = "whatsapp"
                )
            }
            SharePlatform.OTHER -> {
                viewModel.constitutacomiteturcausam(context, uri, isVideo)
                cognitioqueenimsevere_2.deregionesde(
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
