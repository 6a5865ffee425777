// Stand-in for Firebase Performance Monitoring's FirebasePerfUrlConnection (firebase-perf is not served): no traces are recorded, the connection is returned as it is.
package com.google.firebase.perf.network;

public final class FirebasePerfUrlConnection {
    private FirebasePerfUrlConnection() {
    }

    public static Object instrument(Object connection) {
        return connection;
    }
}
