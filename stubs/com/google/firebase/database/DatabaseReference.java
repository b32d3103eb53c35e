// Stand-in for the Firebase Realtime Database reference: one path in the in-memory store.
package com.google.firebase.database;

import java.util.concurrent.atomic.AtomicLong;

public class DatabaseReference {
    private static final AtomicLong pushed = new AtomicLong();
    private final FirebaseDatabase database;
    private final String path;

    DatabaseReference(FirebaseDatabase database, String path) {
        this.database = database;
        this.path = path;
    }

    /** A child under a new key, unique and in the order of the calls. */
    public DatabaseReference push() {
        return child(String.format("-%013d%06d", System.currentTimeMillis(), pushed.incrementAndGet()));
    }

    public String getKey() {
        return path.substring(path.lastIndexOf('/') + 1);
    }

    public DatabaseReference child(String name) {
        return new DatabaseReference(database, path + "/" + name);
    }

    public void setValue(Object value) {
        database.values.put(path, value);
    }
}
