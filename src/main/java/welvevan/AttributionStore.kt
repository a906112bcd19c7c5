package welvevan

import com.bribeza.base.app.BaseApplication
import com.candycut.video.editor.R
import org.json.JSONObject

/**
 * The attribution token of each analytics event (event name to token), read once from the app's
 * raw settings file candycut_fb; an event without one is reported with none.
 */
object AttributionStore {

    private val tokens: Map<String, Any?> by lazy {
        val json = runCatching {
            BaseApplication.getContext().resources.openRawResource(R.raw.candycut_fb).bufferedReader().use { JSONObject(it.readText()) }
        }.getOrElse { JSONObject() }
        json.keys().asSequence().associateWith { json.opt(it) }
    }

    fun attributes(): Map<String, Any?> = tokens
}
