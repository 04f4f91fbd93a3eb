package installer;

import android.app.Application;

import setup.SetupOptionsBuilder;

/** Plain stand-in for an outside installer SDK (not available): install does nothing. */
public final class AppInstaller {
    private AppInstaller() {
    }

    public static void install(Application application, SetupOptionsBuilder.SetupOptions options) {
    }
}
