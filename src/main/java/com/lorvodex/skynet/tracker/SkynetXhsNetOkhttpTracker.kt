/*
 * Records timing and metadata for one OkHttp call and keeps most of it in a list of
 * SkynetXYHttpTrace records. Event methods stamp SystemClock.elapsedRealtime() into the last
 * trace, while most getters read the first trace and fall back to -1, 9999, false or "unknown"
 * when no trace exists. callStart is the only method here that adds a trace, so every per-trace
 * setter is silently dropped by its safe call until callStart has run. Call-level data lives on
 * the tracker itself: call and scheduler timestamps, buffers, headers and the error throwable.
 * getTrackerBeforeNetworkIntercetporExecute takes a detached snapshot,
 * setDataInNetworkIntercetporToTarget moves the live trace list, buffers and exceptions onto
 * another tracker, and an atomic state machine settles the race between user-aware timeout and
 * completion.
 */
package com.lorvodex.skynet.tracker

import android.os.SystemClock
import com.lorvodex.skynet.executor.SchedulerMetric
import com.lorvodex.skynet.metrics.SkynetXYHttpTrace
import com.lorvodex.skynet.utils.Utils
import com.lorvodex.skynet.utils.XhsNetExceptionUtil
import java.io.IOException
import java.net.InetAddress
import java.util.ArrayList
import java.util.concurrent.atomic.AtomicInteger
import okhttp3.HttpUrl
import okio.Buffer

/**
 * Cloneable with a shallow clone, so a clone shares every object field, including the trace list
 * and the userAwareTimeout counter, unless the caller replaces it as the snapshot method does.
 */
class SkynetXhsNetOkhttpTracker:Cloneable {
    /**
     * Set only by callFailed; it is cleared in snapshots and carried across by
     * setDataInNetworkIntercetporToTarget.
     */
    private var callException: Throwable? = null
    /**
     * isFullSuccess reads this to treat a canceled IOException as error-free.
     */
    var errorThrowable: Throwable? = null
        private set
    var launchTimeMs = 0
        private set
    var requestBodyBuffer: Buffer? = null
        private set
    var responseBodyBuffer: Buffer? = null
        private set
    var client = "OKHTTP"
        set(value) {
            field = value
        }

    /**
     * 9999 is the same sentinel getErrorCode and getStatusCode return when there is no trace.
     */
    var resultCode = 9999
        private set
    /**
     * Stays -1 until rxScheduleMetric supplies a scheduler window.
     */
    private var requestRxJavaDuration = -1L
    /**
     * Stays -1 until parsingResponseDuration is called.
     */
    private var parsingDuration = -1L
    var requestHeaders = ""
        private set
    var responseHeaders = ""
        private set
    private var schedulerStart = -1L
    private var schedulerEnd = -1L
    var requestFrom = "unknown"
        private set
    /**
     * Generated once per instance; a clone copies the field, so a snapshot carries the same
     * request id as its source.
     */
    val requestId = Utils.generateUniqueRequestId()
    /**
     * Index 0 is created by callStart; getters mostly read the first entry and setters write the
     * last, so the two split apart once more entries are added.
     */
    var httpTraces: MutableList<SkynetXYHttpTrace> = ArrayList()
    /**
     * Read only by getOkhttpScheduleDuration, which measures from this to the call start.
     */
    private var taskCreateTimestamp = -1L
    private var taskStartTimestamp = -1L
    private var taskEndTimestamp = -1L
    var requestCallStartTimestamp = -1L
        private set
    var requestCallEndTimestamp = -1L
        private set
    var url = ""
        private set
    /**
     * Never derived here; it holds whatever sendRequestToReadResponseHeadsEndDuration last passed
     * in.
     */
    private var sendRequestTimeToReceivedHeadsDuration = -1L
    var bizGroup = ""
        private set
    var bizContent = ""
        private set

    // user-aware timeout state: 0 init, 1 timeout, 2 timeout done, 3 done
    private val userAwareTimeout = AtomicInteger(0)


    /**
     * elapsedRealtime is monotonic since boot and counts deep sleep, so differences between stamps
     * are valid durations, but the stamps are not wall-clock times.
     */
    fun now(): Long {
        return SystemClock.elapsedRealtime()
    }

