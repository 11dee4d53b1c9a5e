/*
 * Receives Firebase Cloud Messaging messages and writes the sender and, when present, the
 * notification body to the debug log; the message is not used in any other way.
 */
package com.pelsanix.android.badansaz.data;

import android.util.Log;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    private static final String TAG = "FCM Service";

    @Override

    public void onMessageReceived(RemoteMessage remoteMessage) {
        String from = remoteMessage.getFrom();
        Log.d(TAG,"From: "+from);
        // data-only messages carry no notification payload
        if (remoteMessage.getNotification() != null) {
            Log.d(TAG,"Notification Message Body: "+remoteMessage.getNotification().getBody());
        }


    }
}
