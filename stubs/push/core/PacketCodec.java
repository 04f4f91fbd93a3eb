// Stand-in for the Xiaomi push SDK's packet codec (push.core.PacketCodec): a stats packet as bytes, the event
// count and then each event's fields (-1 for an unset count, "" for unset text).
package push.core;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public final class PacketCodec {
    private PacketCodec() {
    }

    public static byte[] encode(PushPacket packet) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (DataOutputStream out = new DataOutputStream(bytes)) {
            out.writeInt(packet.events.size());
            for (StatsEvent event : packet.events) {
                out.writeLong(event.time);
                out.writeByte(event.type);
                out.writeInt(event.key);
                out.writeInt(event.value);
                out.writeInt(event.count == null ? -1 : event.count);
                out.writeUTF(event.desc == null ? "" : event.desc);
                out.writeUTF(event.detail == null ? "" : event.detail);
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return bytes.toByteArray();
    }
}
