package app.util

import d6.e_2
import d6.g_2
import d6.o_2
import java.security.MessageDigest

/**
 * Lowercase hex of the MD5 over UTF-8 bytes, always 32 characters.
 */
fun String.md5(): String {
    val digest = MessageDigest.getInstance("MD5")
    val bytes = this.toByteArray(Charsets.UTF_8)
    val hashBytes = digest.digest(bytes)
    return hashBytes.joinToString("") { "%02x".format(it) }
}

/**
 * Any parse error is logged with the input and yields an empty list instead of throwing.
 */
fun String.parseForwardMessageContent(): List<String> {
    val jsonParser = e_2()
    val jsonArray =
        try {
            jsonParser.l(this, g_2::class.java)
        } catch (e: Throwable) {
            Logger.logErrorWithCause("StringExt", "parseForwardMessageContent failed string:$this", e)
            null
        }
    if (jsonArray == null) {
        Logger.logInfo("StringExt", "parseForwardMessageContent jsonArray null")
        return emptyList()
    }
    return jsonArray
        .mapNotNull { jsonElement ->
            if (jsonElement is o_2 && jsonElement.G()) jsonElement.m() else null
        }.toList()
}
