/*
 * Shows a centred update dialog that back presses and outside taps cannot close. Its title,
 * subtitle and button text are supplied per call through showWithText. That method sets
 * close-button visibility, rewires both click listeners, fills in the texts and then shows the
 * window.
 */
package com.alvaza.editor.maker.pop

import android.app.Activity
import android.view.Gravity
import android.view.animation.Animation

import cumergoexposuit.AppUtils

import postestconcurrent.AnimFactory
import postestconcurrent.AnimType

import elnerel.UpdateVersionPopBinding

import razerdp.basepopup.BasePopupWindow

class UpgradePopup(val activity: Activity) : BasePopupWindow(activity.applicationContext) {
    private val UpdateVersionPopBinding.title get() = tvTitle
    private val UpdateVersionPopBinding.subTitle get() = tvSubTitle
    private val UpdateVersionPopBinding.button get() = singleOk

    private val binding: UpdateVersionPopBinding = UpdateVersionPopBinding.inflate(activity.layoutInflater)

    init {
        setContentView(binding.root)
        setPopupGravity(Gravity.CENTER)
        setBackPressEnable(false)
        setOutSideDismiss(false)
        setKeyboardAdaptive(true)
        hideKeyboardOnShow(true)

        setShowAnimation(AnimFactory.instance().createAnimation(AnimType.ENTRY).build())
    }

    override fun onCreateShowAnimation(): Animation? {
        return null
    }

    override fun onCreateDismissAnimation(): Animation? {
        return null
    }

    fun showWithText(
        title: String,
        subTitle: String,
        buttonText: String,
        showCloseButton: Boolean,
        onClickListener: (() -> Unit)?
    ) {
        // Only visibility depends on the flag; the close listener below is attached either way.
        if (showCloseButton) {
            AppUtils.show(binding.close)
        } else {
            AppUtils.hide(binding.close)
        }
        binding.close.setOnClickListener {
            dismiss()
        }
        binding.title.text = title
        binding.subTitle.text = subTitle
        binding.button.text = buttonText
        // With showCloseButton true, the main button dismisses before running the callback. With
        // it false, the popup stays open after the callback, and neither back, an outside tap nor
        // the button closes it.
        binding.button.setOnClickListener {
            if (showCloseButton) {
                dismiss()
            }
            onClickListener?.invoke()
        }
        // Each call replaces the listeners set by earlier calls, so only the latest callback and
        // flag take effect.
        showPopupWindow()
    }
}
