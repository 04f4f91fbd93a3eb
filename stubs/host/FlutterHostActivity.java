package host;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import androidx.activity.ComponentActivity;

import io.flutter.embedding.engine.FlutterEngine;

/**
 * Stand-in for Flutter's host activity (the engine isn't served): gets its engine from
 * provideFlutterEngine (or makes one), lets the subclass configure it, and shows a plain view naming
 * the Dart entry point and route in place of the Flutter surface. The renderer hears when that view is
 * shown and hidden.
 */
public abstract class FlutterHostActivity extends ComponentActivity {
    private FlutterEngine flutterEngine;
    private boolean ownsEngine;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        flutterEngine = provideFlutterEngine(this);
        if (flutterEngine == null) {
            flutterEngine = new FlutterEngine(this);
            ownsEngine = true;
        }
        TextView surface = new TextView(this);
        surface.setText("Flutter " + getDartEntrypointFunctionName() + " "
                + flutterEngine.getNavigationChannel().getInitialRoute());
        setContentView(surface);
        configureFlutterEngine(flutterEngine);
    }

    @Override
    protected void onResume() {
        super.onResume();
        flutterEngine.getRenderer().setDisplaying(true);
    }

    @Override
    protected void onStop() {
        super.onStop();
        flutterEngine.getRenderer().setDisplaying(false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (ownsEngine) {
            flutterEngine.destroy();
        }
    }

    public FlutterEngine provideFlutterEngine(Context context) {
        return null;
    }

    /** Registers the app's plugins through its generated registrant, as Flutter's host does. */
    public void configureFlutterEngine(FlutterEngine flutterEngine) {
        try {
            Class.forName("io.flutter.plugins.GeneratedPluginRegistrant")
                    .getMethod("registerWith", FlutterEngine.class).invoke(null, flutterEngine);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("plugins not registered", e);
        }
    }

    public FlutterEngine getFlutterEngine() {
        return flutterEngine;
    }

    public String getInitialRoute() {
        return null;
    }

    public String getDartEntrypointFunctionName() {
        return "main";
    }

    public Context getContext() {
        return this;
    }

    public Activity getActivity() {
        return this;
    }
}
