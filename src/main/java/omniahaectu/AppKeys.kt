/*
 * Both keys are fixed strings, returned unchanged on every call.
 */
package omniahaectu

/**
 * The app's request keys for the backend (placeholders, like the app id and secret).
 */
object AppKeys {

    fun getPrimary(): String = "YOUR_PRIMARY_KEY"

    fun getSecondary(): String = "YOUR_SECONDARY_KEY"
}
