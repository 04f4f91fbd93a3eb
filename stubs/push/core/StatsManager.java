// Stand-in for the Xiaomi push SDK's stats manager (push.core.StatsManager): keeps the reported events until the
// push channel takes them as one packet; its service info is the running push service's.
package push.core;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public final class StatsManager {
    private static final StatsManager INSTANCE = new StatsManager();
    private static volatile ServiceInfo serviceInfo;
    private final List<StatsEvent> pending = new ArrayList<>();

    public static StatsManager getInstance() {
        return INSTANCE;
    }

    public static ServiceInfo getServiceInfo() {
        return serviceInfo;
    }

    /** The push service hands in its context when it starts. */
    public static void attach(Context context) {
        serviceInfo = new ServiceInfo(context);
    }

    public StatsEvent createEvent() {
        StatsEvent event = new StatsEvent();
        event.time = System.currentTimeMillis();
        return event;
    }

    public synchronized void report(StatsEvent event) {
        pending.add(event);
    }

    /** Takes every event reported so far as one packet, or null when there is none. */
    public synchronized PushPacket getPendingPacket() {
        if (pending.isEmpty()) {
            return null;
        }
        PushPacket packet = new PushPacket(new ArrayList<>(pending));
        pending.clear();
        return packet;
    }

    public static final class ServiceInfo {
        public final Context context;

        ServiceInfo(Context context) {
            this.context = context;
        }
    }
}
