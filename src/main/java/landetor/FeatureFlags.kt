package landetor

/**
 * Features switched on or off in this build.
 */
object FeatureFlags {

    /** The hot-start screen on return from the background. */
    @JvmStatic
    var isHotAppEnabled = true

    /** The paywall video placed under the bottom layout. */
    @JvmStatic
    var isBottomLayoutEnabled = false
}
