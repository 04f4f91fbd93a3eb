package com.lorvodex.netdiagnose

import android.content.Context
import android.util.Pair
import diagnose.LogCallback
import diagnose.ResultCallback
import java.io.IOException
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.Socket

/**
 * Diagnoses each host in turn: resolves it, then opens a TCP connection to port 80 of its first
 * address and times it. Each host's rows go to its callback; progress goes to the log callback.
 */
class NetDiagnoser(
    private val context: Context,
    private val hosts: HashMap<String, ResultCallback>,
    private val logCallback: LogCallback
) {
    fun start() {
        for ((host, callback) in hosts) {
            logCallback.onLog("diagnose $host\n")
            val rows = ArrayList<Any?>()
            rows.add(Pair.create("Host", host))
            val addresses = try {
                InetAddress.getAllByName(host).toList()
            } catch (e: IOException) {
                logCallback.onLog("dns $host failed: $e\n")
                emptyList()
            }
            rows.add(Pair.create("DNS", if (addresses.isEmpty()) "failed" else addresses.joinToString(",") { it.hostAddress ?: "" }))
            addresses.firstOrNull()?.let { address ->
                val begin = System.nanoTime()
                val tcp = try {
                    Socket().use { it.connect(InetSocketAddress(address, 80), CONNECT_TIMEOUT_MS) }
                    "${(System.nanoTime() - begin) / 1_000_000} ms"
                } catch (e: IOException) {
                    "failed: ${e.message}"
                }
                logCallback.onLog("tcp $host:80 $tcp\n")
                rows.add(Pair.create("TCP 80", tcp))
            }
            callback.onResult(rows)
        }
    }

    private companion object {
        const val CONNECT_TIMEOUT_MS = 3000
    }
}
