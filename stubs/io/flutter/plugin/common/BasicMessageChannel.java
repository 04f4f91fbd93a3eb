/*
 * Messages pass across as Java objects, and the codec argument is ignored, whereas Flutter encodes
 * each message with it.
 */
package io.flutter.plugin.common;

/** Stand-in for Flutter's basic message channel over the stand-in messenger. */
public class BasicMessageChannel<T> extends bridge.BridgeMessages {
    public interface MessageHandler<T> {
        void onMessage(T message, Reply<T> reply);
    }

    public interface Reply<T> {
        void reply(T reply);
    }

    private final BinaryMessenger messenger;
    private final String name;

    public BasicMessageChannel(BinaryMessenger messenger, String name, MessageCodec<T> codec) {
        this.messenger = messenger;
        this.name = name;
    }

    @SuppressWarnings("unchecked")
    public void setMessageHandler(MessageHandler<T> handler) {
        messenger.setMessageHandler(name, handler == null ? null
                : (message, reply) -> handler.onMessage((T) message, r -> reply.reply(r)));
    }

    public void send(T message) {
        send(message, (Reply<T>) null);
    }

    @SuppressWarnings("unchecked")
    public void send(T message, Reply<T> callback) {
        messenger.send(name, message, callback == null ? null : r -> callback.reply((T) r));
    }

    @Override
    public void send(Object message, bridge.BridgeMessages.Reply callback) {
        messenger.send(name, message, callback == null ? null : callback::send);
    }
}
