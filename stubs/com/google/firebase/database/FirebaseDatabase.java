/*
 * Stand-in for the Firebase Realtime Database (com.google.firebase:firebase-database, which no
 * registry here serves, and its server, which can't be had): one tree of values in this process.
 * Only the members that the app calls; see DatabaseReference.
 */
package com.google.firebase.database;

import java.util.Map;
import java.util.TreeMap;

public class FirebaseDatabase {

    private static final FirebaseDatabase INSTANCE = new FirebaseDatabase();

    /** The database: each node a map from child key to a value or to the next node. */
    final Map<String, Object> root = new TreeMap<>();

    public static FirebaseDatabase getInstance() {
        return INSTANCE;
    }

    public DatabaseReference getReference(String path) {
        return new DatabaseReference(this, path);
    }
}
