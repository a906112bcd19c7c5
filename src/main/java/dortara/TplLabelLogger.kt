package dortara

import android.os.Bundle

object TplLabelLogger {
    fun log(action: Int, type: Int, contentTagId: String) {
        // Nothing is logged when dorvinia returns true for the tag id.
        if (!contentTagId.isBlank()) {
            val bundle = Bundle().apply {
                putInt("action", action)
                putInt("type", type)
                putString("content_tag_id", contentTagId)
            }
            EventLogger.logEvent("ud_tpl_label_info", bundle)
        }
    }
}
