// Stand-in for the Xiaomi push SDK's push service (com.xiaomi.push.service.XMPushService): the SDK's background
// service; when it starts, the SDK's stats take its context.
package com.xiaomi.push.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import push.core.StatsManager;

public class XMPushService extends Service {
    @Override
    public void onCreate() {
        super.onCreate();
        StatsManager.attach(this);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