    fun b3TraceId(traceId: String) {
        lastHttpTrace?.b3TraceId = traceId
    }

    fun bizContent(content: String) {
        bizContent = content
    }

    fun bizGroup(group: String) {
        bizGroup = group
    }

    fun callEnd() {
        requestCallEndTimestamp = now()
    }

    /**
     * Stamping the end here as well as in callEnd lets getCallDuration work for failed calls too.
     */
    fun callFailed(exception: IOException) {
        callException = exception
        requestCallEndTimestamp = now()
    }

    /**
     * The empty-list guard makes repeat calls no-ops, so the first start time and the first trace
     * are kept.
     */
    fun callStart() {
        if (httpTraces.isEmpty()) {
            httpTraces.add(SkynetXYHttpTrace(requestId))
            requestCallStartTimestamp = now()
        }
    }

    fun cipherSuite(cipherSuite: String) {
        lastHttpTrace?.tlsCipherSuite = cipherSuite
    }

    fun city(city: String) {
        lastHttpTrace?.city = city
    }

    fun clientIPByCLB(clientIP: String) {
        lastHttpTrace?.clientIPByCLB = clientIP
    }

    fun clientIPByHttpDns(clientIP: String) {
        lastHttpTrace?.clientIPByHttpDns = clientIP
    }

    fun connectEnd() {
        lastHttpTrace?.connectEnd = now()
    }

    /**
     * Each failed attempt appends its address and bumps the counter; remoteIp is overwritten by
     * the latest failed address until peerInetAddress replaces it.
     */
    fun connectFailed(inetAddress: InetAddress, exception: IOException) {
        lastHttpTrace?.let {
            it.remoteIp = Utils.formatIp(inetAddress)
            it.failedAddressList.add(inetAddress)
            it.connectFailedCount = it.connectFailedCount + 1
        }
    }

    /**
     * Resetting isReusedConnection marks any trace that goes through a connect as a fresh
     * connection.
     */
    fun connectStart() {
        lastHttpTrace?.connectStart = now()
        lastHttpTrace?.isReusedConnection = false
    }

    fun dnsDomains(dnsDomains: String) {
        lastHttpTrace?.andrDnsDomains = dnsDomains
    }

    fun dnsEnd(inetAddressList: List<InetAddress>) {
        lastHttpTrace?.domainLookupEnd = now()
        lastHttpTrace?.addressList = inetAddressList
    }

    fun dnsIps(dnsIps: String) {
        lastHttpTrace?.andrDnsIps = dnsIps
    }

    /**
     * Resetting andrIsReusedDns marks a trace that performs a lookup as not reusing cached DNS.
     */
    fun dnsStart() {
        lastHttpTrace?.domainLookupStart = now()
        lastHttpTrace?.andrIsReusedDns = false
    }

    fun dnsUsed(dnsUsed: String) {
        lastHttpTrace?.dnsUsed = dnsUsed
    }

    /**
     * This is the only shown setter that flips hasError; requestFailed and responseFail write
     * errorCode without it.
     */
    fun errorCode(errorCode: Int) {
        lastHttpTrace?.errorCode = errorCode
        lastHttpTrace?.hasError = true
    }

    fun errorMessage(message: String) {
        lastHttpTrace?.andrExceptionMessage = message
    }

    fun errorThrowable(throwable: Throwable) {
        errorThrowable = throwable
    }

    fun errorType(type: String) {
        lastHttpTrace?.andrExceptionName = type
    }

    fun fetchStart() {
        lastHttpTrace?.fetchStart = now()
    }

    fun getB3TraceId(): String {
        return this.firstHttpTrace?.b3TraceId ?: "unknown"
    }

    /**
     * No guard on unset stamps: if callEnd never ran, -1 minus a start of 1000 gives -1001.
     */
    fun getCallDuration(): Long {
        return requestCallEndTimestamp - requestCallStartTimestamp
    }

    /**
     * Returns null when the trace is missing or responseEnd is not after fetchStart, e.g. when the
     * body was never read.
     */
    fun getCallDurationOrNull(): Long? {
        val firstHttpTrace = this.firstHttpTrace
        if (firstHttpTrace != null) {
            if (firstHttpTrace.responseEnd <= firstHttpTrace.fetchStart) {
                return null
            }
            return firstHttpTrace.responseEnd - firstHttpTrace.fetchStart
        }
        return null
    }

