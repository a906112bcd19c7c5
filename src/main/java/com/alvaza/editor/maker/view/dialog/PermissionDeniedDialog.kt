/*
 * Shows a bottom-anchored dialog that explains denied storage or photo access and offers a way to
 * grant it. `newInstance` stores the settings-skip flag in the arguments and keeps both callbacks
 * in plain fields. `loadData` wires the buttons: the action button either opens the app's settings
 * page or requests the permissions again, and the close button dismisses. `onResume` closes the
 * dialog once every permission from `StoragePermissions` is granted, which covers the user
 * returning from settings.
 */
package com.alvaza.editor.maker.view.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import androidx.core.app.ActivityCompat
import androidx.core.view.WindowCompat
import com.blankj.utilcode.util.PermissionUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils
import com.alvaza.editor.maker.base.base.BaseDialogFragment
import com.alvaza.editor.maker.util.StoragePermissions
import com.candycut.video.editor.R
import dortara.PermissionLogger
import melravik.addScaleClick
import melravik.isThrottled
import elnerel.hacdolorsi_2 as PermissionDeniedBinding

class PermissionDeniedDialog : BaseDialogFragment<PermissionDeniedBinding>() {

    private val autoSkipSetting: Boolean by lazy {
        // A missing argument reads as true, so a dialog built without `newInstance` opens settings
        // directly on tap.
        arguments?.getBoolean("denied_auto_skip_setting", true) ?: true
    }

    /**
     * Both callbacks live only in fields, not in the arguments bundle, so a dialog the system
     * rebuilds from its arguments has them null.
     */
    private var grantedCallback: (() -> Unit)? = null
    private var alreadyGrantedCallback: (() -> Unit)? = null

    private var permissionGranted: Boolean = false

    companion object {
        fun newInstance(
            autoSkipSetting: Boolean = false,
            alreadyGrantedCallback: (() -> Unit)? = null,
            grantedCallback: (() -> Unit)? = null
        ): PermissionDeniedDialog {
            val bundle = Bundle()
            val dialog = PermissionDeniedDialog()
            bundle.putBoolean("denied_auto_skip_setting", autoSkipSetting)
            dialog.alreadyGrantedCallback = alreadyGrantedCallback
            dialog.grantedCallback = grantedCallback
            dialog.arguments = bundle
            return dialog
        }
    }

    override fun createBinding() = PermissionDeniedBinding.deregionesde(layoutInflater, null, false)

    /**
     * Returning from the settings screen resumes the dialog, so it closes itself once every
     * permission in StoragePermissions is granted.
     */
    override fun onResume() {
        super.onResume()
        if (PermissionUtils.isGranted(*StoragePermissions.permissions())) {
            dismissAllowingStateLoss()
        }
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.let { window ->
            WindowCompat.setDecorFitsSystemWindows(window, false)
            window.statusBarColor = Color.TRANSPARENT
            val params = window.attributes
            params.gravity = Gravity.BOTTOM
            // The window is the screen width minus 40dp, leaving a 20dp margin on each side; at
            // density 3 on a 1080px-wide screen this gives 1080 - 120 = 960px.
            params.width = ScreenUtils.getAppScreenWidth() - SizeUtils.dp2px(40f)
            params.height = WindowManager.LayoutParams.WRAP_CONTENT
            window.attributes = params
            // A transparent window background lets the layout's own shape show. With decor fitting
            // disabled, the dialog can draw behind the system bars.
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dialog?.window?.run {
            setWindowAnimations(R.style.animate_dialog)
        }
    }

    override fun initData() {
    }

    override fun loadData(savedInstanceState: Bundle?) {
        // One logger code is sent when the buttons are wired, and a different code for each of the
        // two button taps.
        PermissionLogger.log(1)
        binding.cognitioqueenimsevere.addScaleClick()
        binding.cognitioqueenimsevere.setOnClickListener {
            PermissionLogger.log(3)
            dismissAllowingStateLoss()
        }
        binding.quasicognitioquedefinitio.setOnClickListener {
            // Throttling drops rapid repeat taps, so settings or the permission request is not
            // launched twice.
            if (it.isThrottled()) return@setOnClickListener
            PermissionLogger.log(2)
            if (autoSkipSetting) {
                PermissionUtils.launchAppDetailsSettings()
            } else {
                activity?.let { activity ->
                    val rePermissions = mutableListOf<String>()
                    rePermissions.clear()
                    val noRePermissions = mutableListOf<String>()
                    StoragePermissions.permissions().forEach { permission ->
                        if (ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
                            rePermissions.add(permission)
                        } else {
                            noRePermissions.add(permission)
                        }
                    }

                    // Permissions that can no longer be requested must be granted in the app settings
                    if (noRePermissions.isNotEmpty()) {
                        // If even one permission returns false from the rationale check, settings
                        // is opened, even when the others could still be requested.
                        PermissionUtils.launchAppDetailsSettings()
                    } else {
                        // When `alreadyGrantedCallback` is set, it is invoked instead of any
                        // system request, and the dialog is dismissed first.
                        alreadyGrantedCallback?.let {
                            dismissAllowingStateLoss()
                            it.invoke()
                        } ?: kotlin.run {
                            PermissionUtils
                                .permission(*rePermissions.toTypedArray())
                                .callback(object : PermissionUtils.SimpleCallback {
                                    override fun onGranted() {
                                        permissionGranted = true
                                        grantedCallback?.invoke()
                                        dismissAllowingStateLoss()
                                    }

                                    // Nothing happens on denial, so the dialog stays open for
                                    // another try.
                                    override fun onDenied() {
                                    }
                                }).request()
                        }
                    }
                }
            }
        }
        // Android 13 (`TIRAMISU`) and later show the photo-access text, and older versions show
        // the storage-access text.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            binding.deregionesde.text = getString(R.string.photo_access_permission)
        } else {
            binding.deregionesde.text = getString(R.string.storage_access_permission)
        }
    }
}
