package nativeloader;

import android.content.Context;

/**
 * Stand-in for the native-library loader SDK: loads a library by name from java.library.path
 * (System.loadLibrary) and reports the outcome to the callback.
 */
public final class MigrationHelper {
    public interface LoadCallback {
        void onSuccess();

        void onFailure(Throwable e);
    }

    private MigrationHelper() {
    }

    public static void loadLibrary(Context context, String libName) {
        System.loadLibrary(libName);
    }

    public static void load(Context context, String libName, LoadCallback callback) {
        try {
            System.loadLibrary(libName);
        } catch (Throwable t) {
            callback.onFailure(t);
            return;
        }
        callback.onSuccess();
    }
}
