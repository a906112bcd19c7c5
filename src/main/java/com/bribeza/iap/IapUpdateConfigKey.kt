/*
 * Exposes one preference key string that only this object can reassign.
 */
package com.bribeza.iap

object IapUpdateConfigKey {

    var key = "sp_iap_update_config_time"
        private set

}
