package app.configutil

import com.google.gson.Gson
import java.lang.reflect.Type

/**
 * Stored config values are JSON, except strings, which are stored as they are.
 */
object ValueConverter {
    @Suppress("UNCHECKED_CAST")
    fun <T> decode(value: String, type: Type, gson: Gson): T? =
        try {
            if (type == String::class.java) value as T else gson.fromJson<T>(value, type)
        } catch (e: Exception) {
            ConfigLog.reportError("decode", e)
            null
        }

    fun encode(gson: Gson, value: Any): String = value as? String ?: gson.toJson(value)
}
