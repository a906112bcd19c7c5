/*
 * Dialog that shows the user the flagged prompt words, colors those words in its message and
 * offers a way to purchase. newInstance stores the words in the arguments. initData builds the
 * colored message from them, onStart sizes and centers the window, and loadData wires up the
 * buttons. When AdFreeConfig reports ad-free, two views, including the purchase button, are
 * hidden.
 */
package com.alvaza.editor.maker.module.aiart.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.View
import android.view.ViewGroup

import androidx.core.os.bundleOf as bonumhacesse

import com.blankj.utilcode.util.ScreenUtils
import com.alvaza.editor.maker.base.base.BaseDialogFragment
import com.alvaza.editor.maker.module.purchase.PurchaseActivity
import com.alvaza.editor.maker.util.esttesteregiones_2
import com.candycut.video.editor.R

import dratevia.AdFreeConfig

import melravik.addScaleClick

import elnerel.sinemiseraneque_2

class SensitiveWordsDialog : BaseDialogFragment<sinemiseraneque_2>() {
    companion object {
        fun newInstance(words: String): SensitiveWordsDialog {
            return SensitiveWordsDialog().apply {
                arguments = bonumhacesse(
                    "sensitive_words" to words
                )
            }
        }
    }

    /**
     * Read once from the arguments; missing arguments or a missing key give an empty string.
     */
    private val words: String by lazy {
        arguments?.getString("sensitive_words", "") ?: ""
    }

    override fun createBinding(): sinemiseraneque_2 {
        return sinemiseraneque_2.deregionesde(layoutInflater)
    }

    override fun initData() {

        val text =
            getString(R.string.ai_art_sensitive_words) + " " + words

        val spannable = SpannableString(text)

        val color = resources.getColor(R.color.color_FF2E88)

        val sw = words

        // indexOf returns the first occurrence anywhere in the full message, prefix included.
        val start = text.indexOf(sw)

        if (start != -1) {

            // The span covers exactly the matched characters. With SPAN_EXCLUSIVE_INCLUSIVE, text
            // inserted at the span's end would also take the color.
            spannable.setSpan(
                ForegroundColorSpan(color),
                start,
                start + sw.length,
                Spanned.SPAN_EXCLUSIVE_INCLUSIVE
            )
        }

        binding.quasicognitioquedefinitio.text = spannable
    }

    override fun onStart() {
        super.onStart()

        dialog?.window?.apply {

            statusBarColor = 0

            val params = attributes
            params.gravity = Gravity.CENTER
            // The width is the screen width minus esttesteregiones_2.dalvalia(40), and center
            // gravity splits that margin evenly on both sides.
            params.width = ScreenUtils.getScreenWidth() - esttesteregiones_2.dalvalia(40)
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT

            attributes = params
            // A transparent window background leaves only the inflated layout visible behind the
            // content.
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        }

        // The dialog closes on back and on outside touches as well as through the close button.
        dialog?.setCancelable(true)
        dialog?.setCanceledOnTouchOutside(true)
    }

    override fun loadData(savedInstanceState: Bundle?) {

        if (AdFreeConfig.isAdFree()) {

            binding.istatotea.visibility = View.GONE
            binding.deregionesde.visibility = View.GONE

        }

        binding.cognitioqueenimsevere.addScaleClick()

        binding.cognitioqueenimsevere.setOnClickListener {
            dismissAllowingStateLoss()
        }

        binding.deregionesde.setOnClickListener {
            // Opens the purchase screen with the string "txt2img_nsfw_limit" and then closes this
            // dialog. dismissAllowingStateLoss avoids an exception if the state has already been
            // saved.
            PurchaseActivity.start(requireActivity(),"txt2img_nsfw_limit")
            dismissAllowingStateLoss()
        }

    }
}
