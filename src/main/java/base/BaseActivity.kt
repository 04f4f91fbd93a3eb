package base

import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import java.util.concurrent.atomic.AtomicInteger

/**
 * Base of the app's activities: the status bar colour of each screen, its log tag, and runtime
 * permission requests with a result callback.
 */
open class BaseActivity : AppCompatActivity() {
    private val requestKeys = AtomicInteger()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.statusBarColor = statusBarColor()
    }

    /** The status bar colour of this screen; the theme's unless a screen names its own. */
    open fun statusBarColor(): Int = window.statusBarColor

    fun logTag(): String = javaClass.simpleName

    /**
     * Asks for the permissions; onResult gets each permission with whether it was granted.
     */
    fun requestPermissionsWithResult(permissions: Array<String>, onResult: (Map<String, Boolean>) -> Unit) {
        val key = "permissions#" + requestKeys.incrementAndGet()
        var launcher: androidx.activity.result.ActivityResultLauncher<Array<String>>? = null
        launcher = activityResultRegistry.register(key, ActivityResultContracts.RequestMultiplePermissions()) {
            launcher?.unregister()
            onResult(it)
        }
        launcher.launch(permissions)
    }
}
