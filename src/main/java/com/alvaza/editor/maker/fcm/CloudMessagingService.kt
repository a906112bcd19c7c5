package com.alvaza.editor.maker.fcm

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage

import mirotia.dalvalia_2
import mirotia.enimiustuset_2

/**
 * Receives new messaging tokens and incoming messages; both callbacks pass the work on to the
 * shared handlers.
 */
class CloudMessagingService : FirebaseMessagingService() {

    override fun onNewToken(newToken: String) {
        // Call the superclass first; both handlers below then get the same token.
        super.onNewToken(newToken)
        with(enimiustuset_2) {
            midevia(newToken)
            torvedex(newToken)
        }
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        dalvalia_2.dalvalia(remoteMessage, this)
    }
}
