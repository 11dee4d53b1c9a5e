/*
 * Sends a contact message. On submit it reads name, last name and comment; only when all three are
 * non-empty does it write a UserDetail under a fresh push key beneath the Badansaz node in
 * Firebase Realtime Database, then clear the fields and show a toast.
 */
package com.pelsanix.android.badansaz;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.pelsanix.android.badansaz.data.UserDetail;

public class ContactWIthUs extends AppCompatActivity {
    private EditText InputName, InputLastName, InputComment;
    private DatabaseReference mFirebaseDatabse;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact_with_us);
        // Every message is stored under this single node.
        mFirebaseDatabse = FirebaseDatabase.getInstance().getReference("Badansaz");
        InputName = (EditText) findViewById(R.id.ed_name);
        InputLastName = (EditText) findViewById(R.id.ed_lastname);
        InputComment = (EditText) findViewById(R.id.ed_comment);

        Button submit = (Button) findViewById(R.id.btn_submit);
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String name = InputName.getText().toString();
                String lastname = InputLastName.getText().toString();
                String comment = InputComment.getText().toString();

                // The text is not trimmed, so spaces alone pass. If any field is empty the click
                // does nothing and gives no feedback.
                if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(lastname) && !TextUtils.isEmpty(comment)) {
                    // push() creates a new unique, time-ordered child key without writing data.
                    // The same key is stored inside the object and used as its path.
                    String id = mFirebaseDatabse.push().getKey();
                    UserDetail userDetail = new UserDetail(id, name, lastname, comment);
                    mFirebaseDatabse.child(id).setValue(userDetail);
                    // setValue works asynchronously, so the fields are cleared and the toast shown
                    // without waiting for the write to finish.
                    InputName.setText("");
                    InputLastName.setText("");
                    InputComment.setText("");
                    Toast.makeText(ContactWIthUs.this, "ارسال شد", Toast.LENGTH_SHORT).show();
                }
            }
        });

    }
}
