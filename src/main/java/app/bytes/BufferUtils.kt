@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.bytes

import okio.Buffer
import okio.Options

object BufferUtils {

    val hexDigits: ByteArray = "0123456789abcdef".encodeToByteArray()

    /**
     * Compares bytes[bytesOffset until bytesLimit] with buffer data from segmentPos in the cursor's
     * segment onward (the cursor moves on). Callers must make sure enough bytes are readable, or
     * data!! throws at the end of the buffer.
     */
    fun Buffer.UnsafeCursor.rangeEquals(
        segmentPos: Int,
        bytes: ByteArray,
        bytesOffset: Int,
        bytesLimit: Int,
    ): Boolean {
        var seg = this
        var pos = segmentPos
        var segmentLimit = seg.end
        var data = seg.data!!

        var i = bytesOffset
        while (i < bytesLimit) {
            // At this segment's limit, continue at the next segment's first readable index start.
            if (pos == segmentLimit) {
                seg.next()
                data = seg.data!!
                pos = seg.start
                segmentLimit = seg.end
            }

            if (data[pos] != bytes[i]) return false
            pos++
            i++
        }

        return true
    }

    /**
     * newline is the index of '\n', and a '\r' just before it is dropped too. For example,
     * "ab\r\n" with newline 3 returns "ab" and skips 2 bytes.
     */
    fun Buffer.readUtf8Line(newline: Long): String {
        return if (newline > 0 && this[newline - 1] == '\r'.code.toByte()) {
            // Read everything until '\r\n', then skip the '\r\n'.
            val result = this.readUtf8(newline - 1)
            this.skip(2L)
            result
        } else {
            // Read everything until '\n', then skip the '\n'.
            val result = this.readUtf8(newline)
            this.skip(1L)
            result
        }
    }

    fun Buffer.selectPrefix(options: Options, selectTruncated: Boolean = false): Int {
        // An empty buffer has no head: it returns -1, or -2 when selectTruncated is set.
        val head = readUnsafe()
        if (head.seek(0L) == -1) return if (selectTruncated) -2 else -1

        var segment: Buffer.UnsafeCursor? = head
        /**
         * The bytes of segment that we're searching.
         */
        var data = head.data!!
        /**
         * The first readable index in data.
         */
        var segmentPos = head.start
        /**
         * The index one after the last readable index in data.
         */
        var segmentLimit = head.end

        // Each trie node is [scanOrSelect, prefixIndex]. A negative value -n is followed by n
        // bytes to scan and one next step. A positive n is followed by n candidate bytes, then n
        // next steps. A next step >= 0 is the result; a negative one is minus the position of the
        // next node.
        val trie = options.trie
        var triePos = 0

        // Index of the last option matched so far, or -1 if none.
        var prefixIndex = -1

        trieSearch@ while (true) {
            val scanOrSelect = trie[triePos]
            val possiblePrefixIndex = trie[triePos + 1]
            triePos += 2
            if (possiblePrefixIndex != -1) {
                prefixIndex = possiblePrefixIndex
            }

            if (segment == null) {
                break
            }

            val nextStep: Int
            var nextPos: Int
            if (scanOrSelect < 0) {
                // Scan: each of the following trie entries must match the next buffer byte.
                val trieLimit = triePos + scanOrSelect * -1
                while (true) {
                    nextPos = segmentPos + 1
                    // Masking gives the unsigned byte value that the trie stores.
                    val byte = data[segmentPos].toInt() and 0xff
                    val nextTriePos = triePos + 1
                    if (byte != trie[triePos]) {
                        return prefixIndex
                    }

                    val scanComplete = nextTriePos == trieLimit
                    // Move on to the next segment once this one is exhausted.
                    if (nextPos == segmentLimit) {
                        // The cursor finds no next segment once the buffer is used up; a scan cut
                        // short there is a truncated match.
                        if (segment!!.next() == -1) {
                            if (!scanComplete) {
                                break@trieSearch
                            }
                            segment = null
                        } else {
                            nextPos = segment.start
                            data = segment.data!!
                            segmentLimit = segment.end
                        }
                    }
                    if (scanComplete) {
                        nextStep = trie[nextTriePos]
                        break
                    }
                    segmentPos = nextPos
                    triePos = nextTriePos
                }
            } else {
                // Select: look for the next buffer byte among the candidate bytes.
                nextPos = segmentPos + 1
                val byte = data[segmentPos].toInt() and 0xff
                val selectLimit = triePos + scanOrSelect
                while (true) {
                    if (triePos == selectLimit) {
                        return prefixIndex
                    }

                    if (byte == trie[triePos]) {
                        nextStep = trie[triePos + scanOrSelect]
                        if (nextPos == segmentLimit) {
                            if (segment!!.next() == -1) {
                                segment = null
                            } else {
                                nextPos = segment.start
                                data = segment.data!!
                                segmentLimit = segment.end
                            }
                        }
                        break
                    }

                    triePos++
                }
            }

            if (nextStep >= 0) {
                return nextStep
            }

            triePos = -nextStep
            segmentPos = nextPos
        }

        // Reached only when the buffer ran out partway through an option.
        if (selectTruncated) {
            return -2
        }
        return prefixIndex
    }
}
