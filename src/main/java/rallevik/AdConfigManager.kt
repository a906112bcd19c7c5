package rallevik

import istaenimdum.AdManager

/**
 * Which ad placements are on.
 */
object AdConfigManager {

    /** The interstitial on return from the background, for users who get ads. */
    fun isHotAppEnabled(): Boolean = AdManager.isAdEnabled()
}
