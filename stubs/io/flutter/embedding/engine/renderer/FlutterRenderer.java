package io.flutter.embedding.engine.renderer;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Flutter's renderer: no frames are drawn; the host activity reports when its surface is
 * shown and hidden, and the listeners hear it.
 */
public class FlutterRenderer {
    private final List<FlutterUiDisplayListener> listeners = new ArrayList<>();
    private boolean displaying;

    public void addIsDisplayingFlutterUiListener(FlutterUiDisplayListener listener) {
        listeners.add(listener);
        if (displaying) {
            listener.onFlutterUiDisplayed();
        }
    }

    public void removeIsDisplayingFlutterUiListener(FlutterUiDisplayListener listener) {
        listeners.remove(listener);
    }

    public void setDisplaying(boolean displaying) {
        if (this.displaying == displaying) {
            return;
        }
        this.displaying = displaying;
        for (FlutterUiDisplayListener listener : new ArrayList<>(listeners)) {
            if (displaying) {
                listener.onFlutterUiDisplayed();
            } else {
                listener.onFlutterUiNoLongerDisplayed();
            }
        }
    }
}
