package io.flutter.embedding.engine;

import android.content.Context;

import dart.DartRunner;

/** Stand-in for Flutter's engine group: makes an engine, records its entry point and initial route. */
public class FlutterEngineGroup {
    public FlutterEngineGroup(Context context) {
    }

    public FlutterEngine createAndRunEngine(Context context, DartRunner.Entrypoint entrypoint, String initialRoute) {
        FlutterEngine engine = new FlutterEngine(context);
        engine.getDartExecutor().executeDartEntrypoint(entrypoint);
        if (initialRoute != null) {
            engine.getNavigationChannel().setInitialRoute(initialRoute);
        }
        return engine;
    }
}