    fun getCity(): String = this.firstHttpTrace?.city ?: "unknown"

    fun getClientIPByCLB(): String = this.lastHttpTrace?.clientIPByCLB ?: "unknown"

    fun getClientIPByHttpDns(): String = this.lastHttpTrace?.clientIPByHttpDns ?: "unknown"

    /**
     * With no trace both sides are -1 and the result is 0; if connectEnd was never stamped, e.g.
     * start 500 and end -1, it gives -501.
     */
    fun getConnectHandshakeDuration(): Long {
        return (this.firstHttpTrace?.connectEnd ?: -1L) - (this.firstHttpTrace?.connectStart
                ?: -1L)
    }

    fun getConnectStartTime(): Long = this.firstHttpTrace?.connectStart ?: -1L

    /**
     * Sums header and body bytes in both directions from the first trace; returns null only when
     * there is no trace.
     */
    fun getDataSizeOrNull(): Long? {
        val firstHttpTrace = this.firstHttpTrace
        if (firstHttpTrace != null) {
            return firstHttpTrace.requestHeaderBytesSent + firstHttpTrace.requestBodyBytesSent + firstHttpTrace.responseHeadersBytesReceived + firstHttpTrace.responseBodyByteReceived
        }
        return null
    }

    fun getDnsDomains(): String = this.firstHttpTrace?.andrDnsDomains ?: "unknown"

    fun getDnsDuration(): Long {
        return (this.firstHttpTrace?.domainLookupEnd ?: -1L) - (this.firstHttpTrace?.domainLookupStart
                ?: -1L)
    }

    fun getDnsIps(): String = this.firstHttpTrace?.andrDnsIps ?: "unknown"

    fun getErrorCode(): Int = this.lastHttpTrace?.errorCode ?: 9999

    fun getErrorMessage(): String = this.lastHttpTrace?.andrExceptionMessage ?: "unknown"

    fun getErrorType(): String = this.lastHttpTrace?.andrExceptionName ?: "unknown"

    fun getFetchStartTimeStamp(): Long = this.lastHttpTrace?.fetchStart ?: -1L


    fun getHost(): String = this.firstHttpTrace?.host ?: "unknown"

    fun getHttpProxy(): String = this.firstHttpTrace?.andrHttpProxy ?: "unknown"

    fun getIpStack(): String = this.firstHttpTrace?.ipStack ?: "unknown"

    fun getLocalInetAddress(): String = this.lastHttpTrace?.localIp ?: "unknown"

    fun getMethod(): String = this.firstHttpTrace?.method ?: "unknown"

    fun getNetworkType(): String = this.firstHttpTrace?.andrParticularNetType ?: "unknown"

    /**
     * Measures from taskCreate to callStart; if taskCreate never ran, subtracting -1 yields the
     * start stamp plus one.
     */
    fun getOkhttpScheduleDuration(): Long {
        return this.requestCallStartTimestamp - this.taskCreateTimestamp
    }

    fun getPeerInetAddress(): String = this.firstHttpTrace?.remoteIp ?: "unknown"

    fun getPeerIpString(): String = this.firstHttpTrace?.remoteIp ?: "unknown"

    fun getProtocol(): String = this.firstHttpTrace?.networkProtocolName ?: "unknown"


    fun getReadResponseBodyDuration(): Long {
        return (this.firstHttpTrace?.andrReadResponseBodyEnd
            ?: -1L) - (this.firstHttpTrace?.andrReadResponseBodyStart
            ?: -1L)
    }

    fun getRemoteIp(): String = this.firstHttpTrace?.remoteIp ?: "unknown"

    fun getRequestHeaderStartTime(): Long = this.firstHttpTrace?.andrWriteRequestHeaderStart ?: -1L

    fun getRequestSendToReceivedHeadersDuration(): Long {
        return this.sendRequestTimeToReceivedHeadsDuration
    }

    fun getResponseBodyCount(): Long = this.lastHttpTrace?.responseBodyByteReceived ?: 0L

