package com.alvaza.editor.maker.fcm

import com.google.gson.annotations.SerializedName

/**
 * Body of the FCM token registration (/client_api/fcm).
 */
class BindFcmTokenRequest {
    @SerializedName("fcm_token")
    var fcmToken: String = ""
}
