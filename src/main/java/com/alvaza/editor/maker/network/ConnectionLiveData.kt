/*
 * Exposes whether the device is online as a LiveData Boolean, listening for connectivity changes
 * only while it has active observers. On activation it first posts the current state, then
 * registers the listener that fits the running API level: the default-network callback, a callback
 * on cellular and Wi-Fi networks, or a connectivity broadcast receiver. Callbacks either re-read
 * the offline check or post a fixed true or false. The callback field is shared: the create
 * methods assign it, and onInactive unregisters whichever one was last stored.
 */
package com.alvaza.editor.maker.network

import android.annotation.TargetApi
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.net.ConnectivityManager.NetworkCallback
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.os.Build

import androidx.lifecycle.LiveData

import com.alvaza.editor.maker.util.NetworkUtil

class ConnectionLiveData (private val context: Context) : LiveData<Boolean>() {

    // 自己实现的LiveData
    private val connectivityManager =
        context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    /**
     * Assigned by createCallbackApi23 or createCallbackApi21 on every activation at API 21 and
     * above; onInactive reads it, which works because LiveData only calls onInactive after
     * onActive.
     */
    private lateinit var connectivityManagerCallback: ConnectivityManager.NetworkCallback
    /**
     * Matches networks with either cellular or Wi-Fi transport; only the M and Lollipop branches
     * use it, while the N branch follows the default network instead.
     */
    private val requestBuilder = NetworkRequest.Builder()
        .addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR)
        .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)

    /**
     * Used only below Lollipop; it ignores the intent contents and re-reads the offline check on
     * any matching broadcast.
     */
    private val networkReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            refreshConnectivity(this@ConnectionLiveData)
        }
    }

    override fun onActive() {
        super.onActive()
        // Posting the current state before registering gives new observers a value without waiting
        // for a network event.
        updateConnectivity()
        when {
            // Branches are tested from the highest API down, so API 26 takes the N branch, API 23
            // the M branch and API 21 or 22 the Lollipop branch.
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ->
                connectivityManager.registerDefaultNetworkCallback(createCallbackApi23())
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.M -> registerCallbackApi23()
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP -> registerCallbackApi21()
            else -> context.registerReceiver(
                networkReceiver,
                IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION)
            )
        }
    }

    override fun onInactive() {
        super.onInactive()
        when {
            // Every branch at API 21 and above stored its callback in connectivityManagerCallback,
            // so this one unregister covers the N, M and Lollipop paths alike.
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP ->
                connectivityManager.unregisterNetworkCallback(connectivityManagerCallback)
            else -> context.unregisterReceiver(networkReceiver)
        }
    }

    /**
     * On M we need to check the capabilities to retrieve the connectivity of the device.
     */
    @TargetApi(23)
    private fun registerCallbackApi23() {
        connectivityManager.registerNetworkCallback(requestBuilder.build(), createCallbackApi23())
    }

    /**
     * Assigns the shared field and returns the same object; it throws below M, a level onActive
     * never sends here.
     */
    private fun createCallbackApi23(): NetworkCallback {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M)
            throw IllegalAccessError("Accessing wrong API version")
        else
            connectivityManagerCallback = object : NetworkCallback() {
                // Re-reads the overall state rather than posting false, since losing one network
                // does not prove the device is offline.
                override fun onLost(network: Network) {
                    refreshConnectivity(this@ConnectionLiveData)
                }

                override fun onCapabilitiesChanged(
                    network: Network,
                    networkCapabilities: NetworkCapabilities
                ) {
                    // The capabilities argument is not inspected; the value comes from the same
                    // offline check used at activation.
                    postConnectivity(this@ConnectionLiveData, !NetworkUtil.isOffline())
                }
            }

        return connectivityManagerCallback
    }

    @TargetApi(21)
    private fun registerCallbackApi21() {
        connectivityManager.registerNetworkCallback(requestBuilder.build(), createCallbackApi21())
    }

    private fun createCallbackApi21(): NetworkCallback {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP)
            throw IllegalAccessError("Accessing wrong API version")
        else
            connectivityManagerCallback = object : NetworkCallback() {
                // On the API 21 and 22 path the value is a fixed true or false from the event
                // itself, without re-reading the offline check.
                override fun onAvailable(network: Network) {
                    postConnectivity(this@ConnectionLiveData, true)
                }

                override fun onLost(network: Network) {
                    postConnectivity(this@ConnectionLiveData, false)
                }
            }

        return connectivityManagerCallback
    }

    private fun updateConnectivity() {
        // postValue accepts calls from any thread and delivers on the main thread; several posts
        // made before delivery collapse to the last one.
        postValue(!NetworkUtil.isOffline())
    }

    companion object {
        private fun refreshConnectivity(data: ConnectionLiveData) {
            data.updateConnectivity()
        }

        private fun postConnectivity(data: ConnectionLiveData, connected: Boolean) {
            data.postValue(connected)
        }
    }
}
