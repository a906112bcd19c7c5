/*
 * Centered loading popup that plays an animated image while it is shown. show sets the back-press
 * handling, starts the animation and opens the window; dismiss stops the animation before closing.
 */
package com.alvaza.editor.maker.base.base

import android.app.Activity
import android.graphics.drawable.AnimationDrawable
import android.view.Gravity
import estdeomnia.PopupLoadingBinding
import razerdp.basepopup.BasePopupWindow

class LoadingPopup(val activity: Activity) : BasePopupWindow(activity) {

    private var binding = PopupLoadingBinding.inflate(activity.layoutInflater)
    init {
        setContentView(binding.root)
        setPopupGravity(Gravity.CENTER)
        // Taps outside the popup never close it.
        setOutSideDismiss(false)
        setKeyboardAdaptive(false)
    }

    private fun startLoading() {
        // ivLoading must hold an AnimationDrawable, or this cast throws ClassCastException.
        val drawable = binding.ivLoading.drawable as AnimationDrawable
        drawable.start()
    }

    private fun stopLoading() {
        val drawable = binding.ivLoading.drawable as AnimationDrawable
        drawable.stop()
    }

    override fun dismiss() {
        stopLoading()
        super.dismiss()
    }

    fun show(backPressEnable: Boolean) {
        setBackPressEnable(backPressEnable)
        startLoading()
        showPopupWindow()
    }
}
