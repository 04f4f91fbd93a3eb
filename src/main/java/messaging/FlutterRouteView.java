/*
 * Routes each message that arrives on the Flutter message channel to one handler, chosen by the
 * message's "messageType" entry. The constructor copies the route parameters and builds one
 * handler per name in the fixed list, skipping classes that can't be found, so the handler list is
 * settled once construction ends. onMessage scans that list in order and picks the first handler
 * whose MessageHandler annotation matches. It hands that handler this dispatcher and the shared
 * params, then calls dispatch with the activity. A type that no handler claims is logged and
 * answered with null.
 */
package messaging;

import android.app.Activity;

import com.briravio.REDcity.redcity.dispatch.MessageHandler;

import org.koin.java.KoinJavaComponent;

import java.io.Serializable;
import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.util.Logger;
import io.flutter.plugin.common.BasicMessageChannel;

/**
 * The common channel's message handler: builds every {@link MessageHandler} class of dispatch.handler
 * (constructor arguments: the activity, or what Koin holds for the type), and hands each message from
 * Dart to the handler whose messageType it names, with this dispatcher and the route's parameters.
 */
public class FlutterRouteView implements BasicMessageChannel.MessageHandler<Object> {
    private static final String TAG = "FlutterRouteView";
    /**
     * Each name is appended to the dispatch.handler package to form a class name. The order here
     * is the scan order in onMessage, so if two handlers declare the same messageType, the earlier
     * name wins.
     */
    private static final String[] HANDLERS = {
            "CombineMessageIdsHandler", "EventChatMentionHandler", "EventMessageHandler", "EventSelectUsersHandler",
            "EventShareHandler", "ForwardMessageListHandler", "GetLocationMessageHandler", "JsSdkMessageHandler",
            "LaunchMessageHandler", "MainBundlePathHandler", "NavigateChatGroupMessageHandler",
            "NavigateChatMessageHandler", "NavigateChatPushMessageHandler", "OpenLocationMessageHandler",
            "PreviewFileHandler", "RouteMessageHandler", "SubFlutterAppInitialHandler", "UINavigateMessageHandler",
            "UploadLocalLogHandler", "WiFiMethodHandler",
    };

    private final Activity activity;
    /**
     * This same map instance is handed to every handler that receives a message; handlers don't
     * get a copy.
     */
    private final Map<String, Serializable> params = new HashMap<>();
    private final List<DispatchableHandler> handlers = new ArrayList<>();

    public FlutterRouteView(Activity activity) {
        this(activity, Collections.emptyMap());
    }

    public FlutterRouteView(Activity activity, Map<String, ?> params) {
        this.activity = activity;
        for (Map.Entry<String, ?> e : params.entrySet()) {
            // Each value is cast to Serializable, and a value that isn't one throws
            // ClassCastException and stops construction.
            this.params.put(e.getKey(), (Serializable) e.getValue());
        }
        for (String name : HANDLERS) {
            // create returns null only for a class that can't be found; a class that exists but
            // fails to build throws instead.
            DispatchableHandler handler = create("com.briravio.REDcity.redcity.dispatch.handler." + name);
            if (handler != null) {
                handlers.add(handler);
            }
        }
    }

    public List<DispatchableHandler> getHandlers() {
        return handlers;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onMessage(Object message, BasicMessageChannel.Reply<Object> reply) {
        // A message that the channel's codec didn't decode as a map throws ClassCastException
        // here.
        Map<String, Object> msgMap = (Map<String, Object>) message;
        Object messageType = msgMap.get("messageType");
        for (DispatchableHandler handler : handlers) {
            MessageHandler type = handler.getClass().getAnnotation(MessageHandler.class);
            // equals is called on the annotation's string, so a missing messageType matches
            // nothing and falls through to the warning below. Handlers without the annotation
            // never match.
            if (type != null && type.messageType().equals(messageType)) {
                // The dispatcher and params are injected just before each dispatch, not when the
                // handler is built.
                handler.injectDispatcher(this);
                handler.injectContextParams(params);
                handler.dispatch(activity, msgMap, reply::reply);
                return;
            }
        }
        Logger.logWarning(TAG, "no handler for messageType " + messageType);
        // Every message gets an answer, null when no handler matched.
        reply.reply(null);
    }

    /** A handler that isn't compiled into this build is left out. */
    private DispatchableHandler create(String className) {
        Class<?> type;
        try {
            type = Class.forName(className);
        } catch (ClassNotFoundException e) {
            Logger.logWarning(TAG, "handler not in this build: " + className);
            return null;
        }
        // getConstructors returns public constructors in no particular order, so a handler is
        // expected to have just one.
        Constructor<?> constructor = type.getConstructors()[0];
        Class<?>[] parameterTypes = constructor.getParameterTypes();
        Object[] args = new Object[parameterTypes.length];
        for (int i = 0; i < args.length; i++) {
            // A parameter whose type the activity satisfies (for example Context or Activity) gets
            // the activity; any other type is resolved from Koin. Example: a constructor (Context,
            // Repo) receives (activity, Koin's Repo).
            args[i] = parameterTypes[i].isInstance(activity) ? activity : KoinJavaComponent.get(parameterTypes[i]);
        }
        try {
            return (DispatchableHandler) constructor.newInstance(args);
        } catch (ReflectiveOperationException e) {
            // A missing class is tolerated above, but a class that is found and then fails to
            // build aborts the whole FlutterRouteView constructor.
            throw new IllegalStateException("can't build " + className, e);
        }
    }
}
