/*
 * Shows one image full screen using Glide and closes when either the back button or the image is
 * tapped. The image source is a string passed through `newInstance` and read lazily from the
 * arguments. For users who are not VIP, the dialog window is marked secure before its view is
 * created.
 */
package com.alvaza.editor.maker.view.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.os.bundleOf
import com.alvaza.editor.maker.base.base.BaseDialogFragment
import com.bumptech.glide.Glide
import com.alvaza.editor.maker.util.purchase.VipInfoManager
import com.candycut.video.editor.R
import melravik.addScaleClick
import utils.setAutoMirror
import elnerel.DialogPhotoBinding as PhotoBinding

class PhotoDialog : BaseDialogFragment<PhotoBinding>() {

    private val picture: String by lazy {
        // An absent argument becomes an empty string rather than null, so the property type stays
        // non-null.
        arguments?.getString("picture") ?: ""
    }

    companion object {
        fun newInstance(
            picture: String
        ): PhotoDialog {
            val dialog = PhotoDialog()
            dialog.arguments = bundleOf("picture" to picture)
            return dialog
        }
    }

    override fun getTheme(): Int {
        // This theme supplies the full-screen window style in place of a default dialog frame.
        return R.style.FullScreenDialog
    }

    override fun createBinding(): PhotoBinding {
        return PhotoBinding.inflate(layoutInflater,null,false)
    }

    override fun initData() {
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Block screenshots for non-VIP users
        if (!VipInfoManager.getInstance().isVip()) {
            // By `onCreateView`, a `DialogFragment` has already built its dialog, so the window
            // exists here. `FLAG_SECURE` blocks screenshots and screen recording of this window.
            dialog?.window?.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
        }
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun loadData(savedInstanceState: Bundle?) {
        binding.backButton.addScaleClick()
        binding.backButton.setAutoMirror(true)
        binding.backButton.setOnClickListener {
            dismissAllowingStateLoss()
        }
        // Tapping anywhere on the photo closes the dialog, just as the back button does.
        binding.photoView.setOnClickListener {
            dismissAllowingStateLoss()
        }
        // `Glide.with(this)` ties the load to this fragment's lifecycle, so an unfinished request
        // is cleared when the dialog is destroyed.
        Glide.with(this).load(picture).into(binding.photoView)
    }
}
