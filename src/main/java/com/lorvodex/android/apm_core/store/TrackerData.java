package com.lorvodex.android.apm_core.store;

/**
 * One APM event as the tracker database stores it: row id, event name and id, and the encoded body.
 */
public class TrackerData {
    public final long id;
    public final String eventName;
    public final String eventId;
    public final byte[] data;

    public TrackerData(long id, String eventName, String eventId, byte[] data) {
        this.id = id;
        this.eventName = eventName;
        this.eventId = eventId;
        this.data = data;
    }
}
