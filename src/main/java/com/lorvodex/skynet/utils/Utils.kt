/*
 * Formats IP addresses as text, converts between address and string lists, and builds request ids
 * from the device id, a ten-digit seconds timestamp and ten random hex characters. The device id
 * is read once, when the object is first used.
 */
package com.lorvodex.skynet.utils

import device.DeviceUtils
import java.net.Inet4Address
import java.net.Inet6Address
import java.net.InetAddress
import java.net.UnknownHostException
import java.util.Locale
import java.util.Random

object Utils {

    private val HEX = arrayListOf<String>(
        "0", "1", "2", "3", "4", "5", "6", "7", "8", "9",
        "a", "b", "c", "d", "e", "f"
    )
    private val hex = arrayOf<Char>(
        '0', '1', '2', '3', '4', '5', '6', '7', '8', '9',
        'a', 'b', 'c', 'd', 'e', 'f'
    )
    private val random = Random()
    private val deviceId: String = DeviceUtils.getDeviceId()

    /**
     * Gives two lowercase hex digits for a byte, high nibble first: -1 becomes "ff" and 10 becomes
     * "0a".
     */
    private fun byte2hex(b: Byte): String {
        return HEX[b.toInt() and 0xFF ushr 4 and 0xf] + HEX[b.toInt() and 0xf]
    }

    private fun getUnixTimestamp(): Long {
        return System.currentTimeMillis() / 1000
    }

    /**
     * Takes four characters per random int and cuts the last chunk short, so a length of 10 is
     * built from 4 + 4 + 2 characters.
     */
    private fun randomHex(random: Random, _len: Int): String {
        val sb = StringBuffer()
        var len = _len
        while (len > 0) {
            val t = toHex(random.nextInt())
            if (len >= 4) {
                sb.append(t)
                len -= 4
            } else {
                sb.append(t.subSequence(0, len))
                len = 0
            }
        }
        return sb.toString()
    }

    /**
     * Uses only the low nibble of each byte, giving four characters per int: 0x12345678 becomes
     * "2468".
     */
    private fun toHex(num: Int): String {
        val hex =
            "" + hex[num shr 24 and 0xf] + hex[num shr 16 and 0xf] + hex[num shr 8 and 0xf] + hex[num and 0xf]
        return hex
    }

    fun formatIp(inetAddress: InetAddress?): String {
        if (inetAddress == null) {
            return ""
        }
        val rawAddr = inetAddress.address ?: return ""
        if (inetAddress is Inet4Address && rawAddr.size != 4) {
            return ""
        }
        if (inetAddress is Inet6Address && rawAddr.size != 16) {
            return ""
        }

        // IPv6 is written as eight colon-separated groups of four zero-padded digits with no zero
        // compression, as in "2001:0db8:0000:...". IPv4 bytes are masked to unsigned, so the byte
        // -64 prints as 192.
        return if (inetAddress is Inet6Address) {

            val builder = StringBuffer()
            var index = 0
            while (index < 16) {
                if (index > 0) {
                    builder.append(":")
                }
                builder.append(byte2hex(rawAddr[index]))
                builder.append(byte2hex(rawAddr[index + 1]))
                index += 2
            }

            builder.toString()
        } else {
            "${rawAddr[0].toInt() and 0xff}.${rawAddr[1].toInt() and 0xff}.${rawAddr[2].toInt() and 0xff}.${rawAddr[3].toInt() and 0xff}"
        }
    }

    fun generateUniqueRequestId(): String {
        return "${deviceId}-${getUnixTimestampString()}-${randomHex(random, 10)}"
    }

    /**
     * 获取10位的时间戳
     */
    fun getUnixTimestampString(): String {
        // Seconds are zero-padded to 10 digits, and formatting uses ASCII digits.
        return String.format(Locale.US, "%010d", getUnixTimestamp())
    }

    /**
     * 将 IP 地址列表转换为字符串列表
     */
    fun inetAddressList2StringList(inetList: List<InetAddress>): List<String> {
        val result = arrayListOf<String>()
        inetList.forEach {
            result.add(formatIp(it))
        }
        return result
    }

    /**
     * Strings that fail to resolve are dropped, so the result may be shorter than the input;
     * getByName may do a DNS lookup for names that are not literal addresses.
     */
    fun stringList2InetAddressList(ipStrList: List<String>): ArrayList<InetAddress> {
        val result = arrayListOf<InetAddress>()
        ipStrList.forEach {
            try {
                result.add(InetAddress.getByName(it))
            } catch (e: UnknownHostException) {
            }
        }
        return result
    }
}
