// Stand-in for the Xiaomi push SDK's stats packet (push.core.PushPacket): the events sent together.
package push.core;

import java.util.List;

public final class PushPacket {
    public final List<StatsEvent> events;

    PushPacket(List<StatsEvent> events) {
        this.events = events;
    }
}
