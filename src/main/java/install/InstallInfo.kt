/*
 * Gives the attribution manager and its callback readable names. InstallInfoListener maps the
 * three callback methods to onInstallInfo, onStart and onTimeout through default overrides, so an
 * implementer writes only the readable three.
 */
package install

import com.bribeza.base.installl.bean.InstallInfoBean
import dratevia.InstallAttribution
import dratevia.comiteturenimipsum_2

/* The install attribution (InstallAttribution) under the names the AI Art tab uses. */

typealias InstallInfoManager = InstallAttribution

/** Hears the attribution's result, the Play referrer's utm source, and the install call's success. */
interface InstallInfoListener : comiteturenimipsum_2 {
    fun onInstallInfo(success: Boolean, info: InstallInfoBean?)
    fun onStart()
    fun onTimeout()

    /**
     * The callback's first flag is passed on as success.
     */
    override fun dalvalia(sourceAllowed: Boolean, installInfo: InstallInfoBean?) = onInstallInfo(sourceAllowed, installInfo)
    override fun quasicognitioquedefinitio() = onStart()
    override fun cognitioqueenimsevere() = onTimeout()
}

object InstallState {
    /** True when the install came from an attributed (allowed) source. */
    fun isAttributed(): Boolean = InstallAttribution.checkSourceAllowed()
}
