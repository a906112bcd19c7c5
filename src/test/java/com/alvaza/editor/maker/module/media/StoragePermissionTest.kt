/*
 * Opens the template editor with photo access denied and follows the request through the
 * permission library's own screen. The editor's selector page starts that screen. The test builds
 * it from the started intent and answers its request with a refusal. The selector is then expected
 * to show its permission dialog while the request screen finishes. Robolectric records permission
 * requests without answering them, so the result is delivered by hand. Controllers are kept in
 * started, and settle closes them after draining the looper.
 */
package com.alvaza.editor.maker.module.media

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Looper
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.alvaza.editor.maker.module.templates.MediaSelectorFragment
import com.alvaza.editor.maker.module.templates.TemplateEditorActivity
import com.alvaza.editor.maker.module.templates.bean.response.AiTemplateResponse
import com.alvaza.editor.maker.view.dialog.PermissionDeniedDialog
import com.blankj.utilcode.util.UtilsTransActivity
import com.candycut.video.editor.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import standin.StandIn

/** The template's photo picker asks for photo access; a refusal shows the permission dialog. */
@RunWith(RobolectricTestRunner::class)
class StoragePermissionTest {
    private val server = StandIn.start()
    private val app = RuntimeEnvironment.getApplication()

    /** The screens this test started: closed at its end, or a later test's layout pass reaches them. */
    private val started = mutableListOf<ActivityController<*>>()

    @After
    fun settle() {
        repeat(100) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10) }
        started.reversed().forEach { it.pause().stop().destroy() }
    }

    /**
     * Polls for up to 10 seconds of wall-clock time, idling the main looper between tries, then
     * throws IllegalStateException with the label.
     */
    private fun waitFor(what: String, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    /**
     * The editor's current page is the fragment that fragmentContainer's child manager marks as
     * its primary navigation fragment; this is null before any page is set.
     */
    private fun TemplateEditorActivity.current(): Fragment? =
        supportFragmentManager.findFragmentById(R.id.fragmentContainer)?.childFragmentManager?.primaryNavigationFragment

    @Test
    fun deniedPhotoAccessShowsThePermissionDialog() {
        // The permission is denied before the editor opens, so the selector's first check already
        // finds it missing.
        shadowOf(app).denyPermissions(Manifest.permission.READ_MEDIA_IMAGES)
        // The extras give the module key and the template that the editor opens with.
        val intent = Intent().setClassName(app, TemplateEditorActivity::class.java.name)
            .putExtra("moduleKey", "BottomList").putExtra("templateKey", AiTemplateResponse(id = "tpl01", name = "Portrait 1", tagId = "t_portrait", tplType = "normal"))
        val editor = Robolectric.buildActivity(TemplateEditorActivity::class.java, intent).setup().also { started += it }.get()
        waitFor("selector") { editor.current() is MediaSelectorFragment }
        val selector = editor.current() as MediaSelectorFragment

        // The request runs in the permission library's own screen; the user refuses there.
        val opened = generateSequence { shadowOf(app).nextStartedActivity }.toList()
        val request = opened.single { it.component?.className == UtilsTransActivity::class.java.name }
        // Building the screen from the request intent runs its create step, which issues the
        // permission request.
        val asking = Robolectric.buildActivity(UtilsTransActivity::class.java, request).setup().also { started += it }.get()
        val asked = shadowOf(asking).lastRequestedPermission
        // Only photo access may be requested.
        assertEquals(listOf(Manifest.permission.READ_MEDIA_IMAGES), asked.requestedPermissions.toList())
        // The refusal is delivered for the single permission the request carried, under the
        // request's own code.
        asking.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))

        // The dialog must be a child of the selector and must have reached resumed, not merely
        // been added.
        waitFor("permission dialog") { selector.childFragmentManager.fragments.any { it is PermissionDeniedDialog && it.isResumed } }
        val dialog = selector.childFragmentManager.fragments.filterIsInstance<PermissionDeniedDialog>().single()
        assertEquals(app.getString(R.string.photo_access_permission), dialog.requireView().findViewById<TextView>(R.id.title).text.toString())
        // Once answered, the permission screen closes itself.
        assertTrue(asking.isFinishing)
    }
}
