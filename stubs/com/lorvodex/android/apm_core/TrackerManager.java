package com.lorvodex.android.apm_core;

import android.app.Application;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.util.Map;

/**
 * Stand-in for the vendor APM SDK (apm_core), which no registry serves. init keeps the config;
 * track asks the config's callback whether to sample, then appends the event with the common
 * fields the callback gives as one JSON line to files/apm_tracker/events.jsonl, the queue the real
 * SDK would upload (nothing is uploaded here).
 */
public final class TrackerManager {
    private static final TrackerManager INSTANCE = new TrackerManager();

    private Application application;
    private TrackerConfig.Builder config;

    private TrackerManager() {
    }

    public static TrackerManager getInstance() {
        return INSTANCE;
    }

    public synchronized void init(Application application, TrackerConfig.Builder config) {
        this.application = application;
        this.config = config;
    }

    synchronized boolean isInitialized() {
        return config != null;
    }

    public synchronized void track(TrackerEventDetail.Builder event) {
        if (config == null || !config.enabled || event.eventName == null) {
            return;
        }
        TrackerConfig.Callback cb = config.callback;
        if (cb != null && !cb.shouldSample(null, event.eventName, config.dataEnv.name(), event.sampleRate)) {
            return;
        }
        File dir = new File(application.getFilesDir(), "apm_tracker");
        dir.mkdirs();
        try (Writer out = new FileWriter(new File(dir, "events.jsonl"), true)) {
            JSONObject line = new JSONObject();
            line.put("eventName", event.eventName);
            line.put("sampleRate", event.sampleRate);
            line.put("appName", config.appName);
            line.put("businessName", config.businessName);
            line.put("versionName", config.versionName);
            line.put("deviceId", config.deviceId);
            if (cb != null) {
                line.put("sessionId", cb.getSessionId());
                line.put("instanceId", cb.getInstanceId());
                line.put("launchId", cb.getLaunchId());
                line.put("userId", cb.getUserId());
                line.put("networkType", cb.getNetworkType().name());
                line.put("appState", cb.getAppState().name());
            }
            JSONObject attributes = new JSONObject();
            for (Map.Entry<String, String> e : event.attributes.entrySet()) {
                attributes.put(e.getKey(), e.getValue());
            }
            line.put("attributes", attributes);
            out.write(line.toString());
            out.write('\n');
        } catch (IOException | JSONException e) {
            TrackerLog.error(e, "track failed");
        }
    }
}
