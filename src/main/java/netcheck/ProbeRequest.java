package netcheck;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/** A host to probe, and whether the device has a connected network to probe it over. */
public class ProbeRequest {
    private final Context context;
    private final String host;

    public ProbeRequest(Context context, String host) {
        this.context = context.getApplicationContext();
        this.host = host;
    }

    public String getHost() {
        return host;
    }

    @SuppressWarnings("deprecation")
    public boolean isNetworkAvailable() {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
