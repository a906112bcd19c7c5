/*
 * Shows a bottom-anchored prompt asking for storage or photo access, and when access is granted it
 * tells the host to go ahead with its save. The close button only dismisses the dialog. The
 * confirm button sorts the permissions from StoragePermissions by whether Android will still show
 * a rationale, then either opens the app details settings or runs the system request again.
 * Success is reported under the fragment result key storageAccessPermission with needSave set to
 * true, which the host reads through a fragment result listener on that key.
 */
package com.alvaza.editor.maker.view.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import androidx.core.app.ActivityCompat
import androidx.core.os.bundleOf
import androidx.core.view.WindowCompat
import androidx.fragment.app.setFragmentResult
import com.blankj.utilcode.util.PermissionUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils
import com.alvaza.editor.maker.base.base.BaseDialogFragment
import com.alvaza.editor.maker.util.StoragePermissions
import com.candycut.video.editor.R
import dortara.PermissionLogger
import melravik.addScaleClick
import melravik.isThrottled
import elnerel.DialogStorageAccessPermissionBinding

/**
 * 储存访问权限弹窗
 */
class StorageAccessPermissionDialog : BaseDialogFragment<DialogStorageAccessPermissionBinding>() {
    companion object {
        fun newInstance(): StorageAccessPermissionDialog {
            return StorageAccessPermissionDialog()
        }
    }

    override fun createBinding(): DialogStorageAccessPermissionBinding {
        return DialogStorageAccessPermissionBinding.inflate(layoutInflater, null, false)
    }

    override fun initData() {

    }

    /**
     * The window is set up in onStart because the dialog window exists by then. It is anchored to
     * the bottom, and its width is the screen width minus 40dp, so a 1080px screen at density 3
     * gives 1080 - 120 = 960px.
     */
    override fun onStart() {
        super.onStart()
        dialog?.window?.let {
            // Together with the transparent status bar, this lets the window draw behind the
            // system bars.
            WindowCompat.setDecorFitsSystemWindows(it, false)
            it.statusBarColor = Color.TRANSPARENT
            val layoutParams = it.attributes
            layoutParams.gravity = Gravity.BOTTOM
            layoutParams.width = ScreenUtils.getScreenWidth() - SizeUtils.dp2px(40f)
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            // Changes to the attributes object are applied only when it is assigned back to the
            // window.
            it.attributes = layoutParams
            // A transparent background replaces the default dialog frame, so only the layout's own
            // drawing shows.
            it.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dialog?.window?.setWindowAnimations(R.style.animate_dialog) // 添加动画
    }

    override fun loadData(savedInstanceState: Bundle?) {
        PermissionLogger.log(1)

        binding.close.addScaleClick()

        // Closing posts no fragment result, so the host's listener receives nothing on this path.
        binding.close.setOnClickListener {
            PermissionLogger.log(3)
            dismissAllowingStateLoss()
        }

        binding.confirm.setOnClickListener {
            // Throttled taps are dropped so a double tap cannot start two permission flows.
            if (it.isThrottled()) {
                return@setOnClickListener
            }

            PermissionLogger.log(1)
            activity?.let { activity ->
                val needRequestPermissions = ArrayList<String>()
                needRequestPermissions.clear()
                val noGrantedPermissions = ArrayList<String>()
                // 仍可弹出系统请求的权限重新申请，否则需前往设置页
                for (permission in StoragePermissions.permissions()) {
                    // A true rationale means the system prompt can still be shown for this
                    // permission. A false one puts the permission in the list that forces a trip
                    // to settings.
                    if (ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
                        needRequestPermissions.add(permission)
                    } else {
                        noGrantedPermissions.add(permission)
                    }
                }
                // A single permission in the settings list sends the whole request to settings.
                // For example, with two permissions where one returns true and one returns false,
                // no system prompt is shown at all.
                if (noGrantedPermissions.isNotEmpty()) {
                    PermissionUtils.launchAppDetailsSettings()
                } else {
                    PermissionUtils
                        .permission(*needRequestPermissions.toTypedArray())
                        .callback(object : PermissionUtils.SimpleCallback {
                            // Only a full grant posts the result and closes the dialog. onDenied
                            // has an empty body, so after a denial the dialog stays on screen.
                            override fun onGranted() {
                                setFragmentResult(
                                    "storageAccessPermission",
                                    bundleOf("needSave" to true),
                                )
                                dismissAllowingStateLoss()
                            }

                            override fun onDenied() {

                            }
                        }).request()
                }
            }
        }

        // On API 33 and above the title asks for photo access; below that it asks for storage
        // access.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            binding.title.text = getString(R.string.photo_access_permission)
        } else {
            binding.title.text = getString(R.string.storage_access_permission)
        }
    }
}
