package io.flutter.embedding.engine.renderer;

/** Stand-in for Flutter's first-frame listener. */
public interface FlutterUiDisplayListener {
    void onFlutterUiDisplayed();

    void onFlutterUiNoLongerDisplayed();
}
