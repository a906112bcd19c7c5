/*
 * Drives the account flows end to end through real screens under Robolectric: Home's Mine tab
 * leads to Settings and then to the account screen, where linking, logging out, unlinking and
 * deleting are checked against the server that StandIn.start() returns and against AppCache and
 * BaseAuthManager. Each screen is opened by hand from the intent the previous screen started. open
 * records every controller in screens, and the After method tears them down newest first. The
 * helpers poll the main looper with short sleeps because sign-in and server replies finish
 * asynchronously. linkGoogle expects a signed-out account screen, so a test that links twice must
 * unlink or log out in between.
 */
package com.alvaza.editor.maker.module.login

import android.app.Activity
import android.content.Intent
import android.widget.TextView
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.alvaza.editor.maker.base.base.BaseDialogFragment
import com.alvaza.editor.maker.cache.AppCache
import com.alvaza.editor.maker.module.home.HomeActivity
import com.alvaza.editor.maker.module.login.dialog.BindAccountDialog
import com.alvaza.editor.maker.module.login.dialog.ConfirmDeleteDialog
import com.alvaza.editor.maker.module.login.dialog.LogoutDialog
import com.alvaza.editor.maker.module.login.dialog.VipUnbindDialog
import com.alvaza.editor.maker.module.mine.MineFragment
import com.alvaza.editor.maker.module.mine.setting.SettingsActivity
import com.bribeza.base.auth.BaseAuthManager
import com.candycut.video.editor.R
import com.google.android.gms.auth.api.identity.SignInStandIn
import elnerel.DialogBindAccountBinding
import elnerel.DialogConfirmDeleteBinding
import elnerel.DialogLogoutBinding
import elnerel.haecpedibusenim_2
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import standin.AccountEndpoints
import standin.StandIn

/**
 * The qualifiers fix a phone of 360 by 740 dp at xhdpi, which is twice the pixel density, so the
 * screen is 720 by 1480 pixels; the row-fit check in accountScreen depends on this size.
 */
@RunWith(RobolectricTestRunner::class)
@org.robolectric.annotation.Config(qualifiers = "w360dp-h740dp-xhdpi")
class AccountTest {
    private val account = "walker.two@example.org"
    /**
     * Every server assertion reads users, sessions, calls and maps from this one instance.
     */
    private val server = StandIn.start()

    /**
     * Controllers are kept in the order they were opened, so teardown can walk them backwards and
     * close a screen before the one beneath it.
     */
    private val screens = mutableListOf<ActivityController<*>>()

    @After
    fun settle() {
        // Clears the chooser's account so a later test starts with none to choose.
        SignInStandIn.setAccount(null)
        // Screens that backHome already destroyed are skipped, so each controller is destroyed
        // only once.
        screens.reversed().forEach { if (!it.get().isDestroyed) it.pause().stop().destroy() }
        // About 150 rounds of idling with 10 ms sleeps let posted callbacks and background replies
        // run out before the next test starts.
        repeat(150) { ShadowLooper.idleMainLooper(); Thread.sleep(10) }
    }

    /**
     * Polls the condition up to 1000 times, idling the main looper and sleeping 10 ms between
     * tries, so it waits a little over 10 seconds before failing with the label; a condition that
     * is already true returns without idling.
     */
    private fun waitUntil(what: String, condition: () -> Boolean) {
        repeat(1000) {
            if (condition()) return
            ShadowLooper.idleMainLooper()
            Thread.sleep(10)
        }
        fail("timed out: $what")
    }

    /**
     * Unchecked because only the caller knows the binding type B; naming a binding that does not
     * match the dialog fails with ClassCastException where the result is used.
     */
    @Suppress("UNCHECKED_CAST")
    private fun <B : androidx.viewbinding.ViewBinding> dialog(activity: FragmentActivity, type: Class<*>): B {
        // Dialogs are shown through a fragment transaction, so idling commits it before the
        // fragment list is searched; first throws if no fragment of the type is present.
        ShadowLooper.idleMainLooper()
        val fragment = activity.supportFragmentManager.fragments.first { type.isInstance(it) }
        return (fragment as BaseDialogFragment<B>).binding
    }

    /** Opens the screen the intent names, as the system does for the activity that started it. */
    private fun <A : Activity> open(type: Class<A>, intent: Intent?): A {
        // Fails unless the previous screen really started this class; a null intent also fails
        // here because its class name reads as null.
        assertEquals(type.name, intent?.component?.className)
        // setup takes the screen through create, start and resume, and the controller is kept for
        // teardown.
        return Robolectric.buildActivity(type, intent).setup().also { screens += it }.get()
    }

