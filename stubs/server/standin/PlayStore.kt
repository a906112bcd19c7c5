/*
 * Stand-in for the Play Store app's install referrer service (com.android.vending), the host the
 * install referrer library binds to: Robolectric has no such package. install(), called before the
 * application is created, puts the package and its GetInstallReferrerService into Robolectric's
 * package manager and answers the library's bind with a binder that reports an organic Play
 * install (REFERRER), so the app's own attribution at its start sends the install report.
 */
package standin

import android.app.ActivityThread
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageInfo
import android.content.pm.ServiceInfo
import android.os.Bundle
import com.google.android.finsky.externalreferrer.IGetInstallReferrerService
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowApplication

object PlayStore {
    const val REFERRER = "utm_source=google-play&utm_medium=organic"
    private const val BIND = "com.google.android.finsky.BIND_GET_INSTALL_REFERRER_SERVICE"
    private val service = ComponentName("com.android.vending", "com.google.android.finsky.externalreferrer.GetInstallReferrerService")

    /** The referrer service's answer to the library's one call. */
    private class ReferrerService : IGetInstallReferrerService.Stub() {
        // The request bundle is ignored and only install_referrer is set, unlike the Play Store's
        // service, which also reports the referrer click and install begin timestamps.
        override fun c(request: Bundle): Bundle = Bundle().apply { putString("install_referrer", REFERRER) }
    }

    /** Installs the package and its service; call it before the first RuntimeEnvironment.getApplication(). */
    @JvmStatic
    fun install() {
        // The system context's package manager: the application is not created by it (the package state is shared).
        val system = (RuntimeEnvironment.getActivityThread() as ActivityThread).systemContext as Context
        val packages = shadowOf(system.packageManager)
        packages.installPackage(PackageInfo().apply {
            packageName = service.packageName
            longVersionCode = 80837300
        })
        packages.addOrUpdateService(ServiceInfo().apply {
            packageName = service.packageName
            name = service.className
        })
        packages.addIntentFilterForService(service, IntentFilter(BIND))
        // Acts on the current instrumentation, which the application's bindService goes through.
        ShadowApplication().setComponentNameAndServiceForBindServiceForIntent(Intent(BIND).setComponent(service), service, ReferrerService())
    }
}
