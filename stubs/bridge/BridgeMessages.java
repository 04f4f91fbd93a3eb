package bridge;

/**
 * Part of the Flutter stand-in: the basic message channel under the raw name that the app's handlers,
 * RouteUtils and the analytics bridge use. {@link io.flutter.plugin.common.BasicMessageChannel} is one.
 */
public abstract class BridgeMessages {
    public interface Reply {
        void send(Object reply);
    }

    /** Sends a message to Dart; callback, when not null, hears Dart's reply. */
    public abstract void send(Object message, Reply callback);

    public void post(Object message) {
        send(message, null);
    }
}
