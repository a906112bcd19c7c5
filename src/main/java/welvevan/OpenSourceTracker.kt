package welvevan

/** Where the paywall was last opened from; PurchaseActivity sets it from its intent. */
object OpenSourceTracker {
    var openSource: String = ""
}
