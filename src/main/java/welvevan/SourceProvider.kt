/*
 * Reads OpenSourceTracker.openSource on every call, so it always returns the latest value set.
 */
package welvevan

/** The place the paywall was opened from, as the purchase screen recorded it. */
object SourceProvider {
    fun source(): String = OpenSourceTracker.openSource
}
