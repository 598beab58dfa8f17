// Stand-in for Firebase Instance ID (com.google.firebase.iid.FirebaseInstanceIdService): a() is onTokenRefresh,
// as the code names it; starting the service runs it.
package com.google.firebase.iid;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseInstanceIdService extends Service {
    public void a() {
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        a();
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
