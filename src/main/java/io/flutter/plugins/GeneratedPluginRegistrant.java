package io.flutter.plugins;

import apm.flutter.ApmFlutterPlugin;
import io.flutter.embedding.engine.FlutterEngine;

/** Registers the app's Flutter plugins with an engine; Flutter's tooling generates this file. */
public final class GeneratedPluginRegistrant {
    private GeneratedPluginRegistrant() {
    }

    public static void registerWith(FlutterEngine flutterEngine) {
        flutterEngine.getPlugins().add(new ApmFlutterPlugin());
    }
}
