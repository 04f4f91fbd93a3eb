package app.thread2;

import android.os.Handler;
import android.os.Looper;

import manager.SkinManager;

public abstract class ThreadUtils {

    /**
     * Handler bound to the main looper, for posting work onto the UI thread.
     */
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Created once at class initialisation and shared by all callers.
     */
    public static final SkinManager skinManager = new SkinManager();

    public static final SkinManager getSkinManager() {
        return skinManager;
    }
}
