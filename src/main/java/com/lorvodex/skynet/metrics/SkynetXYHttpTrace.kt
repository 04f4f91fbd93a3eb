/*
 * Holds the metadata, timings, network details and byte counts of one HTTP request as mutable
 * fields, which start at placeholder values ("unknown", -1, 0, 9999 or a boolean) until something
 * assigns them. Values are set field by field; the class itself only copies and formats them.
 * toString turns most fields into a JSON-like string and uses getIpList to render the two address
 * lists. clone gives a shallow copy. copyOnlyBasicDataType builds on clone and gives the copy
 * fresh, empty address lists. isIpv6 and failedAddressList are the only fields typed for access
 * from several threads.
 */
package com.lorvodex.skynet.metrics

import com.lorvodex.skynet.utils.Utils
import java.net.InetAddress
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The constructor argument is not a property by itself; the init block copies it into requestId.
 * Being open and Cloneable lets subclasses reuse clone and copyOnlyBasicDataType.
 */
open class SkynetXYHttpTrace(requestId: String) : Cloneable {

    //request info
    var schema: String = "unknown"
    var host: String = "unknown"
    var path: String = "unknown"
    var query: String = "unknown"
    var networkProtocolName: String = "unknown"
    var method: String = "unknown"
    /**
     * Both httpCode and errorCode start at 9999 and keep it until a code is assigned; toString
     * prints whatever value they hold.
     */
    var httpCode: Int = 9999
    var errorCode: Int = 9999    //错误码，默认为9999
    var hasResponse: Boolean = false
    var hasError: Boolean = false

    //event time
    var fetchStart: Long = -1L
    /**
     * Every timestamp from fetchStart to responseEnd starts at -1L, and toString prints -1 for any
     * event that was never recorded.
     */
    var domainLookupStart: Long = -1L
    var domainLookupEnd: Long = -1L
    var connectStart: Long = -1L
    var connectEnd: Long = -1L
    var secureConnectStart: Long = -1L
    var secureConnectEnd: Long = -1L
    var requestStart: Long = -1L
    var requestEnd: Long = -1L
    var responseStart: Long = -1L
    var responseEnd: Long = -1L
    /**
     * Defaults to true, so a trace reads as a reused connection unless something sets it to false.
     */
    var isReusedConnection: Boolean = true

    //ip info
    var addressList: List<InetAddress> = listOf()  // 可用ip列表
    /**
     * A CopyOnWriteArrayList lets getIpList iterate a snapshot while other threads append failed
     * addresses, without a ConcurrentModificationException.
     */
    var failedAddressList: CopyOnWriteArrayList<InetAddress> = CopyOnWriteArrayList()  // 不可用ip试错列表
    /**
     * Volatile makes a write from one thread visible to readers on other threads; the other plain
     * fields carry no such guarantee.
     */
    @Volatile
    var isIpv6: Boolean = false
    var connectFailedCount: Int = 0
    var isVPNConnect: Boolean = false
    var dnsUsed: String = "unknown"
    var tlsCipherSuite: String = "unknown"
    var tlsProtocolVersion: String = "unknown"
    var remoteIp: String = "unknown"
    var localIp: String = "unknown"
    var localPort: Int = -1
    var ipType: String = "unknown"

    //android-specific
    var andrResponseBodyCount: Long = -1L
    /**
     * Like isReusedConnection, this starts as true and must be cleared explicitly.
     */
    var andrIsReusedDns: Boolean = true
    var andrWriteRequestHeaderStart: Long = -1L
    var andrWriteRequestHeaderEnd: Long = -1L
    var andrWriteRequestBodyStart: Long = -1L
    var andrWriteRequestBodyEnd: Long = -1L
    var andrReadResponseHeaderStart: Long = -1L
    var andrReadResponseHeaderEnd: Long = -1L
    var andrReadResponseBodyStart: Long = -1L
    var andrReadResponseBodyEnd: Long = -1L
    var andrExceptionName: String = "unknown"
    var andrExceptionMessage: String = "unknown"
    var isProxyConnection: Boolean = false // 是否使用代理连接
    var andrHttpProxy: String = "unknown"  // 使用的代理
    var andrDnsInfo: String = "unknown"
    var andrSimpleNetType: String = "unknown"
    var andrParticularNetType: String = "unknown"
    var andrDnsIps: String = "unknown"
    var andrDnsDomains: String = "unknown"

