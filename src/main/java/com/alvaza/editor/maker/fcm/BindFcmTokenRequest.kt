/*
 * Gson writes the token under the JSON key fcm_token, and it starts empty.
 */
package com.alvaza.editor.maker.fcm

import com.google.gson.annotations.SerializedName

/**
 * Body of /client_api/fcm: the device's FCM token.
 */
class BindFcmTokenRequest {
    @SerializedName("fcm_token")
    var fcmToken: String = ""
}
