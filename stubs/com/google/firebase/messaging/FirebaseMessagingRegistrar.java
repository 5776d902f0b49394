// Stand-in for Firebase Messaging's component registrar: builds the messaging component from a container.
package com.google.firebase.messaging;

import android.content.Context;

import components.DependencyContainer;
import core.AppInstance;

public final class FirebaseMessagingRegistrar {
    public static final class Messaging {
        public final Context context;
        public final String key;

        public Messaging(Context context, String key) {
            this.context = context;
            this.key = key;
        }
    }

    /**
     * Takes only Context and key; Firebase's factory takes FirebaseApp and more.
     */
    public static Messaging createMessaging(DependencyContainer container) {
        return new Messaging(container.get(Context.class), container.get(AppInstance.class).getKey());
    }
}
