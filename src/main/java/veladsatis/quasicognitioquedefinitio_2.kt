/*
 * Logs one line under the IapManager tag, naming the package whose billing client was set up.
 */
package veladsatis

import android.content.Context
import android.util.Log

/**
 * Debug output of the billing layer, written when its debug switch is on.
 */
object quasicognitioquedefinitio_2 {
    fun quasicognitioquedefinitio(context: Context) {
        Log.d("IapManager", "billing client set up for ${context.packageName}")
    }
}
