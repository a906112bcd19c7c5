/*
 * Builds debug event bundles and sends them to analytics, keeping no state between calls. Every
 * method except vipSet calls EventLogger.logFirebase directly with the Context from
 * BaseApplication.disserendietiamsia.dalvalia(), so those events reach only Firebase. vipSet goes
 * through EventLogger.logEvent instead, so its event also reaches AppsFlyer.
 */
package dortara

import android.os.Bundle
import com.bribeza.base.app.BaseApplication

object DebugInfoLogger {

    fun debugGuide(action: Int, tplType: Int) {
        val bundle = Bundle().apply {
            putInt("action", action)
            putInt("tpl_type", tplType)
        }
        EventLogger.logFirebase(BaseApplication.disserendietiamsia.dalvalia(), "debug_guide_info", bundle)
    }

    /**
     * The action here is a String, so this event's action parameter has a different type from the
     * Int actions in the other methods.
     */
    fun iapInfoError(action: String) {
        val bundle = Bundle().apply {
            putString("action", action)
        }
        EventLogger.logFirebase(BaseApplication.disserendietiamsia.dalvalia(), "debug_iap_info_error", bundle)
    }

    fun tpl2img(action: Int) {
        val bundle = Bundle().apply {
            putInt("action", action)
        }
        EventLogger.logFirebase(BaseApplication.disserendietiamsia.dalvalia(), "debug_tpl2img_info", bundle)
    }

    fun img2video(action: Int) {
        val bundle = Bundle().apply {
            putInt("action", action)
        }
        EventLogger.logFirebase(BaseApplication.disserendietiamsia.dalvalia(), "debug_img2video_info", bundle)
    }

    fun txt2img() {
        val bundle = Bundle().apply {
            // The action is always stored as the string "1", not as an Int like the neighbouring
            // methods.
            putString("action", "1")
        }
        EventLogger.logFirebase(BaseApplication.disserendietiamsia.dalvalia(), "debug_txt_2_img", bundle)
    }

    fun imgRendering(actionInfo: Int, imgUrl: String, duration: Long? = null) {
        val bundle = Bundle().apply {
            putInt("action_info", actionInfo)
            putString("img_url", imgUrl)
            // The duration key is added only when a duration is passed, so an omitted duration
            // leaves the key out rather than sending zero.
            duration?.let { putLong("duration", it) }
        }
        EventLogger.logFirebase(BaseApplication.disserendietiamsia.dalvalia(), "debug_img_rendering_info", bundle)
    }

    fun vipSet(pageSource: Int, isVip: Boolean) {
        val bundle = Bundle().apply {
            putInt("page_source", pageSource)
            // The boolean is sent as an Int, 1 for VIP and 0 otherwise.
            putInt("vip_status", if (isVip) 1 else 0)
        }
        // Unlike the other methods in this object, this call uses logEvent, so the event goes to
        // both Firebase and AppsFlyer.
        EventLogger.logEvent("debug_vip_set_info", bundle)
    }

    fun text2img(action: Int, vip: Int) {
        val bundle = Bundle().apply {
            putInt("action", action)
            putInt("is_vip", vip)
        }
        EventLogger.logFirebase(BaseApplication.disserendietiamsia.dalvalia(), "debug_text2img_info", bundle)
    }

    fun iapInfo(action: Int, text2img: Int, img2img: Int) {
        val bundle = Bundle().apply {
            putInt("action", action)
            putInt("text2img", text2img)
            putInt("img2img", img2img)
        }
        EventLogger.logFirebase(BaseApplication.disserendietiamsia.dalvalia(), "debug_iap_info", bundle)
    }
}
