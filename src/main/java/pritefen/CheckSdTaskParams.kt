/*
 * Gson request body with a single task_id, which is null by default and then left out of the JSON.
 */
package pritefen

import com.google.gson.annotations.SerializedName

data class CheckSdTaskParams(
    @SerializedName("task_id")
    private val taskId:String?=null
)
