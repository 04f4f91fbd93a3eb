/*
 * Carries the data from one HTTP HEAD probe and renders it as a JSON string with a fixed method
 * field of http.
 */
package net.alletec;

import logging.NetLogger;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ProbeResult {

    public String domain;
    public String url;
    public boolean bypassProxy;
    public int responseCode;
    /**
     * Holds whatever map the probe's connection returned as header fields. It stays null when no
     * probe has filled it.
     */
    public Map responseHeaders;
    public long timeConsuming;

    public String toJson() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("method", "http");
            jsonObject.put("domain", domain);
            jsonObject.put("url", url);
            jsonObject.put("bypassProxy", bypassProxy);
            jsonObject.put("responseCode", responseCode);
            // A null header map leaves the key out of the JSON instead of writing a null value.
            if(responseHeaders != null) {
                jsonObject.put("responseHeaders", responseHeaders);
            }
            jsonObject.put("timeConsuming", timeConsuming);
            return jsonObject.toString();
        } catch (JSONException e) {
            if(NetLogger.debug) {
                e.printStackTrace();
            }
        }
        return null;
    }

    @Override
    public String toString() {
        return toJson();
    }
}
