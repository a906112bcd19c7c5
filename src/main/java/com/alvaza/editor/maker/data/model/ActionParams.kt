/*
 * Holds the list of ActionInfo objects that Gson reads and writes under the "actions" key.
 */
package com.alvaza.editor.maker.data.model

import com.google.gson.annotations.SerializedName

data class ActionParams(
    @SerializedName("actions")
    var list: List<ActionInfo>,
)
