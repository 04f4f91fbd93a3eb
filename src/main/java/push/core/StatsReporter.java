/*
 * Turns connection and server-lookup events into StatsEvent records handed to StatsManager. A
 * timed measurement takes two calls with the same type and key. recordStartTime stores a start
 * time in the shared StatsCache table under a packed id. recordElapsed later reports the elapsed
 * milliseconds and clears that entry. The error recorders map an exception through ErrorMapper
 * into a key and detail. They tag the event with the host and, when a service context exists, a
 * count of 1 on Wi-Fi or 0 otherwise.
 */
package push.core;

import android.os.SystemClock;

import com.xiaomi.push.service.XMPushService;

import java.util.Hashtable;

import logging.Logger;

public abstract class StatsReporter {
    public static long lastPingTime = 0;
    public static final int pingKey = StatKey.PING_RTT.getCode();

    /**
     * Starts a ping round-trip timing on the first call, and afterwards at most once per two hours
     * (7,200,000 ms of elapsed realtime). recordPingEnd closes it with the same type 0 and key.
     */
    public static void reportPingRtt() {
        if (lastPingTime == 0 || SystemClock.elapsedRealtime() - lastPingTime > 2 * 60 * 60 * 1000) {
            lastPingTime = SystemClock.elapsedRealtime();
            recordStartTime(0, pingKey);
        }
    }

    public static void reportChannelCounter(int desc) {
        StatsEvent event = StatsManager.getInstance().createEvent();
        event.setKey(StatKey.CHANNEL_STATS_COUNTER.getCode());
        event.setCount(desc);
        StatsManager.getInstance().report(event);
    }

    public static synchronized void recordStartTime(int type, int key) {
        // Keys of 0xFFFFFF or more are only logged and no start time is stored. For example, type
        // 1 with key 5 packs to id 0x01000005.
        if (key < 0xFFFFFF) {
            // type in the high byte, key in the low 24 bits
            int id = (type << 24) | key;
            StatsCache.timestamps.put(id, System.currentTimeMillis());
        } else {
            Logger.warn("stats key should less than 16777215");
        }
    }

    public static void recordStat(int type, int key, int value, String desc, int count) {
        StatsEvent event = StatsManager.getInstance().createEvent();
        event.setType((byte) type);
        event.setKey(key);
        event.setValue(value);
        event.setDesc(desc);
        event.setCount(count);
        StatsManager.getInstance().report(event);
    }

    /**
     * Recomputes the packed id, so type and key must match an earlier recordStartTime call;
     * without a stored start it only logs a warning.
     */
    public static synchronized void recordElapsed(int type, int key, String desc, int count) {
        long now = System.currentTimeMillis();
        int id = (type << 24) | key;

        if (StatsCache.timestamps.containsKey(id)) {
            StatsEvent event = StatsManager.getInstance().createEvent();
            event.setKey(key);
            // The int cast limits the reported span to about 24.8 days (2,147,483,647 ms).
            event.setValue((int) (now - (Long) StatsCache.timestamps.get(id)));
            event.setDesc(desc);

            // A count of -1 or below leaves the event's count unset, as recordPingEnd does.
            if (count > -1) event.setCount(count);

            StatsManager.getInstance().report(event);
            // Clearing the entry means a second recordElapsed without a new start only warns.
            StatsCache.timestamps.remove(id);
        } else {
            Logger.warn("stats key not found");
        }
    }

    public static void startConnectivityTask(XMPushService service, com.xiaomi.push.service.s_2.b_2 callback) {
        ConnectivityTask task = new ConnectivityTask(service, callback);
        task.run();
    }

    /**
     * A positive code counts as a successful lookup and is reported as the value; zero or below
     * sends the exception through ErrorMapper instead.
     */
    public static void recordGslbResult(String host, int code, Exception e) {
        StatsEvent event = StatsManager.getInstance().createEvent();

        if (StatsManager.getServiceInfo() != null && StatsManager.getServiceInfo().context != null) {
            event.setCount(NetworkUtils.isWifi(StatsManager.getServiceInfo().context) ? 1 : 0);
        }

        if (code > 0) {
            event.setKey(StatKey.GSLB_REQUEST_SUCCESS.getCode());
            event.setDesc(host);
            event.setValue(code);
            StatsManager.getInstance().report(event);
        } else {
            try {
                // Any NullPointerException raised while mapping or reporting is swallowed, and the
                // event is dropped.
                ErrorMapper.ErrorInfo mapped = ErrorMapper.mapException(e);
                event.setKey(mapped.key.getCode());
                event.setDetail(mapped.detail);
                event.setDesc(host);
                StatsManager.getInstance().report(event);
            } catch (NullPointerException ignored) {
            }
        }
    }

    public static void recordError(String host, Exception e) {
        try {
            ErrorMapper.ErrorInfo mapped = ErrorMapper.mapError(e);
            StatsEvent event = StatsManager.getInstance().createEvent();
            event.setKey(mapped.key.getCode());
            event.setDetail(mapped.detail);
            event.setDesc(host);

            if (StatsManager.getServiceInfo() != null && StatsManager.getServiceInfo().context != null) {
                event.setCount(NetworkUtils.isWifi(StatsManager.getServiceInfo().context) ? 1 : 0);
            }

            StatsManager.getInstance().report(event);
        } catch (NullPointerException ignored) {
        }
    }

    /**
     * Returns null when StatsManager has no pending packet, otherwise that packet encoded by
     * PacketCodec.
     */
    public static byte[] getStatsBytes() {
        PushPacket packet = StatsManager.getInstance().getPendingPacket();
        return packet != null ? PacketCodec.encode(packet) : null;
    }

    public static void recordPingEnd() {
        recordElapsed(0, pingKey, null, -1);
    }

    public static void recordFailure(String host, Exception e) {
        try {
            ErrorMapper.ErrorInfo mapped = ErrorMapper.mapFailure(e);
            StatsEvent event = StatsManager.getInstance().createEvent();
            event.setKey(mapped.key.getCode());
            event.setDetail(mapped.detail);
            event.setDesc(host);

            if (StatsManager.getServiceInfo() != null && StatsManager.getServiceInfo().context != null) {
                event.setCount(NetworkUtils.isWifi(StatsManager.getServiceInfo().context) ? 1 : 0);
            }

            StatsManager.getInstance().report(event);
        } catch (NullPointerException ignored) {
        }
    }

    /**
     * Start times keyed by packed type/key id; in this class they are only touched inside the
     * synchronized start and elapsed methods.
     */
    public abstract static class StatsCache {
        public static Hashtable timestamps = new Hashtable();
    }
}
