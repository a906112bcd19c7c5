/*
 * Parameters for a category request, sent either as a Gson-serialized object or as JSON built by
 * toJsonString.
 */
package pritefen

import com.google.gson.annotations.SerializedName
import org.json.JSONObject

data class CategoryIdParams(
    @SerializedName("tag_id")
    val tagId: String? = null,
    @SerializedName("result_tpl_id")
    private val resultTplId: String? = null
) {
    fun toJsonString(): String {
        val obj = JSONObject()
        obj.put("tag_id", tagId)
        // toJsonString writes the template under "tpl_id", not Gson's "result_tpl_id", and
        // org.json leaves out keys whose value is null.
        obj.put("tpl_id", resultTplId)
        return obj.toString()
    }
}