    fun getResponseHeaderEndTime() = this.firstHttpTrace?.andrReadResponseHeaderEnd ?: -1L

    fun getResponseParsingDuration(): Long {
        return parsingDuration
    }

    fun getRxJavaScheduleDuration(): Long {
        return requestRxJavaDuration
    }

    fun getRxSchedulerEnd(): Long {
        return schedulerEnd
    }

    fun getRxSchedulerStart(): Long {
        return schedulerStart
    }

    fun getScheme(): String = this.firstHttpTrace?.schema ?: "unknown"

    fun getSimpleNetworkType(): String = this.firstHttpTrace?.andrSimpleNetType ?: "unknown"

    fun getStatusCode(): Int = this.lastHttpTrace?.httpCode ?: 9999

    /**
     * Header-write start to header-read end on the first trace, with no check for unset stamps.
     */
    fun getTTFBDuration(): Long {
        return (this.firstHttpTrace?.andrReadResponseHeaderEnd
            ?: -1L) - (this.firstHttpTrace?.andrWriteRequestHeaderStart
            ?: -1L)
    }

    /**
     * Unlike getTTFBDuration, this returns null when either stamp is missing or still -1.
     */
    fun getTTFBDurationOrNull(): Long? {
        val andrReadResponseHeaderEnd = this.firstHttpTrace?.andrReadResponseHeaderEnd
        val andrWriteRequestHeaderStart = this.firstHttpTrace?.andrWriteRequestHeaderStart
        if (andrReadResponseHeaderEnd == null || andrWriteRequestHeaderStart == null || andrReadResponseHeaderEnd == -1L || andrWriteRequestHeaderStart == -1L) {
            return null
        }
        return andrReadResponseHeaderEnd - andrWriteRequestHeaderStart
    }

    /**
     * Subtracts the TLS span from the whole connect span, e.g. connect 100..400 with TLS 250..380
     * gives 300 - 130 = 170.
     */
    fun getTcpHandshakeDuration(): Long = getConnectHandshakeDuration() - getTlsHandshakeDuration()

    /**
     * Checks only for a missing trace; -1 stamps inside an existing trace still go into the
     * subtraction.
     */
    fun getTcpHandshakeDurationOrNull(): Long? {
        val connectEnd = this.firstHttpTrace?.connectEnd
        val connectStart = this.firstHttpTrace?.connectStart
        if (connectEnd == null || connectStart == null) {
            return null
        }
        return getConnectHandshakeDuration() - getTlsHandshakeDuration()
    }

    @Throws(CloneNotSupportedException::class)
    fun getTrackerBeforeNetworkIntercetporExecute(): SkynetXhsNetOkhttpTracker {
        val clone: SkynetXhsNetOkhttpTracker = clone()
        val arrayList: MutableList<SkynetXYHttpTrace> = ArrayList()
        for (skynetXYHttpTrace in httpTraces) {
            arrayList.add(skynetXYHttpTrace.copyOnlyBasicDataType())
        }
        clone.httpTraces = arrayList
        clone.requestBodyBuffer = null
        clone.responseBodyBuffer = null
        clone.errorThrowable = null
        clone.callException = null
        return clone
    }

    /**
     * Bytes per millisecond over fetchStart..responseEnd, e.g. 5000 bytes over 250 ms gives 20.0;
     * null when there is no trace or no positive span.
     */
    fun getThroughputOrNull(): Double? {
        val firstHttpTrace = this.firstHttpTrace ?: return null
        if (firstHttpTrace.responseEnd <= firstHttpTrace.fetchStart) return null
        var totalBytes = (firstHttpTrace.requestHeaderBytesSent +
                firstHttpTrace.requestBodyBytesSent +
                firstHttpTrace.responseHeadersBytesReceived +
                firstHttpTrace.responseBodyByteReceived).toDouble()
        return totalBytes / (firstHttpTrace.responseEnd - firstHttpTrace.fetchStart)
    }

    fun getTlsHandshakeDuration(): Long {
        return (this.firstHttpTrace?.secureConnectEnd
            ?: -1L) - (this.firstHttpTrace?.secureConnectStart ?: -1L)
    }

