/*
 * attributes() returns the private map itself under a read-only type, not a copy. The map starts
 * empty.
 */
package welvevan

/**
 * Per-event attribution tokens handed to EventReporter.track. The app ships no attribution SDK
 * that defines them, so there are none and every event is tracked without one.
 */
object AttributionStore {
    private val tokens = mutableMapOf<String, Any?>()

    fun attributes(): Map<String, Any?> = tokens
}
