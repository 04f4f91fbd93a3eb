package app.bytes

import okio.Buffer
import okio.ByteString

object Utf8Utils {

    internal val HEX_DIGIT_CHARS: CharArray = charArrayOf(
        '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'
    )

    internal fun ByteString.writeSegment(buffer: Buffer, offset: Int, byteCount: Int) {
        buffer.write(this.toByteArray(), offset, byteCount)
    }

    /**
     * Returns the UTF-16 char index of the code point at index `pos` in the UTF-8 `array`, or -1 if an
     * unprintable or malformed code point comes first.
     */
    internal fun utf8ToCharIndex(array: ByteArray, pos: Int): Int {
        return utf8ToCharIndexImpl(array, pos)
    }

    /**
     * Both letter cases are accepted; any other char throws IllegalArgumentException.
     */
    internal fun parseHexDigit(c: Char): Int {
        return when (c) {
            in '0'..'9' -> c - '0'
            in 'a'..'f' -> c - 'a' + 10
            in 'A'..'F' -> c - 'A' + 10
            else -> throw IllegalArgumentException("Unexpected hex digit: $c")
        }
    }

    /**
     * limit counts code points, not bytes. The result is the UTF-16 index of code point number
     * limit. For "a😀b" with limit 2, it returns 1 + 2 = 3.
     */
    private fun utf8ToCharIndexImpl(src: ByteArray, limit: Int): Int {
        var i = 0
        val length = src.size
        var j = 0
        var charLen = 0
        var codePoint: Int
        var byteCount: Int
        while (i < length) {
            val b0 = src[i].toInt()
            if (b0 >= 0) {
                // j counts code points already passed; when it equals limit, the requested code
                // point starts here.
                if (j++ == limit) {
                    return charLen
                }
                if (b0 != '\n'.code && b0 != '\r'.code && (b0 >= 0 && b0 < 0x20 || 0x7f <= b0 && b0 < 0xa0) || b0 == 0xfffd) {
                    // Control characters and the replacement character 0xFFFD are rejected.
                    return -1
                }

                i++
                charLen += if (b0 < 0x10000) 1 else 2
                // Handle the following bytes locally if they're ASCII.
                while (i < length && src[i] >= 0) {
                    val b1 = src[i].toInt()
                    i++
                    if (j++ == limit) {
                        return charLen
                    }
                    if (b1 != '\n'.code && b1 != '\r'.code && (b1 >= 0 && b1 < 0x20 || 0x7f <= b1 && b1 < 0xa0) || b1 == 0xfffd) {
                        // Control characters and the replacement character 0xFFFD are rejected.
                        return -1
                    }
                    charLen += if (b1 < 0x10000) 1 else 2
                }
                continue
            } else if (b0 shr 5 == -0x2) { // 0b110xxxxx
                if (length <= i + 1) {
                    // A malformed sequence only matters past the requested point; at the limit the
                    // index is still returned.
                    if (j == limit) return charLen
                    return -1 // Expected a continuation byte but was exhausted.
                }

                val b1 = src[i + 1].toInt()
                if ((b1 and 0xc0) != 0x80) {
                    if (j == limit) return charLen
                    return -1 // Not a continuation byte.
                }

                // XOR with 0x0f80 cancels the sign-extension bits and the 10 continuation marker.
                // For C3 A9 this gives 0xE9.
                codePoint = b1 xor 0x0f80 xor (b0 shl 6)
                if (codePoint < 0x80) {
                    // Reject overlong encodings: two-byte code points must not be less than 0x80.
                    if (j == limit) return charLen
                    return -1
                }
                byteCount = 2
            } else if (b0 shr 4 == -0x2) { // 0b1110xxxx
                if (length <= i + 2) {
                    if (j == limit) return charLen
                    return -1 // Expected 2 continuation bytes but was exhausted.
                }

                val b1 = src[i + 1].toInt()
                if ((b1 and 0xc0) != 0x80) {
                    if (j == limit) return charLen
                    return -1 // Not a continuation byte.
                }
                val b2 = src[i + 2].toInt()
                if ((b2 and 0xc0) != 0x80) {
                    if (j == limit) return charLen
                    return -1 // Not a continuation byte.
                }

                // The constant cancels the sign extension of b2 and b0 and both continuation
                // markers, leaving the 16 payload bits.
                codePoint = (b1 shl 6) xor (0xfffe1f80.toInt() xor b2) xor (b0 shl 12)
                if (codePoint < 0x800) {
                    // Reject overlong encodings: three-byte code points must not be less than 0x800.
                    if (j == limit) return charLen
                    return -1
                }
                if (codePoint in 0xd800 until 0xe000) {
                    // Reject UTF-16 surrogates.
                    if (j == limit) return charLen
                    return -1
                }
                byteCount = 3
            } else if (b0 shr 3 == -0x2) { // 0b11110xxx
                if (length <= i + 3) {
                    if (j == limit) return charLen
                    return -1 // Expected 3 continuation bytes but was exhausted.
                }

                val b1 = src[i + 1].toInt()
                if ((b1 and 0xc0) != 0x80) {
                    if (j == limit) return charLen
                    return -1 // Not a continuation byte.
                }
                val b2 = src[i + 2].toInt()
                if ((b2 and 0xc0) != 0x80) {
                    if (j == limit) return charLen
                    return -1 // Not a continuation byte.
                }
                val b3 = src[i + 3].toInt()
                if ((b3 and 0xc0) != 0x80) {
                    if (j == limit) return charLen
                    return -1 // Not a continuation byte.
                }

                codePoint = b3 xor 0x381f80 xor (b2 shl 6) xor (b1 shl 12) xor (b0 shl 18)
                if (codePoint > 0x10ffff) {
                    // Reject values above the maximum code point 0x10FFFF.
                    if (j == limit) return charLen
                    return -1
                }
                if (codePoint in 0xd800 until 0xe000) {
                    // Reject UTF-16 surrogates.
                    if (j == limit) return charLen
                    return -1
                }
                if (codePoint < 0x10000) {
                    // Reject overlong encodings: four-byte code points must not be less than 0x10000.
                    if (j == limit) return charLen
                    return -1
                }
                byteCount = 4
            } else {
                // 0x80.toByte()..0xbf.toByte() && 0xf8.toByte()..0xff.toByte()
                if (j == limit) return charLen
                return -1 // Unexpected continuation or too-high code point.
            }
            // j moves past a multi-byte code point only after its encoding has been validated.
            if (j++ == limit) {
                return charLen
            }
            // Multi-byte forms can decode to C1 controls (0x80 to 0x9f) or U+FFFD, which are
            // rejected the same way.
            if (codePoint != '\n'.code && codePoint != '\r'.code && (codePoint >= 0 && codePoint < 0x20 || 0x7f <= codePoint && codePoint < 0xa0) || codePoint == 0xfffd) {
                // Control characters and the replacement character 0xFFFD are rejected.
                return -1
            }
            // Code points at or above 0x10000 take a surrogate pair, so two UTF-16 chars.
            charLen += if (codePoint < 0x10000) 1 else 2
            i += byteCount
        }
        // When limit exceeds the number of code points, the whole UTF-16 length is returned.
        return charLen
    }

    internal fun hexDigitToInt(hexDigit: Char): Int {
        return parseHexDigit(hexDigit)
    }

}
