// Stand-in for the Xiaomi push SDK (com.xiaomi.mipush.sdk): the app's receiver; a broadcast with action
// ACTION carries a message or command result in the extra "message" and its kind in "type".
package com.xiaomi.mipush.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public abstract class PushMessageReceiver extends BroadcastReceiver {
    public static final String ACTION = "com.xiaomi.mipush.RECEIVE_MESSAGE";
    public static final String TYPE_PASS_THROUGH = "pass_through";
    public static final String TYPE_ARRIVED = "arrived";
    public static final String TYPE_CLICKED = "clicked";
    public static final String TYPE_COMMAND = "command";
    public static final String TYPE_REGISTER = "register";

    @Override
    public void onReceive(Context context, Intent intent) {
        String type = intent.getStringExtra("type");
        Object message = intent.getSerializableExtra("message");
        if (type == null) return;
        switch (type) {
            case TYPE_PASS_THROUGH: onReceivePassThroughMessage(context, (MiPushMessage) message); break;
            case TYPE_ARRIVED: onNotificationMessageArrived(context, (MiPushMessage) message); break;
            case TYPE_CLICKED: onNotificationMessageClicked(context, (MiPushMessage) message); break;
            case TYPE_COMMAND: onCommandResult(context, (MiPushCommandMessage) message); break;
            case TYPE_REGISTER:
                onCommandResult(context, (MiPushCommandMessage) message);
                onReceiveRegisterResult(context, (MiPushCommandMessage) message);
                break;
            default: break;
        }
    }

    public void onReceivePassThroughMessage(Context context, MiPushMessage message) { }
    public void onNotificationMessageClicked(Context context, MiPushMessage message) { }
    public void onNotificationMessageArrived(Context context, MiPushMessage message) { }
    public void onCommandResult(Context context, MiPushCommandMessage message) { }
    public void onReceiveRegisterResult(Context context, MiPushCommandMessage message) { }
}