    fun getTlsVersion(): String = this.firstHttpTrace?.tlsProtocolVersion ?: "unknown"

    fun getVPNConnect(): Boolean = this.lastHttpTrace?.isVPNConnect ?: false

    fun getXrayTraceId(): String = this.firstHttpTrace?.xrayTraceId ?: "unknown"

    fun hasError(): Boolean = this.lastHttpTrace?.hasError ?: false

    fun httpProxy(proxy: String) {
        lastHttpTrace?.andrHttpProxy = proxy
    }

    fun ipStack(ipStack: String) {
        this.lastHttpTrace?.ipStack = ipStack
    }

    fun ipType(ipType: String) {
        lastHttpTrace?.ipType = ipType
    }

    /**
     * Writes the first trace, unlike most setters, which target the last.
     */
    fun ipv4FirstStrategyEnable() {
        this.firstHttpTrace?.ipv4First = 2
    }

    fun ipv4FirstStrategyNoLonger() {
        this.firstHttpTrace?.ipv4First = 3
    }

    /**
     * && binds tighter than ||, so success needs a 2xx status from the last trace and either the
     * 9999 no-error code or an IOException error whose recorded message is "Canceled", e.g. status
     * 200 with code 9999 is true.
     */
    fun isFullSuccess(): Boolean {
        val statusCode = getStatusCode()
        val errorCode = getErrorCode()
        val isStatusOk = (200..299).contains(statusCode)
        val isErrorFree = errorCode == 9999 || errorThrowable is IOException && getErrorMessage() == "Canceled"
        return isStatusOk && isErrorFree
    }

    fun isIpv6(): Boolean = this.lastHttpTrace?.isIpv6 ?: false

    /**
     * Flags the retry on the first trace, not the latest.
     */
    fun isRetry() {
        this.firstHttpTrace?.retry = 1
    }

    fun isUserAwareDone(): Boolean = this.userAwareTimeout.get() == 3

    @Throws(CloneNotSupportedException::class)
    public override fun clone(): SkynetXhsNetOkhttpTracker {
        return super.clone() as SkynetXhsNetOkhttpTracker
    }

    fun isVPNConnect(vpnConnect: Boolean) {
        lastHttpTrace?.isVPNConnect = vpnConnect
    }

    fun launchTimeMS(launchTimeMS: Int) {
        launchTimeMs = launchTimeMS
    }

    fun localInetAddress(localInetAddress: InetAddress?) {
        lastHttpTrace?.localIp = Utils.formatIp(localInetAddress)
    }

    fun localPort(localPort: Int) {
        lastHttpTrace?.localPort = localPort
    }

    fun method(method: String) {
        lastHttpTrace?.method = method
    }

    fun networkType(netType: String) {
        lastHttpTrace?.andrParticularNetType = netType
    }

    fun nginxDuration(duration: Long) {
        lastHttpTrace?.serverSideProcessDuration = duration
    }

    fun parsingResponseDuration(duration: Long) {
        this.parsingDuration = duration
    }

    fun peerInetAddress(peerInetAddress: InetAddress?) {
        lastHttpTrace?.remoteIp = Utils.formatIp(peerInetAddress)
    }

    fun protocol(protocol: String) {
        lastHttpTrace?.networkProtocolName = protocol
    }

    fun requestBodyBuffer(requestBodyBuffer: Buffer) {
        this.requestBodyBuffer = requestBodyBuffer
    }

    fun requestBodyByteCount(requestBodyBytesSent: Long) {
        lastHttpTrace?.requestBodyBytesSent = requestBodyBytesSent
    }

    /**
     * Overwrites the requestEnd set by requestHeaderEnd, so requestEnd ends up at the last
     * request-write step.
     */
    fun requestBodyEnd() {
        var time = now()
        lastHttpTrace?.andrWriteRequestBodyEnd = time
        lastHttpTrace?.requestEnd = time
    }

    fun requestBodyStart() {
        lastHttpTrace?.andrWriteRequestBodyStart = now()

    }

