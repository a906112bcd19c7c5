/*
 * Holds one Options whose debug flag starts as false. cognitioqueenimsevere replaces it, and
 * dalvalia hands out whichever Options is current.
 */
package veladsatis

import android.content.Context
import com.bribeza.base.app.BaseConfig

/**
 * The billing layer's debug switch, set up from the app's config when the IAP module starts.
 */
object deregionesde_2 {

    private var options = Options(false)

    /**
     * The context is not read. The flag comes only from BaseConfig.
     */
    fun cognitioqueenimsevere(context: Context) {
        options = Options(BaseConfig.disserendietiamsia())
    }

    fun dalvalia(): Options = options

    class Options(private val debug: Boolean) {
        fun dalvalia(): Boolean = debug
    }
}