    private fun home() = open(HomeActivity::class.java, Intent(RuntimeEnvironment.getApplication(), HomeActivity::class.java))

    /** Home's Mine tab, its Settings entry, then the Settings row titled Account. */
    private fun accountScreen(home: HomeActivity): AccountActivity {
        home.findViewById<View>(R.id.tabMine).performClick()
        lateinit var entry: View
        // Mine's view exists only after the tab switch has been handled, so the Settings entry is
        // captured inside the wait.
        waitUntil("Mine") { home.supportFragmentManager.fragments.filterIsInstance<MineFragment>().firstOrNull()?.view?.findViewById<View>(R.id.setting)?.also { entry = it } != null }
        entry.performClick()
        // nextStartedActivity consumes the intent, so each call sees only the screen that the
        // latest click started.
        val settings = open(SettingsActivity::class.java, shadowOf(home).nextStartedActivity)
        val list = settings.findViewById<RecyclerView>(R.id.list)
        // Recomputed on every call, because the list attaches its row views only after layout.
        val rows = { (0 until list.childCount).map { list.getChildAt(it) } }
        lateinit var row: View
        waitUntil("the Account row") {
            rows().firstOrNull { it.findViewById<TextView>(R.id.text).text == settings.getString(R.string.account_title) }?.also { row = it } != null
        }
        // Eight rows, each whole on the phone's screen.
        assertEquals(8, rows().size)
        // A row passes when its bottom edge lies within the list's height and its title is shown
        // and not empty; on the 720 by 1480 pixel screen, a row pushed past the list's bottom
        // fails this check.
        assertTrue(rows().all { it.bottom <= list.height && it.findViewById<TextView>(R.id.text).let { t -> t.isShown && t.text.isNotEmpty() } })
        row.findViewById<View>(R.id.itemContainer).performClick()
        return open(AccountActivity::class.java, shadowOf(settings).nextStartedActivity)
    }

    /**
     * The tests treat adapter position 0 as the Google row; its holder exists only once the list
     * has laid out.
     */
    private fun googleRow(screen: AccountActivity): View {
        val list = screen.findViewById<RecyclerView>(R.id.recycler_view)
        lateinit var row: View
        waitUntil("the Google row") { list.findViewHolderForAdapterPosition(0)?.itemView?.also { row = it } != null }
        return row
    }

    /** The Google row's email, or Link now. */
    private fun email(screen: AccountActivity): TextView = googleRow(screen).findViewById(R.id.tv_email)

    /** Link now on the account screen: the bind dialog, the account chooser, then the server; sign-in ends on Home. */
    private fun linkGoogle(screen: AccountActivity) {
        // Once launched, the chooser returns this account.
        SignInStandIn.setAccount(account)
        // Linking must start signed out, where the row shows the Link now text in place of an
        // email.
        assertEquals(screen.getString(R.string.link_now), email(screen).text.toString())
        googleRow(screen).performClick()
        dialog<DialogBindAccountBinding>(screen, BindAccountDialog::class.java).confirm.performClick()
        // Confirming starts the sign-in request as an intent sender, which Robolectric records in
        // place of launching it.
        waitUntil("the account chooser") { shadowOf(screen).lastIntentSenderRequest != null }
        val request = shadowOf(screen).lastIntentSenderRequest
        // The result is handed back below under this same request code.
        assertEquals(2001, request.requestCode)
        request.send()
        // The chooser's intent may be started from the screen or from the application context, so
        // both are checked, and the intent is consumed either way.
        val chooserResult = shadowOf(screen).nextStartedActivity
            ?: shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        shadowOf(screen).callOnActivityResult(2001, Activity.RESULT_OK, chooserResult)
        // Signed in means both that the server holds a user for the account and that the local
        // cache holds a non-empty token.
        waitUntil("signed in") { AccountEndpoints.userOf(server, account) != null && AppCache.loginUserInfo().token.isNotEmpty() }
        backHome(screen)
    }

