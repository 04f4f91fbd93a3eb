package io.flutter.plugin.common;

import java.util.Arrays;

/**
 * Stand-in for Flutter's method channel. Dart sends a {@link MethodCall}; the reply is a list:
 * ["success", result], ["error", code, message, details] or ["notImplemented"].
 */
public class MethodChannel {
    public interface MethodCallHandler {
        void onMethodCall(MethodCall call, Result result);
    }

    public interface Result {
        void success(Object result);

        void error(String errorCode, String errorMessage, Object errorDetails);

        void notImplemented();
    }

    private final BinaryMessenger messenger;
    private final String name;

    public MethodChannel(BinaryMessenger messenger, String name) {
        this.messenger = messenger;
        this.name = name;
    }

    public void setMethodCallHandler(MethodCallHandler handler) {
        if (handler == null) {
            messenger.setMessageHandler(name, null);
            return;
        }
        messenger.setMessageHandler(name, (message, reply) -> catching(handler).onMethodCall((MethodCall) message, new Result() {
            @Override
            public void success(Object result) {
                reply.reply(Arrays.asList("success", result));
            }

            @Override
            public void error(String errorCode, String errorMessage, Object errorDetails) {
                reply.reply(Arrays.asList("error", errorCode, errorMessage, errorDetails));
            }

            @Override
            public void notImplemented() {
                reply.reply(Arrays.asList("notImplemented"));
            }
        }));
    }

    /** As the engine does: a handler's exception is logged and answered to Dart as an "error" error. */
    private MethodCallHandler catching(MethodCallHandler handler) {
        return (call, result) -> {
            try {
                handler.onMethodCall(call, result);
            } catch (RuntimeException e) {
                android.util.Log.e("MethodChannel#" + name, "Failed to handle method call", e);
                result.error("error", e.getMessage(), null);
            }
        };
    }
}