    /**
     * Maps the exception to a code and closes the request side with the current time; hasError is
     * left unchanged.
     */
    fun requestFailed(e: Exception) {
        lastHttpTrace?.errorCode = XhsNetExceptionUtil.exceptionToErrorCode(e)
        lastHttpTrace?.andrExceptionMessage = e.message ?: "unknown"
        lastHttpTrace?.andrExceptionName = e.javaClass.simpleName
        lastHttpTrace?.requestEnd = now()
    }

    fun requestFrom(from: String) {
        this.requestFrom = from
    }

    fun requestHeaderByteCount(requestHeaderBytesSent: Long) {
        lastHttpTrace?.requestHeaderBytesSent = requestHeaderBytesSent
    }

    fun requestHeaderEnd() {
        val requestEnd = now()
        lastHttpTrace?.andrWriteRequestHeaderEnd = requestEnd
        lastHttpTrace?.requestEnd = requestEnd
    }

    fun requestHeaderStart() {
        val requestStart = now()
        lastHttpTrace?.andrWriteRequestHeaderStart = requestStart
        this.lastHttpTrace?.requestStart = requestStart
    }

    fun requestHeaders(requestHeaders: String) {
        this.requestHeaders = requestHeaders
    }

    fun responseBodyBuffer(responseBodyBuffer: Buffer) {
        this.responseBodyBuffer = responseBodyBuffer
    }

    fun responseBodyByteCount(responseBodyByteCount: Long) {
        lastHttpTrace?.responseBodyByteReceived = responseBodyByteCount
        lastHttpTrace?.andrResponseBodyCount = responseBodyByteCount
    }

    /**
     * responseEnd stamped here is the end point used by getCallDurationOrNull and
     * getThroughputOrNull.
     */
    fun responseBodyEnd() {
        val responseEnd = now()
        lastHttpTrace?.andrReadResponseBodyEnd = responseEnd
        lastHttpTrace?.responseEnd = responseEnd
    }

    fun responseBodyStart() {
        lastHttpTrace?.andrReadResponseBodyStart = now()
    }

    /**
     * Also stamps responseEnd, so a failed read still closes the response window at the failure
     * time.
     */
    fun responseFail(exception: Exception) {
        lastHttpTrace?.errorCode = XhsNetExceptionUtil.exceptionToErrorCode(exception)
        lastHttpTrace?.andrExceptionName = exception.javaClass.simpleName
        lastHttpTrace?.andrExceptionMessage = exception.message ?: "unknown"
        lastHttpTrace?.responseEnd = now()

    }

    fun responseHeaderByteCount(responseHeadersBytesReceived: Long) {
        lastHttpTrace?.responseHeadersBytesReceived = responseHeadersBytesReceived
    }

    fun responseHeaders(responseHeaders: String) {
        this.responseHeaders = responseHeaders
    }

    fun responseHeadersEnd() {
        lastHttpTrace?.andrReadResponseHeaderEnd = now()
    }

    /**
     * hasResponse is set as soon as header reading starts, before headers finish.
     */
    fun responseHeadersStart() {
        val responseStart = now()
        lastHttpTrace?.responseStart = responseStart
        lastHttpTrace?.andrReadResponseHeaderStart = responseStart
        lastHttpTrace?.hasResponse = true
    }

    fun responseMime(responseMime: String) {
        lastHttpTrace?.responseMime = responseMime
    }

    fun resultCode(resultCode: Int) {
        this.resultCode = resultCode
    }

    /**
     * Stores both ends and their difference, e.g. start 120 and end 150 give 30.
     */
    fun rxScheduleMetric(metric: SchedulerMetric) {
        schedulerStart = metric.start
        schedulerEnd = metric.end
        requestRxJavaDuration = metric.end - metric.start
    }

    fun secureConnectEnd() {
        lastHttpTrace?.secureConnectEnd = now()
    }

    fun secureConnectStart() {
        lastHttpTrace?.secureConnectStart = now()
    }

    fun sendRequestToReadResponseHeadsEndDuration(
        sendRequestToReadResponseHeadsEndDuration: Long
    ) {
        sendRequestTimeToReceivedHeadsDuration = sendRequestToReadResponseHeadsEndDuration
    }

    fun getXYHttpTraces(): MutableList<SkynetXYHttpTrace> {
        return httpTraces
    }

