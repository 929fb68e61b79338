// Stand-in for Firebase Cloud Messaging's FirebaseMessagingService. A started intent with the
// action com.google.firebase.MESSAGING_EVENT delivers its extras as a RemoteMessage to
// onMessageReceived; com.google.firebase.messaging.NEW_TOKEN hands its "token" extra to
// onNewToken. This is how a push reaches the app here.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {
    public static final String ACTION_MESSAGING_EVENT = "com.google.firebase.MESSAGING_EVENT";
    public static final String ACTION_NEW_TOKEN = "com.google.firebase.messaging.NEW_TOKEN";

    public void onMessageReceived(RemoteMessage message) {
    }

    public void onNewToken(String token) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            Bundle extras = intent.getExtras() != null ? intent.getExtras() : new Bundle();
            if (ACTION_MESSAGING_EVENT.equals(intent.getAction())) {
                onMessageReceived(new RemoteMessage(extras));
            } else if (ACTION_NEW_TOKEN.equals(intent.getAction())) {
                onNewToken(extras.getString("token"));
            }
        }
        stopSelfResult(startId);
        return START_NOT_STICKY;
    }
}
