/*
 * Each method reads the current state on demand and caches nothing.
 */
package cumergoexposuit;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.Toast;

import com.candycut.video.editor.R;

import java.net.NetworkInterface;
import java.util.Collections;

/**
 * Network state: connected, VPN, and the notice shown when there is no network.
 */
public class comiteturenimipsum_2 {

    /** Whether a network is connected. */
    public static boolean cognitioqueenimsevere(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo returns null when there is no default network, and that counts as
        // disconnected.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /** Whether a VPN interface (tun, ppp) is up. */
    public static boolean quasicognitioquedefinitio() {
        // getNetworkInterfaces can throw or return null, and Collections.list(null) throws as
        // well; both cases end in false below.
        try {
            for (NetworkInterface networkInterface : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                String name = networkInterface.getName();
                // An interface counts only when it is up and named like tun0 or ppp0, so a tunnel
                // that is down is ignored.
                if (networkInterface.isUp() && (name.startsWith("tun") || name.startsWith("ppp"))) {
                    return true;
                }
            }
        } catch (Throwable ignored) {
        }
        return false;
    }

    /** Tells the user the network is not available. */
    public static void deregionesde(Context context) {
        // Toast.makeText needs a thread with a Looper, normally the main thread.
        Toast.makeText(context, R.string.network_error, Toast.LENGTH_SHORT).show();
    }
}
