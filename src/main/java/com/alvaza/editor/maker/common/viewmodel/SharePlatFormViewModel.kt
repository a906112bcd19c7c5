package com.alvaza.editor.maker.common.viewmodel

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.core.app.ShareCompat
import androidx.core.content.FileProvider
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.candycut.video.editor.R
import com.alvaza.editor.maker.util.ToastUtil
import kotlinx.coroutines.launch
import java.io.File

class SharePlatFormViewModel : ViewModel() {
    fun toContentUri(context: Context, path: String): Uri? {
        if (path.isEmpty()) return null
        return runCatching {
            FileProvider.getUriForFile(context, context.packageName + ".provider", File(path))
        }.getOrNull()
    }

    fun shareFaceBook(context: Context, uri: Uri) {
        // viewModelScope runs on the main dispatcher and is cancelled when the ViewModel is
        // cleared, so a call made after that does nothing.
        viewModelScope.launch {
            val share = Intent().apply {
                setAction(Intent.ACTION_SEND)
                type = "video/*"
                // NEW_TASK lets startActivity work even when the context is not an Activity.
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                addCategory(Intent.CATEGORY_DEFAULT)
                putExtra(Intent.EXTRA_STREAM, uri)
                setPackage("com.facebook.katana")
            }
            try {
                // Assigning flags replaces the whole flag set, leaving only NEW_TASK.
                share.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                context.startActivity(share)
            } catch (e: Exception) {
                e.printStackTrace()
                ToastUtil(context).show(com.candycut.video.editor.R.string.app_install_hint)
                shareMedia(context, uri, false)
            }
        }
    }

    /**
     * Same steps as shareFaceBook, but aimed at the WhatsApp package.
     */
    fun shareWhatsApp(context: Context, uri: Uri) {
        viewModelScope.launch {
            val share = Intent().apply {
                setAction(Intent.ACTION_SEND)
                type = "video/*"
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                addCategory(Intent.CATEGORY_DEFAULT)
                putExtra(Intent.EXTRA_STREAM, uri)
                setPackage("com.whatsapp")
            }
            try {
                share.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                context.startActivity(share)
            } catch (e: Exception) {
                e.printStackTrace()
                ToastUtil(context).show(com.candycut.video.editor.R.string.app_install_hint)
                shareMedia(context, uri, false)
            }
        }
    }

    /**
     * Same as shareWhatsApp, except the flags set in the apply block are kept as they are rather
     * than reassigned.
     */
    fun shareInstagram(context: Context, uri: Uri) {
        viewModelScope.launch {
            val share = Intent().apply {
                setAction(Intent.ACTION_SEND)
                type = "video/*"
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                addCategory(Intent.CATEGORY_DEFAULT)
                putExtra(Intent.EXTRA_STREAM, uri)
                setPackage("com.instagram.android")
            }
            try {
                context.startActivity(share)
            } catch (e: Exception) {
                e.printStackTrace()
                ToastUtil(context).show(com.candycut.video.editor.R.string.app_install_hint)
                shareMedia(context, uri, false)
            }
        }
    }

    fun shareMedia(context: Context, uri: Uri, isVideo: Boolean = false) {
        runCatching {
            val type = if (isVideo) "video/*" else "image/*"
            ShareCompat.IntentBuilder(context)
                .setType(type)
                .addStream(uri)
                .setChooserTitle(context.getString(R.string.app_name))
                .createChooserIntent().addFlags(Intent.FLAG_ACTIVITY_NEW_TASK).let(context::startActivity)
        }
    }

    /**
     * runCatching is inline, so this return exits shareFile itself; an empty or unmappable path
     * ends silently without sharing.
     */
    fun shareFile(context: Context, path: String, isVideo: Boolean) {
        runCatching {
            val uri = toContentUri(context, path) ?: return
            shareMedia(context, uri, isVideo)
        }
    }
}
