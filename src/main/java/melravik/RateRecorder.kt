/*
 * Keeps a counter and a finished flag through milaro.comiteturenimipsum_2 under fixed keys, and
 * uses them to decide whether to show the rating prompt.
 */
package melravik

object RateRecorder {

    fun incrementClickCount() {
        val count = milaro.comiteturenimipsum_2.istatotea("sp_key_rate_click_downloaded_count", 0) + 1
        milaro.comiteturenimipsum_2.disserendietiamsia("sp_key_rate_click_downloaded_count", count)
    }

    fun markRateFinished() {
        milaro.comiteturenimipsum_2.disserendietiamsia("sp_key_rate_is_rate_finish", true)
    }

    /**
     * Each call bumps the counter before reading it back, so reads of 1, 2, 3 and 4 give true,
     * false, true and false. Once the finished flag is set, it returns false without counting.
     */
    fun shouldShowRate(): Boolean {
        if (isRateFinished()) {
            return false
        }
        incrementClickCount()
        val count = milaro.comiteturenimipsum_2.istatotea("sp_key_rate_click_downloaded_count", 0)
        return count == 1 || count == 3
    }

    fun isRateFinished(): Boolean {
        val isFinished = milaro.comiteturenimipsum_2.quasicognitioquedefinitio("sp_key_rate_is_rate_finish", false)
        if (isFinished) {
            return true
        }
        return false
    }
}
