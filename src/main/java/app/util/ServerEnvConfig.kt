/*
 * Resolves each backend service's base URL for the environment chosen in a Flutter-side setting,
 * and holds a shared URL-matching regex. Everything lives in the EnvConfigDefault companion.
 * getHostUrl reads the environment index from SharedPreferences on every call and uses it to pick
 * a position in the service's list.
 */
package app.util

import android.content.Context

interface ServerEnvConfig {

    companion object EnvConfigDefault {
        // SIT  Beta  线上
        val envNames = mapOf(0L to "sit", 1L to "beta", 2L to "prod")
        /**
         * Matches http or https in any letter case, followed by URL characters; the match stops at
         * whitespace, a double quote or any character outside the class, such as CJK text.
         */
        val urlRegex =
            Regex(
                "https?://[a-zA-Z0-9\\-._~:/?#\\[\\]@!$&'()*+,;=%]+",
                RegexOption.IGNORE_CASE
            )

        val instance get() = this

        /**
         * urlRegex() and linkRegex() both return this same Regex instance.
         */
        fun urlRegex() = urlRegex

        fun linkRegex() = urlRegex

        /**
         * getBaseUrl, baseUrl and buildUrl all delegate to getHostUrl with the same arguments.
         */
        fun getBaseUrl(context: Context, name: String) = getHostUrl(context, name)

        fun baseUrl(context: Context, name: String) = getHostUrl(context, name)

        fun buildUrl(context: Context, name: String) = getHostUrl(context, name)

        /**
         * 获取服务对应环境的链接
         */
        fun getHostUrl(context: Context, name: String): String {
            // The Flutter shared_preferences plugin stores its values in this file with keys
            // prefixed by flutter., so the setting written from Dart is read here.
            val sharedPreferences = context.getSharedPreferences(
                "FlutterSharedPreferences",
                Context.MODE_PRIVATE
            )
            // If a value of another type is stored under this key, getLong throws
            // ClassCastException.
            val index = sharedPreferences.getLong("flutter.envRadioKey", 0L)
            // The index picks a position in the list: 0 is SIT, 1 is Beta, 2 is production,
            // matching envNames. An unknown service name fails on !! with NullPointerException. A
            // stored value outside 0..2 throws IndexOutOfBoundsException. The setting
            // redcity.<name>.url points the service at a local stand-in server.
            return System.getProperty("redcity.$name.url") ?: hostsByService[name]!![index.toInt()]
        }

        // 各服务在 SIT、Beta、线上环境的地址，按 flutter.envRadioKey 的值取用
        val hostsByService = mapOf(
            "im" to listOf(
                "https://im.sit.service.example",
                "https://im.beta.service.example",
                "https://im.service.example"
            ),
            "rcop" to listOf(
                "https://rcop.sit.service.example",
                "https://rcop.beta.service.example",
                "https://rcop.service.example"
            ),
            "redcity" to listOf(
                "https://redcity.sit.service.example",
                "https://redcity.beta.service.example",
                "https://redcity.service.example"
            ),
            "city" to listOf(
                "https://city.sit.service.example",
                "https://city.beta.service.example",
                "https://city.service.example"
            ),
            "redcitycard" to listOf(
                "https://redcitycard.sit.service.example",
                "https://redcitycard.beta.service.example",
                "https://redcitycard.service.example"
            ),
            "calendar" to listOf(
                "https://calendar.sit.service.example",
                "https://calendar.beta.service.example",
                "https://calendar.service.example"
            ),
            "redcityOpen" to listOf(
                "https://redcity-open.sit.service.example/",
                "https://redcity-open.beta.service.example/",
                "https://redcity-open.service.example/"
            ),
            "redworkflow" to listOf(
                "https://redworkflow.sit.service.example/",
                "https://redworkflow.beta.service.example/",
                "https://redworkflow.service.example/"
            ),
        )
    }
}
