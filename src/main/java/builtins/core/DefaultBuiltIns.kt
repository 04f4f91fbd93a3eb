package builtins.core

import app.lock.LockBasedStorage

class DefaultBuiltIns @JvmOverloads constructor(withDefaults: Boolean = true) : BuiltIns(LockBasedStorage("DefaultBuiltIns")) {
    init {
        // With withDefaults false, initialize is skipped here and left to the caller.
        if (withDefaults) {
            initialize(false)
        }
    }

    companion object {
        /**
         * The shared instance is created with defaults when this class is loaded.
         */
        @JvmStatic
        val instance: DefaultBuiltIns = DefaultBuiltIns()
    }
}
