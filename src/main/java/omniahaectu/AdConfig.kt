package omniahaectu

/**
 * The ad and attribution keys the app is set up with. Like the app id and secret, the key is a
 * placeholder in this build.
 */
object AdConfig {

    /** The AppsFlyer dev key. */
    fun getFirstKey(): String = "YOUR_AF_DEV_KEY"
}
