package cumergoexposuit

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import java.net.NetworkInterface

object NetworkUtils {
    @JvmStatic
    fun isNetworkConnected(context: Context): Boolean {
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager ?: return false
        val capabilities = manager.getNetworkCapabilities(manager.activeNetwork) ?: return false
        return capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    }

    /** True while an interface of a VPN (tun, ppp, pptp) is up. */
    @JvmStatic
    fun isVpnUsed(): Boolean = runCatching {
        NetworkInterface.getNetworkInterfaces()?.toList().orEmpty().any { nif ->
            nif.isUp && listOf("tun", "ppp", "pptp").any { nif.name.startsWith(it) }
        }
    }.getOrDefault(false)
}

object comiteturenimipsum_2 {
    @JvmStatic
    fun cognitioqueenimsevere(context: Context) = NetworkUtils.isNetworkConnected(context)

    @JvmStatic
    fun quasicognitioquedefinitio() = NetworkUtils.isVpnUsed()
}