    /**
     * Assigns by reference, so the target and this tracker share the same trace list afterwards;
     * it is the counterpart to the snapshot method.
     */
    fun setDataInNetworkIntercetporToTarget(tracker: SkynetXhsNetOkhttpTracker): SkynetXhsNetOkhttpTracker {
        tracker.httpTraces = this.httpTraces
        tracker.requestBodyBuffer = this.requestBodyBuffer
        tracker.responseBodyBuffer = this.responseBodyBuffer
        tracker.callException = this.callException
        tracker.errorThrowable = this.errorThrowable
        return tracker
    }

    fun setIpv6Tag(isIpv6: Boolean) {
        lastHttpTrace?.isIpv6 = isIpv6
    }

    /**
     * The four setUserAware methods form a one-way state machine: 0 goes to 3 (done) or 1
     * (timeout), and 1 goes to 2. Each returns whether its transition won, so once a timeout
     * fires, done can no longer be set and isUserAwareDone stays false.
     */
    fun setUserAwareDone(): Boolean {
        return userAwareTimeout.compareAndSet(0,3)
    }

    fun setUserAwareTimeout(): Boolean {
        return userAwareTimeout.compareAndSet(0,1)
    }

    fun setUserAwareTimeoutDone(): Boolean {
        return userAwareTimeout.compareAndSet(1,2)
    }

    fun simpleNetworkType(netType: String) {
        lastHttpTrace?.andrSimpleNetType = netType
    }

    fun statusCode(statusCode: Int) {
        lastHttpTrace?.httpCode = statusCode
    }

    fun taskCreate() {
        taskCreateTimestamp = now()
    }

    fun taskEnd() {
        taskEndTimestamp = now()
    }

    fun taskStart() {
        taskStartTimestamp = now()
    }

    fun tlsVersion(tlsVersion: String) {
        lastHttpTrace?.tlsProtocolVersion = tlsVersion
    }

    /**
     * Builds a JSON-like string with every scalar value quoted, then appends each trace's own
     * toString inside the array brackets.
     */
    override fun toString(): String {
        val stringBuffer = StringBuffer()
        stringBuffer.append("{")
        stringBuffer.append("\"requestCallStartTimestamp\":\"" + this.requestCallStartTimestamp + "\",")
        stringBuffer.append("\"requestCallEndTimestamp\":\"" + this.requestCallEndTimestamp + "\",")
        stringBuffer.append("\"requestFrom\":\"" + this.requestFrom + "\",")
        stringBuffer.append("\"requestId\":\"" + this.requestId + "\",")
        stringBuffer.append("\"client\":\"" + this.client + "\",")
        stringBuffer.append("\"launchTimeMs\":\"" + this.launchTimeMs + "\",")
        stringBuffer.append("\"httpTrace\": [")
        for (xYHttpTrace in httpTraces) {
            stringBuffer.append(xYHttpTrace.toString())
        }
        stringBuffer.append("]")
        stringBuffer.append("}")
        return stringBuffer.toString()
    }

    /**
     * Scheme, host, path and query go into the last trace with "unknown" for a missing query,
     * while the full URL string is kept on the tracker.
     */
    fun url(url: HttpUrl) {
        lastHttpTrace?.schema = url.scheme()
        lastHttpTrace?.host = url.host()
        lastHttpTrace?.path = url.encodedPath()
        lastHttpTrace?.query = url.query() ?: "unknown"
        this.url = url.toString()
    }

    fun xrayTraceId(xrayid: String) {
        this.lastHttpTrace?.xrayTraceId = xrayid
    }

    /**
     * Names for the userAwareTimeout states 0 through 3 driven by the setUserAware methods.
     */
    companion object {
        private const val U_NQE_DONE = 3
        private const val U_NQE_INIT = 0
        private const val U_NQE_TIMEOUT = 1
        private const val U_NQE_TIMEOUT_DONE = 2
    }

    /**
     * Recomputed on each access, so it follows any trace appended to the list.
     */
    val lastHttpTrace: SkynetXYHttpTrace?
        get() = httpTraces.lastOrNull()

    /**
     * Stays on the trace callStart created for as long as the list is not replaced.
     */
    val firstHttpTrace: SkynetXYHttpTrace?
        get() = httpTraces.firstOrNull()
}
