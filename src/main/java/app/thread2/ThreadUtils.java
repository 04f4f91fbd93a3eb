/*
 * Holds app-wide singletons: a Handler posting to the main looper, and one shared Gson that
 * getGson returns.
 */
package app.thread2;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;

public abstract class ThreadUtils {

    public static final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static final Gson skinManager = new Gson();

    public static final Gson getGson() {
        return skinManager;
    }
}
