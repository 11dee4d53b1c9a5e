/*
 * Starts the messaging service as Android would, then feeds it raw RECEIVE intents through
 * handleIntent. The firebase-messaging library turns each intent into a message and calls the
 * service's onMessageReceived. The test then checks the service's log lines under the "FCM
 * Service" tag. The first message carries only a data extra. The second also carries notification
 * extras (gcm.n.*), so only the second should log a body line.
 */
package com.pelsanix.android.badansaz.data;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static java.util.Arrays.asList;

/**
 * The service as Android creates it, handed messages as FCM's receiver hands them on, through
 * firebase-messaging's own dispatch.
 */
@RunWith(RobolectricTestRunner.class)
public class MyFirebaseMessagingServiceTest {

    @Test
    public void logsTheSenderAndTheNotificationBodyWhenThereIsOne() {
        MyFirebaseMessagingService service = Robolectric.setupService(MyFirebaseMessagingService.class);
        // Each message gets its own google.message_id, because the library drops a message whose
        // id it has recently handled.
        service.handleIntent(message("/topics/second", "1").putExtra("workout", "legs"));
        service.handleIntent(message("/topics/news", "2").putExtra("gcm.n.e", "1")
                .putExtra("gcm.n.body", "تمرین امروز را فراموش نکنید"));

        List<String> logged = new ArrayList<>();
        // ShadowLog records Log calls in memory, so the service's output can be read back by tag.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("FCM Service")) {
            logged.add(item.msg);
        }
        // One "From:" line is logged per message, in arrival order. The body line follows only the
        // second message.
        assertEquals(asList("From: /topics/second", "From: /topics/news",
                "Notification Message Body: تمرین امروز را فراموش نکنید"), logged);
    }

    /**
     * The c2dm RECEIVE action is what handleIntent treats as an incoming message. "from" becomes
     * the sender that the service logs.
     */
    private static Intent message(String from, String id) {
        return new Intent("com.google.android.c2dm.intent.RECEIVE").putExtra("from", from)
                .putExtra("google.message_id", id);
    }
}
