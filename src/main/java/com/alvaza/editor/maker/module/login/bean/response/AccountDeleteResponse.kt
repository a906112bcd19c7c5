/*
 * Gson maps the is_deleted field into isDeleted, an Int starting at 0.
 */
package com.alvaza.editor.maker.module.login.bean.response

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class AccountDeleteResponse(
    @SerializedName("is_deleted")
    var isDeleted:Int = 0
):Serializable
