/*
 * Resolves the MCC on every call; any MCC for which MccCountries returns an empty country code
 * counts as restricted.
 */
package dratevia

import com.alvaza.editor.maker.util.MccCountries
import com.blankj.utilcode.util.Utils

/**
 * The user's region as the SIM or network tells it (MCC). A region that can't be placed counts as
 * restricted: region-dependent content is then left out.
 */
object RegionConfig {

    fun isRestricted(): Boolean = MccCountries.countryCodeFor(MccCountries.resolveMcc(Utils.getApp())).isEmpty()
}