    /** [screen] starts Home, which is one screen: the system brings it forward and closes the screens above it. */
    private fun backHome(screen: Activity) {
        // Peeking leaves Home's intent in place until the wait succeeds; the next line then
        // consumes it.
        waitUntil("Home") { shadowOf(screen).peekNextStartedActivity()?.component?.className == HomeActivity::class.java.name }
        shadowOf(screen).nextStartedActivity
        // Only live controllers other than Home are destroyed, newest first, and settle later
        // skips them because they are already destroyed.
        screens.filter { it.get() !is HomeActivity && !it.get().isDestroyed }.reversed().forEach { it.pause().stop().destroy() }
    }

    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    fun aSignedOutUserLinksGoogleFromSettingsAccountSeesTheEmailAndLogsOut() {
        val home = home()
        val screen = accountScreen(home)
        // While signed out, Log out is hidden but still keeps its space in the layout.
        assertEquals(View.INVISIBLE, screen.findViewById<View>(R.id.logout_button).visibility)
        linkGoogle(screen)
        val user = BaseAuthManager.currentUser()!!
        val uid = AccountEndpoints.userOf(server, account)
        // The uid ties three records together: the server's user, the local current user and the
        // session that the server keys by that user's token.
        assertEquals(uid, user.uid)
        assertEquals(uid, server.sessions[user.token]?.uid)
        assertEquals(account, AppCache.loginUserInfo().google?.mail)

        // Opened again from Settings, the account screen's row shows the whole address, none of it cut; Log out clears it.
        val again = accountScreen(home)
        assertEquals(account, email(again).text.toString())
        assertEquals(0, email(again).layout.getEllipsisCount(0))
        assertEquals(View.VISIBLE, again.findViewById<View>(R.id.logout_button).visibility)
        again.findViewById<View>(R.id.logout_button).performClick()
        dialog<DialogLogoutBinding>(again, LogoutDialog::class.java).logout.performClick()
        waitUntil("logged out") { BaseAuthManager.currentUser() == null }
        backHome(again)
        // Logout must end the session on the server as well as clear the local token, and a
        // freshly opened account screen then shows Link now again.
        assertNull(server.sessions[user.token])
        assertTrue(AppCache.loginUserInfo().token.isEmpty())
        assertEquals(again.getString(R.string.link_now), email(accountScreen(home)).text.toString())
    }

    @Test
    fun unlinkAndDeleteOnTheAccountScreenReachTheServer() {
        val home = home()
        linkGoogle(accountScreen(home))
        val uid = BaseAuthManager.currentUser()!!.uid
        val unlink = accountScreen(home)
        unlink.findViewById<View>(R.id.unbind_account_button).performClick()
        // The confirm button is looked up by id on the dialog's root view.
        dialog<haecpedibusenim_2>(unlink, VipUnbindDialog::class.java).root.findViewById<View>(R.id.confirm).performClick()
        waitUntil("unlinked") { BaseAuthManager.currentUser() == null }
        backHome(unlink)
        // The server must have received the unbind call and must keep no bound entry for the uid.
        assertTrue(server.calls.any { it.path == "/client_api/unbind/benefit" })
        assertTrue(server.map<Boolean>("bound")[uid] == null)

        linkGoogle(accountScreen(home))
        val page = accountScreen(home)
        page.findViewById<View>(R.id.delete_account_button).performClick()
        // Delete on the account page only opens DeleteAccountActivity; the deletion runs after the
        // confirm dialog on that screen.
        val screen = open(DeleteAccountActivity::class.java, shadowOf(page).nextStartedActivity)
        screen.findViewById<View>(R.id.delete_account_button).performClick()
        dialog<DialogConfirmDeleteBinding>(screen, ConfirmDeleteDialog::class.java).delete.performClick()
        // Deletion must remove the server's user for the account and also end the local session.
        waitUntil("account deleted") { AccountEndpoints.userOf(server, account) == null }
        waitUntil("session cleared") { BaseAuthManager.currentUser() == null }
    }

    @Test
    fun withNoGoogleAccountNothingIsSentToTheServer() {
        // Login calls are counted as a difference from the starting count, so calls made earlier
        // on the same server don't affect the result.
        val logins = { server.calls.count { it.path == "/client_api/login/google" } }
        val before = logins()
        // This test sets no chooser account, and no previous screen leads here; the screen is
        // built directly.
        val screen = Robolectric.buildActivity(SignInActivity::class.java).setup().get()
        screen.findViewById<View>(R.id.signIn).performClick()
        dialog<DialogBindAccountBinding>(screen, BindAccountDialog::class.java).confirm.performClick()
        // There is no condition to wait for, so a fixed 50 rounds give any request time to appear.
        repeat(50) { ShadowLooper.idleMainLooper(); Thread.sleep(10) }
        // With no account, no chooser request is made, no login call reaches the server, and the
        // sign-in screen stays open.
        assertNull(shadowOf(screen).lastIntentSenderRequest)
        assertEquals(before, logins())
        assertTrue(!screen.isFinishing)
    }
}
