/*
 * Handles Firebase Cloud Messaging callbacks: a new token goes to FcmTokenManager, saved first and
 * then registered, and each incoming message goes to FcmMessageHandler along with this service.
 */
package com.alvaza.editor.maker.fcm

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage

import mirotia.FcmMessageHandler
import mirotia.FcmTokenManager

class CloudMessagingService : FirebaseMessagingService() {

    override fun onNewToken(newToken: String) {
        super.onNewToken(newToken)
        with(FcmTokenManager) {
            saveNewToken(newToken)
            registerToken(newToken)
        }
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        FcmMessageHandler.handleMessage(remoteMessage, this)
    }
}
