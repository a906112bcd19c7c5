package com.alvaza.editor.maker.module.login

import android.app.Activity
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.alvaza.editor.maker.base.base.BaseDialogFragment
import com.alvaza.editor.maker.cache.AppCache
import com.alvaza.editor.maker.module.login.dialog.BindAccountDialog
import com.alvaza.editor.maker.module.login.dialog.ConfirmDeleteDialog
import com.alvaza.editor.maker.module.login.dialog.LogoutDialog
import com.bribeza.base.auth.BaseAuthManager
import com.candycut.video.editor.R
import com.google.android.gms.auth.api.identity.SignInStandIn
import elnerel.DialogBindAccountBinding
import elnerel.DialogConfirmDeleteBinding
import elnerel.DialogLogoutBinding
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
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import standin.AccountEndpoints
import standin.StandIn

@RunWith(RobolectricTestRunner::class)
class AccountTest {
    private val account = "walker.two@example.org"
    private val server = StandIn.start()

    @After
    fun settle() {
        SignInStandIn.setAccount(null)
        repeat(150) { ShadowLooper.idleMainLooper(); Thread.sleep(10) }
    }

    private fun waitUntil(what: String, condition: () -> Boolean) {
        repeat(1000) {
            if (condition()) return
            ShadowLooper.idleMainLooper()
            Thread.sleep(10)
        }
        fail("timed out: $what")
    }

    @Suppress("UNCHECKED_CAST")
    private fun <B : androidx.viewbinding.ViewBinding> dialog(activity: FragmentActivity, type: Class<*>): B {
        ShadowLooper.idleMainLooper()
        val fragment = activity.supportFragmentManager.fragments.first { type.isInstance(it) }
        return (fragment as BaseDialogFragment<B>).binding
    }

    /** Signs in through SignInActivity: the bind dialog, the account chooser, then the server. */
    private fun signIn() {
        SignInStandIn.setAccount(account)
        val screen = Robolectric.buildActivity(SignInActivity::class.java).setup().get()
        screen.findViewById<View>(R.id.signIn).performClick()
        dialog<DialogBindAccountBinding>(screen, BindAccountDialog::class.java).confirm.performClick()
        waitUntil("the account chooser") { shadowOf(screen).lastIntentSenderRequest != null }
        val request = shadowOf(screen).lastIntentSenderRequest
        assertEquals(2001, request.requestCode)
        request.send()
        val chooserResult = shadowOf(screen).nextStartedActivity
            ?: shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        shadowOf(screen).callOnActivityResult(2001, Activity.RESULT_OK, chooserResult)
        waitUntil("signed in") { AccountEndpoints.userOf(server, account) != null && AppCache.loginUserInfo().token.isNotEmpty() }
    }

    @Test
    @org.robolectric.annotation.Config(qualifiers = "w360dp-h740dp-xhdpi")
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    fun signingInStoresTheUserAndTheServerTokenAndAccountShowsIt() {
        signIn()
        val user = BaseAuthManager.currentUser()!!
        val uid = AccountEndpoints.userOf(server, account)
        assertEquals(uid, user.uid)
        assertEquals(uid, server.sessions[user.token]?.uid)
        assertEquals(account, AppCache.loginUserInfo().google?.mail)

        val screen = Robolectric.buildActivity(AccountActivity::class.java).setup().get()
        ShadowLooper.idleMainLooper()
        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.logout_button).visibility)
        val list = screen.findViewById<RecyclerView>(R.id.recycler_view)
        // The whole address shows on a phone's screen, none of it cut.
        val email = list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<android.widget.TextView>(R.id.tv_email)
        assertEquals(account, email.text.toString())
        assertEquals(0, email.layout.getEllipsisCount(0))
    }

    @Test
    fun logoutClearsTheUserAndEndsTheSession() {
        signIn()
        val token = BaseAuthManager.currentUser()!!.token
        val screen = Robolectric.buildActivity(AccountActivity::class.java).setup().get()
        screen.findViewById<View>(R.id.logout_button).performClick()
        dialog<DialogLogoutBinding>(screen, LogoutDialog::class.java).logout.performClick()
        waitUntil("logged out") { BaseAuthManager.currentUser() == null }
        assertNull(server.sessions[token])
        assertTrue(AppCache.loginUserInfo().token.isEmpty())
    }

    @Test
    fun deletingTheAccountRemovesTheUserOnTheServer() {
        signIn()
        val screen = Robolectric.buildActivity(DeleteAccountActivity::class.java).setup().get()
        screen.findViewById<View>(R.id.delete_account_button).performClick()
        dialog<DialogConfirmDeleteBinding>(screen, ConfirmDeleteDialog::class.java).delete.performClick()
        waitUntil("account deleted") { AccountEndpoints.userOf(server, account) == null }
        waitUntil("session cleared") { BaseAuthManager.currentUser() == null }
    }

    @Test
    fun withNoGoogleAccountNothingIsSentToTheServer() {
        val logins = { server.calls.count { it.path == "/client_api/login/google" } }
        val before = logins()
        val screen = Robolectric.buildActivity(SignInActivity::class.java).setup().get()
        screen.findViewById<View>(R.id.signIn).performClick()
        dialog<DialogBindAccountBinding>(screen, BindAccountDialog::class.java).confirm.performClick()
        repeat(50) { ShadowLooper.idleMainLooper(); Thread.sleep(10) }
        assertNull(shadowOf(screen).lastIntentSenderRequest)
        assertEquals(before, logins())
        assertTrue(!screen.isFinishing)
    }
}
