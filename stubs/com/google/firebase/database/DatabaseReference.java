/*
 * Stand-in for the Firebase Realtime Database's DatabaseReference (see FirebaseDatabase): a path in
 * the in-process tree. setValue stores an object as its properties, the way the database would,
 * and logs the path and what it stored.
 */
package com.google.firebase.database;

import android.util.Log;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.Map;
import java.util.TreeMap;

public class DatabaseReference {

    private static final String TAG = "FirebaseDatabase";
    private static long pushCount;

    private final FirebaseDatabase database;
    private final String path;

    DatabaseReference(FirebaseDatabase database, String path) {
        this.database = database;
        this.path = path;
    }

    /** A reference to a new child with a key of its own, later keys sorting after earlier ones. */
    public DatabaseReference push() {
        synchronized (DatabaseReference.class) {
            pushCount++;
            return child(String.format("-%013d%06d", System.currentTimeMillis(), pushCount));
        }
    }

    public String getKey() {
        return path.substring(path.lastIndexOf('/') + 1);
    }

    public DatabaseReference child(String pathString) {
        return new DatabaseReference(database, path + "/" + pathString);
    }

    @SuppressWarnings("unchecked")
    public void setValue(Object value) {
        Object stored = toValue(value);
        synchronized (database) {
            Map<String, Object> node = database.root;
            String[] keys = path.split("/");
            for (int i = 0; i < keys.length - 1; i++) {
                Object next = node.get(keys[i]);
                if (!(next instanceof Map)) {
                    next = new TreeMap<String, Object>();
                    node.put(keys[i], next);
                }
                node = (Map<String, Object>) next;
            }
            if (stored == null) {
                node.remove(getKey());
            } else {
                node.put(getKey(), stored);
            }
        }
        Log.i(TAG, "setValue " + path + " = " + stored);
    }

    /** Strings, numbers, booleans and maps as they are; any other object as its properties. */
    private static Object toValue(Object value) {
        if (value == null || value instanceof String || value instanceof Number
                || value instanceof Boolean || value instanceof Map) {
            return value;
        }
        Map<String, Object> properties = new TreeMap<>();
        try {
            for (Field field : value.getClass().getFields()) {
                if (!Modifier.isStatic(field.getModifiers())) {
                    put(properties, field.getName(), field.get(value));
                }
            }
            for (Method method : value.getClass().getMethods()) {
                String name = method.getName();
                if (name.startsWith("get") && name.length() > 3 && method.getParameterCount() == 0
                        && !Modifier.isStatic(method.getModifiers()) && method.getDeclaringClass() != Object.class) {
                    put(properties, Character.toLowerCase(name.charAt(3)) + name.substring(4), method.invoke(value));
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("can't store " + value.getClass().getName(), e);
        }
        return properties;
    }

    /** The database keeps no null: such a property is left out. */
    private static void put(Map<String, Object> properties, String name, Object value) {
        if (value != null) {
            properties.put(name, toValue(value));
        }
    }
}
