package io.flutter.plugin.common;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the Flutter engine's messenger (the engine isn't served). Channels hand their Java
 * objects across as they are, no codec runs. Whatever plays the Dart side (the start command, tests)
 * sets {@link #dartSide} to see what the app sends, and calls {@link #fromDart} to send to the app.
 * A handler that throws is answered empty and the app goes on, as with the engine.
 */
public class BinaryMessenger {
    /** Receives what the app sends to Dart on a channel; reply is null when the sender wants none. */
    public interface DartSide {
        void receive(String channel, Object message, Reply reply);
    }

    public interface Reply {
        void reply(Object reply);
    }

    public interface Handler {
        void onMessage(Object message, Reply reply);
    }

    public static volatile DartSide dartSide;

    private final Map<String, Handler> handlers = new HashMap<>();

    public void setMessageHandler(String channel, Handler handler) {
        if (handler == null) {
            handlers.remove(channel);
        } else {
            handlers.put(channel, handler);
        }
    }

    public void send(String channel, Object message, Reply reply) {
        DartSide side = dartSide;
        if (side != null) {
            side.receive(channel, message, reply);
        }
    }

    /** Hands a message from Dart to the handler of channel; false when the app set none. */
    public boolean fromDart(String channel, Object message, Reply reply) {
        Handler handler = handlers.get(channel);
        if (handler == null) {
            return false;
        }
        try {
            handler.onMessage(message, reply);
        } catch (Exception e) {
            // As the engine does: the handler's exception is logged and the message answered empty.
            android.util.Log.e("BinaryMessenger", "Uncaught exception in binary message listener", e);
            if (reply != null) {
                reply.reply(null);
            }
        }
        return true;
    }
}
