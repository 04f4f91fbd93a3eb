package appstate

import android.app.Application
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import app.util.Logger

/** Logs when the app's process comes to the foreground and goes to the background. */
object AppStateMonitor : DefaultLifecycleObserver {
    @JvmStatic
    fun register(application: Application) {
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
    }

    override fun onStart(owner: LifecycleOwner) {
        Logger.logInfo("AppState", "foreground")
    }

    override fun onStop(owner: LifecycleOwner) {
        Logger.logInfo("AppState", "background")
    }
}
