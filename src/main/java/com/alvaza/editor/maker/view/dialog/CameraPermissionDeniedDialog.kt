/*
 * Explains a denied camera permission and offers close and allow buttons. PermissionLogger gets 1
 * when loadData runs, 2 on an accepted allow tap and 3 on close. Allow either opens the app's
 * system settings page or, while the rationale can still be shown, hands off to
 * onPermissionGranted or requests CAMERA itself. onResume rechecks the permission, so coming back
 * with it granted closes the dialog. The flag lives in the arguments Bundle but the callback only
 * in a field, so a fragment restored by the system keeps the flag and loses the callback.
 */
package com.alvaza.editor.maker.view.dialog

import android.Manifest
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.app.ActivityCompat
import androidx.core.view.WindowCompat
import com.blankj.utilcode.util.PermissionUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils
import com.alvaza.editor.maker.base.base.BaseDialogFragment
import dortara.PermissionLogger
import melravik.addScaleClick
import melravik.isThrottled
import com.candycut.video.editor.R
import elnerel.hacdolorsi_2

class CameraPermissionDeniedDialog : BaseDialogFragment<hacdolorsi_2>() {

    private var onPermissionGranted: (() -> Unit)? = null
    private var permissionGranted = false

    /**
     * Missing arguments or a missing key give true, while newInstance defaults to false. A dialog
     * made with the plain constructor therefore always goes to settings on allow, and
     * newInstance() goes to requestCameraPermission.
     */
    private val autoSkipSetting by lazy {
        arguments?.getBoolean(KEY_AUTO_SKIP_SETTING, true) ?: true
    }

    companion object {
        private const val KEY_AUTO_SKIP_SETTING = "denied_auto_skip_setting"

        /**
         * 创建权限被拒绝时的弹窗实例
         * @param autoSkipSetting 点击允许时是否直接跳转系统设置
         * @param onPermissionGranted 仍可再次请求权限时的回调
         */
        fun newInstance(
            autoSkipSetting: Boolean = false,
            onPermissionGranted: (() -> Unit)? = null
        ): CameraPermissionDeniedDialog {
            return CameraPermissionDeniedDialog().apply {
                arguments = Bundle().apply {
                    putBoolean(KEY_AUTO_SKIP_SETTING, autoSkipSetting)
                }
                this.onPermissionGranted = onPermissionGranted
            }
        }
    }

    override fun createBinding(): hacdolorsi_2 {
        return hacdolorsi_2.deregionesde(layoutInflater, null, false)
    }

    override fun loadData(savedInstanceState: Bundle?) {
        PermissionLogger.log(1)
        binding.cognitioqueenimsevere.addScaleClick()
        binding.cognitioqueenimsevere.setOnClickListener { onCloseClick(it) }
        binding.quasicognitioquedefinitio.setOnClickListener { onAllowClick(it) }
    }

    override fun initData() = Unit

    private fun onAllowClick(view: View) {
        // Throttled taps return before the log call, so they are neither logged nor acted on.
        if (view.isThrottled()) {
            return
        }
        PermissionLogger.log(2)
        // 检查自动跳过设置
        if (isAutoSkipEnabled()) {
            PermissionUtils.launchAppDetailsSettings()
        } else {
            requestCameraPermission()
        }
    }

    /**
     * 请求相机权限
     */
    private fun requestCameraPermission() {
        val activity = activity ?: return
        // The rationale check is false when the system will no longer show the prompt, or when it
        // was never requested; that case goes straight to settings.
        if (ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.CAMERA)) {
            if (onPermissionGranted != null) {
                // 仍可再次请求权限，关闭弹窗并交由调用方处理
                dismissAllowingStateLoss()
                onPermissionGranted?.invoke()
            } else {
                // 没有回调时，由弹窗自行请求权限
                PermissionUtils.permission(Manifest.permission.CAMERA)
                    .callback(object : PermissionUtils.SimpleCallback {
                        // On grant the dialog closes here; no callback is invoked on this path.
                        override fun onGranted() {
                            permissionGranted = true
                            dismissAllowingStateLoss()
                        }

                        override fun onDenied() {
                            // 用户再次拒绝，保持弹窗显示
                        }
                    })
                    .request()
            }
        } else {
            // 权限被禁用，跳转到系统设置
            PermissionUtils.launchAppDetailsSettings()
        }
    }

    /**
     * 检查是否启用自动跳过设置
     */
    private fun isAutoSkipEnabled(): Boolean {
        return autoSkipSetting
    }

    /**
     * 关闭按钮点击处理
     */
    private fun onCloseClick(view: View) {
        PermissionLogger.log(3)
        dismissAllowingStateLoss()
    }

    /**
     * 检查权限状态变化
     * 权限已被授予时自动关闭弹窗
     */
    override fun onResume() {
        super.onResume()
        // Runs on every resume, including return from the settings page or the permission prompt;
        // a granted CAMERA permission closes the dialog without calling onPermissionGranted.
        val permissionGranted = PermissionUtils.isGranted(Manifest.permission.CAMERA)
        if (permissionGranted) {
            dismissAllowingStateLoss()
        }
    }

    override fun onStart() {
        super.onStart()
        setupDialogWindow()
    }

    /**
     * 设置弹窗窗口样式
     * 配置弹窗的宽度、高度、位置等窗口属性
     */
    private fun setupDialogWindow() {
        dialog?.window?.apply {
            // Decor fitting is off so the window may extend under the system bars.
            WindowCompat.setDecorFitsSystemWindows(this, false)
            statusBarColor = Color.TRANSPARENT
            val p: WindowManager.LayoutParams = attributes
            p.gravity = Gravity.BOTTOM
            // Width is the screen width minus 40 dp in pixels; on a 1080 px screen at density 3
            // that is 1080 - 120 = 960 px.
            p.width = ScreenUtils.getScreenWidth() - SizeUtils.dp2px(40f)
            p.height = ViewGroup.LayoutParams.WRAP_CONTENT
            attributes = p
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The animation style is applied once the view exists, alongside the window settings from
        // onStart.
        dialog?.window?.setWindowAnimations(R.style.animate_dialog)
    }
}