    var ipStack: String = "unknown"
    var xrayTraceId: String = "unknown"
    var andrNetQualityScore: Int = -1
    var andrNetSignalStrength: Int = -1
    var andrIsNetAvailable: String = "unknown"
    var andrReqTransactionType: String = "unknown"
    /**
     * toString writes this count under the key "isRetry", as a number and not as a boolean.
     */
    var retry: Int = 0
    var ipv4First: Int = 0

    var clientIPByHttpDns: String = "unknown"
    var clientIPByCLB: String = "unknown"

    var serverSideProcessDuration: Long = -1L
    var requestId: String = "unknown"

    var b3TraceId: String = "unknown"
    var city: String = "unknown"

    // 请求/响应大小
    var requestHeaderBytesSent: Long = 0
    /**
     * Byte counts start at 0, not -1, so an unsent body and an unset count print the same.
     */
    var requestBodyBytesSent: Long = 0
    var responseHeadersBytesReceived: Long = 0
    /**
     * toString writes this value under the key "andrResponseBodyCount"; the separate
     * andrResponseBodyCount field is not printed.
     */
    var responseBodyByteReceived: Long = 0
    var responseMime: String = "unknown"
    /**
     * Some fields, including requestSampleRate, ipv4First, andrDnsInfo, isProxyConnection and the
     * net quality fields, are never included in toString.
     */
    var requestSampleRate: Double = 0.0

    init {
        // Property initializers run before this block, so the constructor value replaces the
        // "unknown" default.
        this.requestId = requestId
    }

    /**
     * 基础数据类型拷贝(不包含集合类型)
     */
    @Throws(CloneNotSupportedException::class)
    fun copyOnlyBasicDataType(): SkynetXYHttpTrace {
        // 这里需要清空ipList
        val clone = this.clone()
        // clone is shallow, so the copy would share the same list objects; fresh empty lists stop
        // additions to the copy's failedAddressList from reaching the original. The copy's lists
        // then print as "[]".
        clone.addressList = listOf()
        clone.failedAddressList = CopyOnWriteArrayList()
        return clone
    }

    /**
     * Convert IPs to the string form of their formatted list
     * @param ips the IPs need to be converted.
     */
    fun getIpList(ips: List<InetAddress>): String {
        // Each address is formatted with Utils.formatIp, and the result is the list's toString
        // form: two addresses give "[a, b]" with comma-space separators, and an empty list gives
        // "[]".
        val retIps: MutableList<String> = arrayListOf()
        ips.forEach { ip ->
            retIps += Utils.formatIp(ip)
        }
        return retIps.toString()
    }

