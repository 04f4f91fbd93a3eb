/*
 * String helpers: one returns a lowercase hex MD5 digest of the UTF-8 bytes, and the other reads a
 * JSON array into its string elements.
 */
package app.util

import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonPrimitive
import java.security.MessageDigest

fun String.md5(): String {
    val digest = MessageDigest.getInstance("MD5")
    val bytes = this.toByteArray(Charsets.UTF_8)
    val hashBytes = digest.digest(bytes)
    return hashBytes.joinToString("") { "%02x".format(it) }
}

fun String.parseForwardMessageContent(): List<String> {
    val jsonParser = Gson()
    // A parse failure is logged together with the input and turned into null, so bad JSON returns
    // an empty list instead of throwing.
    val jsonArray =
        try {
            jsonParser.fromJson(this, JsonArray::class.java)
        } catch (e: Throwable) {
            Logger.logErrorWithCause("StringExt", "parseForwardMessageContent failed string:$this", e)
            null
        }
    if (jsonArray == null) {
        Logger.logInfo("StringExt", "parseForwardMessageContent jsonArray null")
        return emptyList()
    }
    // Elements that are not JSON strings, such as numbers or objects, are dropped, so ["a",1,"b"]
    // gives [a, b].
    return jsonArray
        .mapNotNull { jsonElement ->
            if (jsonElement is JsonPrimitive && jsonElement.isString) jsonElement.asString else null
        }.toList()
}
