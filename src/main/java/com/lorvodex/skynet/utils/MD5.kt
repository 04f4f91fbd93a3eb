/*
 * Computes MD5 digests and writes them as upper-case hex strings. The String overload encodes the
 * text as UTF-8 and passes it to the byte overload. The byte overload hashes the input and
 * hex-encodes the 16-byte digest to 32 characters. Both overloads return an empty string on the
 * exceptions they catch.
 */
package com.lorvodex.skynet.utils

import java.io.UnsupportedEncodingException
import java.nio.charset.Charset
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException

private val HEX_DIGITS =
        charArrayOf('0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F')

private fun byteToString(bytes: ByteArray?): String {
    if (bytes == null || bytes.isEmpty()) return ""
    val length = bytes.size
    val builder = CharArray(2 * length)
    for (i in 0 until length) {
        // High nibble first. ushr and the 0x0F mask keep negative bytes in range; for example,
        // byte 0xAB (-85) gives 'A' and then 'B'.
        builder[i * 2] = HEX_DIGITS[bytes[i].toInt().ushr(4) and 0x0F]
        builder[i * 2 + 1] = HEX_DIGITS[bytes[i].toInt() and 0x0F]
    }
    return String(builder)
}

fun md5(source: String): String {
    try {
        return md5(source.toByteArray(Charset.forName("utf-8")))
    } catch (e: UnsupportedEncodingException) {
        e.printStackTrace()
        return ""
    }
}

fun md5(source: ByteArray): String {
    try {
        val digest = MessageDigest.getInstance("MD5")
        digest.update(source)
        return byteToString(digest.digest())
    } catch (e: NoSuchAlgorithmException) {
        e.printStackTrace()
        return ""
    }
}
