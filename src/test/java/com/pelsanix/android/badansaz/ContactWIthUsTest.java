/*
 * Checks that the contact form sends one record when name, last name and comment are all filled,
 * and none when any field is empty. The write is observed through log entries under the
 * FirebaseDatabase tag, whose message names the path and the sorted fields of the stored value.
 */
package com.pelsanix.android.badansaz;

import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The contact form writes one record to the Firebase Realtime Database stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class ContactWIthUsTest {

    /**
     * A fresh activity per test, since JUnit builds a new test instance for each test method.
     */
    private final ContactWIthUs activity = Robolectric.buildActivity(ContactWIthUs.class).setup().get();

    @Test
    public void sendsOneRecordUnderBadansazAndClearsTheFields() {
        submit("علی", "رضایی", "برنامه خوبی است");
        List<ShadowLog.LogItem> writes = ShadowLog.getLogsForTag("FirebaseDatabase");
        assertEquals(1, writes.size());
        // Group 1 is the key under Badansaz and group 2 the record's id field; the following
        // assertions require them to be equal.
        Matcher write = Pattern.compile("setValue Badansaz/(.+) = \\{id=(.+), uComment=(.+), uLastName=(.+), uName=(.+)}")
                .matcher(writes.get(0).msg);
        assertTrue(writes.get(0).msg, write.matches());
        assertEquals(write.group(1), write.group(2));
        assertEquals("برنامه خوبی است", write.group(3));
        assertEquals("رضایی", write.group(4));
        assertEquals("علی", write.group(5));
        // A successful send empties the name and comment fields.
        assertEquals("", field(R.id.ed_name).getText().toString());
        assertEquals("", field(R.id.ed_comment).getText().toString());
        assertEquals("ارسال شد", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anEmptyFieldSendsNothing() {
        // Each submit leaves out a different field, and none of the three may write or show a
        // toast.
        submit("علی", "", "برنامه خوبی است");
        submit("", "رضایی", "برنامه خوبی است");
        submit("علی", "رضایی", "");
        assertTrue(ShadowLog.getLogsForTag("FirebaseDatabase").isEmpty());
        assertNull(ShadowToast.getTextOfLatestToast());
        // The last submit set the name; as nothing was sent, the field still holds it.
        assertEquals("علی", field(R.id.ed_name).getText().toString());
    }

    private void submit(String name, String lastName, String comment) {
        field(R.id.ed_name).setText(name);
        field(R.id.ed_lastname).setText(lastName);
        field(R.id.ed_comment).setText(comment);
        activity.findViewById(R.id.btn_submit).performClick();
    }

    private EditText field(int id) {
        return (EditText) activity.findViewById(id);
    }
}
