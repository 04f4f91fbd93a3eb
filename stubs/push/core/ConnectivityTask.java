// Stand-in for the Xiaomi push SDK's connectivity check (push.core.ConnectivityTask): tells the callback
// whether the push service's device has a connected network.
package push.core;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.xiaomi.push.service.XMPushService;
import com.xiaomi.push.service.s_2;

public class ConnectivityTask implements Runnable {
    private final XMPushService service;
    private final s_2.b_2 callback;

    public ConnectivityTask(XMPushService service, s_2.b_2 callback) {
        this.service = service;
        this.callback = callback;
    }

    @Override
    public void run() {
        ConnectivityManager manager = (ConnectivityManager) service.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        callback.onConnectivity(info != null && info.isConnected());
    }
}
