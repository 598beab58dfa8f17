// Stand-in for Firebase Instance ID (com.google.firebase.iid.FirebaseInstanceId): a() is getInstance, c() the
// token, as the code calls them. The token is made on this device.
package com.google.firebase.iid;

import java.util.UUID;

public class FirebaseInstanceId {
    private static final FirebaseInstanceId INSTANCE = new FirebaseInstanceId();

    private final String token = UUID.randomUUID().toString();

    public static FirebaseInstanceId a() {
        return INSTANCE;
    }

    public String c() {
        return token;
    }
}
