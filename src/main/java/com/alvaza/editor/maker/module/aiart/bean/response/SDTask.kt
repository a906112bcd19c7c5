/*
 * Holds a task's id and integer status, both nullable, as read from JSON.
 */
package com.alvaza.editor.maker.module.aiart.bean.response

import com.google.gson.annotations.SerializedName

data class SDTask(@SerializedName("task_id")
                  var taskId: String?,
                  @SerializedName("status")
                  var status: Int?)
