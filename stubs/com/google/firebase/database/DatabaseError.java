/*
 * Stand-in for the Firebase Realtime Database client (see FirebaseDatabase): the in-process tree
 * never fails a read, so nothing makes one.
 */
package com.google.firebase.database;

public class DatabaseError {

    private final String message;

    DatabaseError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
