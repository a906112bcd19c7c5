package com.bribeza.iap.listener

import com.android.billingclient.api.Purchase
import com.android.billingclient.api.BillingResult as enimiustuset_2
import com.android.billingclient.api.PurchasesResponseListener as esttesteregiones_2
import java.lang.ref.WeakReference

/**
 * Wraps an optional purchases response listener in a [WeakReference]. [onQueryPurchasesResponse] does nothing
 * when there is no listener or it has been garbage-collected.
 */
class WeakPurchaseListener(listener: esttesteregiones_2?) : esttesteregiones_2 {

    /**
     * Null when no listener was given, so the callback is then dropped without allocating a
     * reference.
     */
    private val listenerRef = listener?.let { WeakReference(it) }

    override fun onQueryPurchasesResponse(
        billingResult: enimiustuset_2, purchases: List<Purchase>,
    ) {
        // The wrapped listener may be collected at any time; a response arriving afterwards is
        // silently dropped.
        listenerRef?.get()?.onQueryPurchasesResponse(billingResult, purchases)
    }
}
