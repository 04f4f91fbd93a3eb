/*
 * Finds the device's DNS server addresses as strings, trying three sources in order. getDnsServers
 * first reads the DNS servers from the link properties of a network that matches the active one.
 * It then falls back to the net.dns1 to net.dns4 system properties, read by reflection. Last, it
 * parses the output of the getprop command. Platform calls are wrapped in safeInvoke, so a failing
 * call yields null and, through the as? casts, an empty list rather than an exception.
 */
package net.zalrorix

import android.content.Context
import android.net.ConnectivityManager
import android.net.LinkProperties
import android.net.Network
import android.net.NetworkInfo
import java.io.InputStreamReader
import java.io.LineNumberReader
import java.net.InetAddress

object DnsResolver {

    val DNS_PROPERTY_KEYS = arrayOf("net.dns1", "net.dns2", "net.dns3", "net.dns4")

    // Parses the output of `getprop`, whose lines look like "[key]: [value]"
    @JvmStatic
    fun getSystemDnsServers(): List<String> {
        // The list is created outside safeInvoke, so if parsing throws midway, the servers found
        // so far are still returned.
        val servers = ArrayList<String>()
        safeInvoke {
            val process = Runtime.getRuntime().exec("getprop")
            try {
                val reader = LineNumberReader(InputStreamReader(process.inputStream))
                reader.use { reader ->
                    var line = reader.readLine()
                    while (line != null) {
                        val index = line.indexOf("]: [")
                        if (index != -1) {
                            // For "[net.dns1]: [v]", index is 9, so the key is net.dns1 and the
                            // value runs from position 13 up to the closing bracket, giving v.
                            val key = line.substring(1, index)
                            // Only keys ending in .dns or .dns1 to .dns4 are read, whatever their
                            // prefix.
                            if (key.endsWith(".dns") || key.endsWith(".dns1") || key.endsWith(".dns2") || key.endsWith(".dns3") || key.endsWith(".dns4")) {
                                val value = line.substring(index + 4, line.length - 1)
                                // Each value is parsed and normalized to its host-address string.
                                val address = InetAddress.getByName(value)
                                if (value.isNotEmpty() && address != null && !address.hostAddress.isNullOrEmpty()) {
                                    servers.add(address.hostAddress)
                                }
                            }
                        }
                        line = reader.readLine()
                    }
                }
            } finally {
                // The finally block ends the getprop process even when reading fails.
                process.destroy()
            }
        }
        return servers
    }

    @JvmStatic
    fun getDnsFromProperties(): List<String> {
        val dnsList = ArrayList<String>()
        // Each key is read with an empty default. A value that fails to parse is dropped without
        // stopping the loop.
        for (key in DNS_PROPERTY_KEYS) {
            val value = SystemPropertiesAccess.getProperty(key, "")
            if (value.isNotEmpty()) {
                try {
                    val address = InetAddress.getByName(value)
                    if (address != null) {
                        address.hostAddress?.let {
                            dnsList.add(it)
                        }
                    }
                } catch (ignored: Throwable) {
                }
            }
        }
        return dnsList
    }

    @JvmStatic
    fun getDnsServers(context: Context): List<String> {
        // An empty list from one source moves on to the next, and the first non-empty list is
        // returned.
        var result = resolveDnsServers(context)
        if (result.isEmpty()) {
            result = getDnsFromProperties()
            if (result.isEmpty()) {
                result = getSystemDnsServers()
            }
        }
        return result
    }

    fun findMatchingNetwork(networks: Array<Network>, connectivityManager: ConnectivityManager, networkInfo: NetworkInfo): Network? {
        for (network in networks) {
            // The match is by network type only, so the first network in the array with the active
            // network's type is chosen.
            val otherNetworkInfo = safeInvoke { connectivityManager.getNetworkInfo(network) } as? NetworkInfo
            if (otherNetworkInfo != null && otherNetworkInfo.type == networkInfo.type) {
                return network
            }
        }
        return null
    }

    fun getConnectivityManager(context: Context): ConnectivityManager {
        return context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    }

    fun getDnsAddresses(linkProperties: LinkProperties): List<String> {
        val dnsServers = linkProperties.dnsServers
        val addresses = ArrayList<String>(dnsServers.size)
        for (inetAddress in dnsServers) {
            addresses.add(inetAddress.hostAddress)
        }
        return addresses
    }

    fun getActiveDnsServers(context: Context): List<String> {
        val connectivityManager = getConnectivityManager(context)

        // With no active network, the result is empty at once.
        var activeNetworkInfo = safeInvoke { connectivityManager.activeNetworkInfo } as? NetworkInfo

        if (activeNetworkInfo == null) {
            return ArrayList()
        }

        val allNetworks = safeInvoke { connectivityManager.allNetworks } as? Array<Network>

        if (allNetworks != null) {
             val network = findMatchingNetwork(allNetworks, connectivityManager, activeNetworkInfo)
             if (network != null) {
                 val linkProperties = getLinkProperties(network, connectivityManager)
                 if (linkProperties != null) {
                     return getDnsAddresses(linkProperties)
                 }
             }
        }

        return ArrayList()
    }

    fun getLinkProperties(network: Network, connectivityManager: ConnectivityManager): LinkProperties? {
        return safeInvoke { connectivityManager.getLinkProperties(network) } as? LinkProperties
    }

    /**
     * Only Exceptions are caught and turned into null; other Throwables propagate.
     */
    fun safeInvoke(block: () -> Any?): Any? {
        return try {
            block()
        } catch (e: Exception) {
            null
        }
    }

    fun resolveDnsServers(context: Context): List<String> {
        return getActiveDnsServers(context)
    }
}
