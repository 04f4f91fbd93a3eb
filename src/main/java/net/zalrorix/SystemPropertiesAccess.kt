/*
 * Looks up the get and set methods of android.os.SystemProperties by reflection once, on first use
 * of the object, and reads properties through get with a default.
 */
package net.zalrorix

import java.lang.reflect.Method

object SystemPropertiesAccess {

    val setMethod: Method?
    val getMethod: Method?

    init {
        var tempSetMethod: Method? = null
        var tempGetMethod: Method? = null
        // Both lookups share one try block, so a failure finding set also leaves getMethod null.
        try {
            val systemPropertiesClass = Class.forName("android.os.SystemProperties")
            tempSetMethod = systemPropertiesClass.getDeclaredMethod("set", String::class.java, String::class.java)
            tempSetMethod?.isAccessible = true

            tempGetMethod = systemPropertiesClass.getDeclaredMethod("get", String::class.java, String::class.java)
            tempGetMethod?.isAccessible = true
        } catch (ignored: Throwable) {
            // Ignore
        }
        setMethod = tempSetMethod
        getMethod = tempGetMethod
    }

    fun getProperty(property: String, defaultValue: String): String {
        return runCatching {
            // A missing method, a null or non-String result, or any thrown error all yield
            // defaultValue.
            getMethod?.invoke(null, property, defaultValue) as? String ?: defaultValue
        }.getOrDefault(defaultValue)
    }
}
