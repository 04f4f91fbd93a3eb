/*
 * Checks whether a host answers over HTTPS by sending one HEAD request, either directly or through
 * the default proxy selection. The result is wrapped in a ProbeOutcome tagged ErrorCode.HTTP. It
 * carries a ProbeResult on success, or the exception that stopped the probe.
 */
package net.alletec;

import netcheck.ErrorCode;
import netcheck.ProbeOutcome;
import netcheck.ProbeRequest;

import android.text.TextUtils;

import java.net.HttpURLConnection;
import java.net.Proxy;
import java.net.URL;

public class HeadProber {

    public boolean bypassProxy;//决定是否绕过代理

    /**
     * The proxy choice is fixed for the life of this prober, so probing both ways needs two
     * instances.
     */
    public HeadProber(boolean bypassProxy) {
        this.bypassProxy = bypassProxy;
    }

    public ProbeOutcome probe(ProbeRequest request) {
        // Both guards return before any connection is opened, so these failures leave no timing or
        // header data.
        if(!request.isNetworkAvailable()) {
            Exception exception = new Exception("Network is not available");
            return new ProbeOutcome(ErrorCode.HTTP, exception);
        }
        if(TextUtils.isEmpty(request.getHost())) {
            Exception exception = new Exception("request host is null");
            return new ProbeOutcome(ErrorCode.HTTP, exception);
        }
        ProbeResult probeResult = new ProbeResult();
        probeResult.domain = request.getHost();
        probeResult.bypassProxy = bypassProxy;
        HttpURLConnection connection = null;
        try {
            // Only the host is used, so the request always goes to the root path on the default
            // HTTPS port.
            URL url = new URL("https://" + request.getHost());
            probeResult.url = url.toString();
            if(bypassProxy) {
                connection = (HttpURLConnection) url.openConnection(Proxy.NO_PROXY);
            } else {
                connection = (HttpURLConnection) url.openConnection();
            }
            // Connect and read each have a 15,000 ms limit, so a stalled host can hold the calling
            // thread for up to about 30 seconds.
            connection.setConnectTimeout(15 * 1000);
            connection.setReadTimeout(15 * 1000);
            connection.setRequestMethod("HEAD");
            // The clock starts after the connection is set up but before connect, so timeConsuming
            // covers connecting plus waiting for the response status.
            long startTime = System.currentTimeMillis();
            connection.connect();
            int responseCode = connection.getResponseCode();
            long timeConsuming = System.currentTimeMillis() - startTime;
            probeResult.responseCode = responseCode;
            probeResult.timeConsuming = timeConsuming;
            probeResult.responseHeaders = connection.getHeaderFields();
        } catch (Exception e) {
            return new ProbeOutcome(ErrorCode.HTTP, e);
        } finally {
            // Runs on both the success and the catch path, so the connection is released before
            // either outcome is returned.
            if (connection != null) {
                connection.disconnect();
            }
        }
        return new ProbeOutcome(ErrorCode.HTTP, probeResult);
    }

}
