package app.configutil

import app.hook.HookMethod

/**
 * Reports what the config store serves: each read (key, method, value) and each failure.
 */
object ConfigMonitor {
    fun onValueRead(key: String, method: HookMethod, value: Any?) {
        ConfigLog.debug("${method.methodName}($key) = $value")
    }

    fun onException(e: Throwable) {
        ConfigLog.reportError("monitor", e)
    }
}
