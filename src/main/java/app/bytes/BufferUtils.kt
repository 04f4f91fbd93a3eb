package app.bytes

import xd.O_2
import xd.W_2
import xd.d_2
import xd.f0_2

object BufferUtils {

    val hexDigits: ByteArray = f0_2.a("0123456789abcdef")

    /**
     * Compares bytes[bytesOffset until bytesLimit] with buffer data from segmentPos in this
     * segment onward. Callers must make sure enough bytes are readable, or f!! throws at the end
     * of the chain.
     */
    fun W_2.rangeEquals(
        segmentPos: Int,
        bytes: ByteArray,
        bytesOffset: Int,
        bytesLimit: Int,
    ): Boolean {
        var seg = this
        var pos = segmentPos
        var segmentLimit = seg.c
        var data = seg.a

        var i = bytesOffset
        while (i < bytesLimit) {
            // At this segment's limit, continue at the next segment's first readable index b.
            if (pos == segmentLimit) {
                seg = seg.f!!
                data = seg.a
                pos = seg.b
                segmentLimit = seg.c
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
    fun d_2.readUtf8Line(newline: Long): String {
        return if (newline > 0 && this.s(newline - 1) == '\r'.code.toByte()) {
            // Read everything until '\r\n', then skip the '\r\n'.
            val result = this.E0(newline - 1)
            this.skip(2L)
            result
        } else {
            // Read everything until '\n', then skip the '\n'.
            val result = this.E0(newline)
            this.skip(1L)
            result
        }
    }

    fun d_2.selectPrefix(options: O_2, selectTruncated: Boolean = false): Int {
        // An empty buffer has no head: it returns -1, or -2 when selectTruncated is set.
        val head = this.d ?: return if (selectTruncated) -2 else -1

        var segment: W_2? = head
        /**
         * The bytes of segment that we're searching.
         */
        var data = head.a
        /**
         * The first readable index in data.
         */
        var segmentPos = head.b
        /**
         * The index one after the last readable index in data.
         */
        var segmentLimit = head.c

        // Each trie node is [scanOrSelect, prefixIndex]. A negative value -n is followed by n
        // bytes to scan and one next step. A positive n is followed by n candidate bytes, then n
        // next steps. A next step >= 0 is the result; a negative one is minus the position of the
        // next node.
        val trie = options.k()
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
                        segment = segment!!.f!!
                        nextPos = segment.b
                        data = segment.a
                        segmentLimit = segment.c
                        // The segments form a ring, so returning to head means the buffer is used
                        // up; a scan cut short there is a truncated match.
                        if (segment === head) {
                            if (!scanComplete) {
                                break@trieSearch
                            }
                            segment = null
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
                            segment = segment!!.f!!
                            nextPos = segment.b
                            data = segment.a
                            segmentLimit = segment.c
                            if (segment === head) {
                                segment = null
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
