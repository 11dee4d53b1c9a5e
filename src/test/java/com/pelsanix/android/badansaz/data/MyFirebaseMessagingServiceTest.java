package com.pelsanix.android.badansaz.data;

import android.os.Bundle;

import com.google.firebase.messaging.RemoteMessage;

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
 * Job 10: the service as Android creates it, handed messages built the way FCM delivers them.
 */
@RunWith(RobolectricTestRunner.class)
public class MyFirebaseMessagingServiceTest {

    @Test
    public void logsTheSenderAndTheNotificationBodyWhenThereIsOne() {
        MyFirebaseMessagingService service = Robolectric.setupService(MyFirebaseMessagingService.class);
        Bundle notification = new Bundle();
        notification.putString("from", "/topics/news");
        notification.putString("gcm.n.e", "1");
        notification.putString("gcm.n.body", "تمرین امروز را فراموش نکنید");
        service.onMessageReceived(new RemoteMessage(notification));
        Bundle dataOnly = new Bundle();
        dataOnly.putString("from", "1234567890");
        dataOnly.putString("workout", "legs");
        service.onMessageReceived(new RemoteMessage(dataOnly));

        List<String> logged = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("FCM Service")) {
            logged.add(item.msg);
        }
        assertEquals(asList("From: /topics/news", "Notification Message Body: تمرین امروز را فراموش نکنید",
                "From: 1234567890"), logged);
    }
}
