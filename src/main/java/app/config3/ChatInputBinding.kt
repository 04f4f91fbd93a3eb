package app.config3

import java.lang.reflect.Type

/**
 * Read access to the remote configuration: typed values by key, with a default.
 */
interface ChatInputBinding {
    fun <T : Any> getNonNullValueJustOnce(key: String, type: Type, default: T): T

    fun <T : Any> getNonNullValue(key: String, type: Type, default: T): T

    fun getAll(): Map<String, Any?>
}
