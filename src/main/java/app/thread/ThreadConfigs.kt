/*
 * Holds three lazily built Gson instances: default settings, one without HTML escaping, and one
 * without HTML escaping that also writes null fields.
 */
package app.thread

import com.google.gson.Gson
import com.google.gson.GsonBuilder

object ThreadConfigs {
    val defaultConfig: Gson by lazy { Gson() }

    val builderConfig: Gson by lazy {
        GsonBuilder()
                .disableHtmlEscaping()
                .create()
    }

    val extendedConfig: Gson by lazy {
        GsonBuilder()
                .disableHtmlEscaping()
                .serializeNulls()
                .create()
    }
}
