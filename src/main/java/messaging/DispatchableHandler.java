package messaging;

import android.content.Context;

import java.io.Serializable;
import java.util.Map;

import bridge.BridgeMessages;

/** A handler of one messageType of the common channel, built and driven by FlutterRouteView. */
public interface DispatchableHandler {
    void dispatch(Context context, Map<String, Object> msgMap, BridgeMessages.Reply reply);

    void injectDispatcher(FlutterRouteView dispatcher);

    void injectContextParams(Map<String, Serializable> params);
}
