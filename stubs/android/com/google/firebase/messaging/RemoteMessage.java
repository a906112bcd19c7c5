// Stand-in for Firebase Cloud Messaging's RemoteMessage (see FirebaseMessaging): a received message
// read from the extras of the intent that delivers it, under the keys FCM uses for a notification
// message (gcm.notification.title, .body, .link).
package com.google.firebase.messaging;

import android.net.Uri;
import android.os.Bundle;

public final class RemoteMessage {
    private final Bundle bundle;

    public RemoteMessage(Bundle bundle) {
        this.bundle = bundle == null ? new Bundle() : bundle;
    }

    public Notification getNotification() {
        return bundle.containsKey("gcm.notification.title") || bundle.containsKey("gcm.notification.body")
                ? new Notification(bundle) : null;
    }

    public static class Notification {
        private final String title;
        private final String body;
        private final String link;

        /**
         * Only the title, body and link keys are read; Firebase's Notification also offers
         * getImageUrl and getChannelId, which this stub lacks.
         */
        Notification(Bundle bundle) {
            title = bundle.getString("gcm.notification.title");
            body = bundle.getString("gcm.notification.body");
            link = bundle.getString("gcm.notification.link");
        }

        public String getTitle() {
            return title;
        }

        public String getBody() {
            return body;
        }

        public Uri getLink() {
            return link == null ? null : Uri.parse(link);
        }
    }
}
