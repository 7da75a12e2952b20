/*
 * Stand-in for the Firebase Realtime Database client (see FirebaseDatabase): a copy of a node
 * as it was when read.
 */
package com.google.firebase.database;

import java.util.ArrayList;
import java.util.Map;

public class DataSnapshot {

    private final String key;
    private final Object value;

    DataSnapshot(String key, Object value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public Object getValue() {
        return value;
    }

    public boolean exists() {
        return value != null;
    }

    public DataSnapshot child(String path) {
        // A slash-separated path is looked up as a single key here; the real client walks each
        // segment.
        return new DataSnapshot(path, value instanceof Map ? ((Map<?, ?>) value).get(path) : null);
    }

    public Iterable<DataSnapshot> getChildren() {
        ArrayList<DataSnapshot> children = new ArrayList<>();
        if (value instanceof Map) {
            for (Object childKey : ((Map<?, ?>) value).keySet()) {
                children.add(child((String) childKey));
            }
        }
        return children;
    }
}
