/*
 * Holds only the value; setting it triggers nothing else here.
 */
package dortara

/**
 * The frame rate cap (frames per second) the app's screens ask for; a page sets it when it comes
 * to the front.
 */
object FrameRateLimiter {
    /**
     * 60 until a page sets it; only setLimit writes it.
     */
    var limit: Int = 60
        private set

    fun setLimit(fps: Int) {
        limit = fps
    }
}