    /**
     * Each value is wrapped in double quotes, numbers and booleans included, so a 200 status is
     * emitted as "httpCode":"200". Every fragment ends with a comma except the last, and the
     * concatenation in the return statement sets the key order, not the order of these
     * declarations.
     */
    override fun toString(): String {
        val schemaStr = "\"schema\":\"$schema\","
        val hostStr = "\"host\":\"$host\","
        val pathStr = "\"path\":\"$path\","
        val queryStr = "\"query\":\"$query\","
        val networkProtocolNameStr = "\"networkProtocolName\":\"$networkProtocolName\","
        val methodStr = "\"method\":\"$method\","
        val hasResponseStr = "\"hasResponse\":\"$hasResponse\","
        val errorCodeStr = "\"errorCode\":\"$errorCode\","
        val httpCodeStr = "\"httpCode\":\"$httpCode\","
        val hasErrorStr = "\"hasError\":\"$hasError\","


        //time
        val fetchStartStr = "\"fetchStart\":\"$fetchStart\","
        val domainLookupStartStr = "\"domainLookupStart\":\"$domainLookupStart\","
        val domainLookupEndStr = "\"domainLookupEnd\":\"$domainLookupEnd\","
        val connectStartStr = "\"connectStart\":\"$connectStart\","
        val isIpv6Str = "\"isIpv6\":\"$isIpv6\","
        val connectEndStr = "\"connectEnd\":\"$connectEnd\","
        val connectFailedCountStr = "\"connectFailedCount\":\"$connectFailedCount\","
        val secureConnectStartStr = "\"secureConnectStart\":\"$secureConnectStart\","
        val secureConnectEndStr = "\"secureConnectEnd\":\"$secureConnectEnd\","
        val requestStartStr = "\"requestStart\":\"$requestStart\","
        val requestEndStr = "\"requestEnd\":\"$requestEnd\","
        // The output key names here differ from the field names: request and response byte counts
        // appear as andrRequestHeaderCount, andrRequestBodyCount, andrResponseHeaderCount and
        // andrResponseBodyCount.
        val requestHeadersBytesSentStr = "\"andrRequestHeaderCount\":\"$requestHeaderBytesSent\","
        val requestBodyBytesSentStr = "\"andrRequestBodyCount\":\"$requestBodyBytesSent\","
        val responseStartStr = "\"responseStart\":\"$responseStart\","
        val responseEndStr = "\"responseEnd\":\"$responseEnd\","
        val responseHeaderByteReceivedStr = "\"andrResponseHeaderCount\":\"$responseHeadersBytesReceived\","
        val responseBodyByteReceivedStr = "\"andrResponseBodyCount\":\"$responseBodyByteReceived\","

        //info
        val isReusedConnectionStr = "\"isReusedConnection\":\"$isReusedConnection\","
        val tlsCipherSuiteStr = "\"tlsCipherSuite\":\"$tlsCipherSuite\","
        val tlsProtocolVersionStr = "\"tlsProtocolVersion\":\"$tlsProtocolVersion\","
        val responseMimeStr = "\"responseMime\":\"$responseMime\","
        val remoteIpStr = "\"remoteIp\":\"$remoteIp\","
        val ipTypeStr = "\"ipType\":\"$ipType\","
        val clientIPByHttpDnsStr = "\"clientIPByHttpDns\":\"$clientIPByHttpDns\","
        val clientIPByCLBStr = "\"clientIPByCLB\":\"$clientIPByCLB\","
        val serverSideProcessDurationStr = "\"serverSideProcessDuration\":\"$serverSideProcessDuration\","
        val cityStr = "\"city\":\"$city\","
        val ipStackStr = "\"ipStack\":\"$ipStack\","
        val localIpStr = "\"localIp\":\"$localIp\","
        val localPortStr = "\"localPort\":\"$localPort\","
        // The bracketed list string goes inside quotes, producing for example "addressList":"[a,
        // b]".
        val addressListStr = "\"addressList\":\"${getIpList(addressList)}\","
        val failedAddressListStr = "\"failedAddressList\":\"${getIpList(failedAddressList)}\","
        val dnsUsedStr = "\"dnsUsed\":\"$dnsUsed\","
        val isVPNConnectStr = "\"isVPNConnect\":\"$isVPNConnect\","
        val idStr = "\"requestId\":\"$requestId\","
        val b3TraceIdStr = "\"b3TraceId\":\"$b3TraceId\","
        val xrayTraceIdStr = "\"xrayTraceId\":\"$xrayTraceId\","
        val andrWriteRequestHeaderStartStr =
            "\"andrWriteRequestHeaderStart\":\"$andrWriteRequestHeaderStart\","
        val andrWriteRequestHeaderEndStr =
            "\"andrWriteRequestHeaderEnd\":\"$andrWriteRequestHeaderEnd\","
        val andrWriteRequestBodyStartStr =
            "\"andrWriteRequestBodyStart\":\"$andrWriteRequestBodyStart\","
        val andrWriteRequestBodyEndStr =
            "\"andrWriteRequestBodyEnd\":\"$andrWriteRequestBodyEnd\","
        val andrReadResponseHeaderStartStr =
            "\"andrReadResponseHeaderStart\":\"$andrReadResponseHeaderStart\","
        val andrReadResponseHeaderEndStr =
            "\"andrReadResponseHeaderEnd\":\"$andrReadResponseHeaderEnd\","
        val andrReadResponseBodyStartStr =
            "\"andrReadResponseBodyStart\":\"$andrReadResponseBodyStart\","
        val andrReadResponseBodyEndStr =
            "\"andrReadResponseBodyEnd\":\"$andrReadResponseBodyEnd\","
        val andrIsReusedDnsStr =
            "\"andrIsReusedDns\":\"$andrIsReusedDns\","
        val andrExceptionNameStr =
            "\"andrExceptionName\":\"$andrExceptionName\","
        val andrExceptionMessageStr =
            "\"andrExceptionMessage\":\"$andrExceptionMessage\","
        val isRetryStr =
            "\"isRetry\":\"$retry\","
        val andrHttpProxyStr = "\"andrHttpProxy\":\"$andrHttpProxy\","

        val andrSimpleNetTypeStr = "\"andrSimpleNetType\":\"$andrSimpleNetType\","
        val andrParticularNetTypeStr = "\"andrParticularNetType\":\"$andrParticularNetType\","
        val andrDnsIpsStr = "\"andrDnsIps\":\"$andrDnsIps\","
        // This is the last fragment, so it has no trailing comma and the closing brace follows it
        // directly.
        val andrDnsDomainsStr = "\"andrDnsDomains\":\"$andrDnsDomains\""

        // Changing the output order means changing this chain; a fragment declared above but left
        // out here would not appear in the output.
        return "{$schemaStr$hostStr$pathStr$queryStr$networkProtocolNameStr$methodStr" +
                "$httpCodeStr$errorCodeStr$hasResponseStr$hasErrorStr$fetchStartStr" +
                "$domainLookupStartStr" +
                "$domainLookupEndStr$isIpv6Str$connectStartStr" +
                "$connectEndStr$connectFailedCountStr$secureConnectStartStr$secureConnectEndStr" +
                "$requestStartStr" +
                "$requestEndStr" + "$requestHeadersBytesSentStr$requestBodyBytesSentStr" +
                "$responseStartStr$responseEndStr" + "$responseHeaderByteReceivedStr$responseBodyByteReceivedStr" +
                "$isReusedConnectionStr" +
                "$tlsCipherSuiteStr$tlsProtocolVersionStr$responseMimeStr$remoteIpStr$ipTypeStr$clientIPByHttpDnsStr" +
                "$clientIPByCLBStr$serverSideProcessDurationStr$cityStr$ipStackStr$localIpStr" +
                "$localPortStr$addressListStr$failedAddressListStr$dnsUsedStr$isVPNConnectStr" +
                "$idStr$b3TraceIdStr$xrayTraceIdStr$andrWriteRequestHeaderStartStr$andrWriteRequestHeaderEndStr" +
                "$andrWriteRequestBodyStartStr" +
                "$andrWriteRequestBodyEndStr$andrReadResponseHeaderStartStr$andrReadResponseHeaderEndStr" +
                "$andrReadResponseBodyStartStr" +
                "$andrReadResponseBodyEndStr$andrIsReusedDnsStr$andrExceptionNameStr$andrExceptionMessageStr" +
                "$isRetryStr$andrHttpProxyStr$andrSimpleNetTypeStr$andrParticularNetTypeStr$andrDnsIpsStr" +
                "$andrDnsDomainsStr}"
    }

    /**
     * Object.clone returns an instance of the runtime class with every field copied by reference,
     * so the cast also holds for subclasses. Overriding it as public exposes it outside the class
     * hierarchy.
     */
    @Throws(CloneNotSupportedException::class)
    public override fun clone(): SkynetXYHttpTrace {
        return super.clone() as SkynetXYHttpTrace
    }
}
