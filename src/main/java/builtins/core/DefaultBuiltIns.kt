/*
 * KotlinBuiltIns backed by a lock-based storage manager, with an eagerly created shared instance.
 */
package builtins.core

import kotlin.reflect.jvm.internal.impl.builtins.KotlinBuiltIns
import kotlin.reflect.jvm.internal.impl.storage.LockBasedStorageManager

class DefaultBuiltIns @JvmOverloads constructor(withDefaults: Boolean = true) : KotlinBuiltIns(LockBasedStorageManager("DefaultBuiltIns")) {
    init {
        if (withDefaults) {
            // With withDefaults false the module is not created here, so the caller must create it
            // before use.
            createBuiltInsModule(false)
        }
    }

    companion object {
        /**
         * Created once, when the companion is initialized.
         */
        @JvmStatic
        val instance: DefaultBuiltIns = DefaultBuiltIns()
    }
}
