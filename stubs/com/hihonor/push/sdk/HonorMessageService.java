// Stand-in for the Honor push SDK (com.hihonor.push.sdk): the app's service; a start intent with the
// extra "token" delivers onNewToken, one with "data" delivers onMessageReceived.
package com.hihonor.push.sdk;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import honorpush.HonorMessage;

public class HonorMessageService extends Service {
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null && intent.hasExtra("token")) onNewToken(intent.getStringExtra("token"));
        if (intent != null && intent.hasExtra("data")) onMessageReceived(new HonorMessage(intent.getStringExtra("data")));
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public void onMessageReceived(HonorMessage message) {
    }

    public void onNewToken(String token) {
    }
}
