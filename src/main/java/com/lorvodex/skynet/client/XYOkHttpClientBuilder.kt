/*
 * Collects OkHttp client settings and produces an XYOkHttpClient that wraps the configured
 * OkHttpClient. Plain settings such as timeouts, the connection pool and TLS go straight into an
 * OkHttp builder. Interceptors, observers, executor and DNS are held in fields and applied only in
 * build, which fixes their order between built-in head and tail tracker interceptors. Any
 * interceptor can be wrapped in a NetLogTrackerInterceptor, depending on a flag read at build
 * time, and all event observers are merged into one listener proxy.
 */
package com.lorvodex.skynet.client

import com.lorvodex.skynet.NetLogTrackerInterceptor
import com.lorvodex.skynet.args.ApiCommonParametersProvider
import com.lorvodex.skynet.base.XYOkHttpEventListenerProxy
import com.lorvodex.skynet.base.XYOkHttpEventObserver
import com.lorvodex.skynet.interceptors.RefererHeaderInterceptor
import com.lorvodex.skynet.interceptors.UserAgentInterceptor
import com.lorvodex.skynet.interceptors.ValueRewriteInterceptor
import com.lorvodex.skynet.interceptors.XhsHeadTrackerInterceptor
import com.lorvodex.skynet.interceptors.XhsNetworkHeadTrackerInterceptor
import com.lorvodex.skynet.interceptors.XhsNetworkTailTrackerInterceptor
import com.lorvodex.skynet.interceptors.XhsTailTrackerInterceptor
import com.lorvodex.skynet.retry.DefaultRetryInterceptor
import okhttp3.ConnectionPool
import okhttp3.Dispatcher
import okhttp3.Dns
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import java.util.concurrent.ExecutorService
import java.util.concurrent.TimeUnit
import javax.net.ssl.SSLSocketFactory
import javax.net.ssl.X509TrustManager

/**
 * Skynet 构建器，用于构建 Skynet 客户端
 *
 * @see XYOkHttpClient
 */
class XYOkHttpClientBuilder {
    /**
     * Receives timeout, pool, ping and TLS settings as soon as their setters are called; build
     * then adds interceptors, dispatcher, DNS and listener to it and builds it.
     */
    private val delegate: OkHttpClient.Builder = OkHttpClient.Builder()

    private var forceRewriteUserAgent = true
    /**
     * Application interceptors, kept in the order they were added; build places them between the
     * top and low tracker interceptors.
     */
    private val interceptors = mutableListOf<Interceptor>()
    private val networkInterceptors = mutableListOf<XYOkHttpInterceptor>()
    /**
     * Merged with eventListener into a single proxy at build time; observers come first, in the
     * order they were added.
     */
    private val eventObservers = mutableListOf<XYOkHttpEventObserver>()

    private var argumentsLoader: ApiCommonParametersProvider? = null
    private var userAgent: String? = null
    private var referer: String? = null
    private var logInterceptor: Interceptor? = null
    private var secureShieldInterceptor: Interceptor? = null
    private var eventListener: XYOkHttpEventListener? = null
    private var workExecutor: ExecutorService? = null
    private var dnsImpl: Dns? = null
    /**
     * The three tracker fields form a set: setting any one of them turns on trackerEnable, and
     * build then requires all three.
     */
    private var lowTrackerInterceptor: XYOkHttpInterceptor? = null
    private var topTrackerInterceptor: XYOkHttpInterceptor? = null
    private var topTrackerNetworkInterceptor: XYOkHttpInterceptor? = null

    private var trackerEnable = false
    private var traceInterceptorEnable = false
    /**
     * Reads the flag when build runs, not when an interceptor is added. So
     * setTraceInterceptorEnable applies to every interceptor, including the fixed head and tail
     * ones, as long as it is called before build.
     */
    private fun Interceptor.preCheckTraceInterceptorEnable() = if (traceInterceptorEnable) {
        NetLogTrackerInterceptor(this)
    } else {
        this
    }

    fun addEventObserver(observer: XYOkHttpEventObserver): XYOkHttpClientBuilder {
        eventObservers.add(observer)
        return this
    }

    fun addInterceptor(interceptor: Interceptor): XYOkHttpClientBuilder {
        interceptors.add(interceptor)
        return this
    }

    fun addNetworkInterceptor(interceptor: XYOkHttpInterceptor): XYOkHttpClientBuilder {
        networkInterceptors.add(interceptor)
        return this
    }

    fun argumentsLoader(argumentsLoader: ApiCommonParametersProvider): XYOkHttpClientBuilder {
        this.argumentsLoader = argumentsLoader
        return this
    }

    fun build(): XYOkHttpClient {
        // Example: calling only topTrackerInterceptor sets trackerEnable and leaves the other two
        // null, so build throws IllegalStateException here before anything is added to the OkHttp
        // builder.
        if (trackerEnable && (lowTrackerInterceptor == null || topTrackerInterceptor == null || topTrackerNetworkInterceptor == null)) {
            throw IllegalStateException("lowTrackerInterceptor,topTrackerInterceptor,topTrackerNetworkInterceptor must be not null.")
        }

        // OkHttp runs application interceptors in the order they were added, with the first one
        // outermost. The head tracker therefore wraps everything, and each later interceptor sees
        // the request as passed on by those before it.
        delegate.addInterceptor(XhsHeadTrackerInterceptor.preCheckTraceInterceptorEnable())
        if (topTrackerInterceptor != null) {
            delegate.addInterceptor(topTrackerInterceptor!!.preCheckTraceInterceptorEnable())
        }
        interceptors.forEach {
            delegate.addInterceptor(it.preCheckTraceInterceptorEnable())
        }
        if (lowTrackerInterceptor != null) {
            delegate.addInterceptor(lowTrackerInterceptor!!.preCheckTraceInterceptorEnable())
        }

        // Added only when an arguments provider was set; the provider also supplies the placement
        // flag and the white list passed to the rewrite interceptor.
        argumentsLoader?.let {
            delegate.addInterceptor(
                ValueRewriteInterceptor(
                    it,
                    it.addToQueryOrBody(),
                    it.whiteList()
                ).preCheckTraceInterceptorEnable()
            )
        }
        userAgent?.let {
            delegate.addInterceptor(
                UserAgentInterceptor(
                    it,
                    forceRewriteUserAgent
                ).preCheckTraceInterceptorEnable()
            )
        }
        referer?.let {
            delegate.addInterceptor(
                RefererHeaderInterceptor(it).preCheckTraceInterceptorEnable()
            )
        }
        // Always added, after the argument, user agent and referer interceptors and before the
        // secure shield, log and tail tracker interceptors.
        delegate.addInterceptor(DefaultRetryInterceptor().preCheckTraceInterceptorEnable())

        secureShieldInterceptor?.let {
            delegate.addInterceptor(it.preCheckTraceInterceptorEnable())
        }
        logInterceptor?.let {
            delegate.addInterceptor(it.preCheckTraceInterceptorEnable())
        }
        // The tail tracker is the last application interceptor, so it sits nearest to the network
        // stage.
        delegate.addInterceptor(XhsTailTrackerInterceptor.preCheckTraceInterceptorEnable())
        // add workExecutor
        workExecutor?.let {
            // OkHttp's Dispatcher runs asynchronous calls on the given executor; without one,
            // OkHttp keeps its default dispatcher.
            delegate.dispatcher(
                Dispatcher(it)
            )
        }
        // add Dns
        dnsImpl?.let { delegate.dns(it) }
        // add network interceptors
        delegate.addNetworkInterceptor(XhsNetworkHeadTrackerInterceptor.preCheckTraceInterceptorEnable())
        // Network interceptors follow the same head, top, custom, tail order and run once for each
        // network request OkHttp makes.
        topTrackerNetworkInterceptor?.let { delegate.addNetworkInterceptor(it.preCheckTraceInterceptorEnable()) }
        networkInterceptors.forEach {
            delegate.addNetworkInterceptor(it.preCheckTraceInterceptorEnable())
        }
        delegate.addNetworkInterceptor(XhsNetworkTailTrackerInterceptor.preCheckTraceInterceptorEnable())

        // OkHttp takes a single event listener, so all observers and the listener set through
        // eventListener share one proxy.
        val eventListenerProxy =
            XYOkHttpEventListenerProxy(eventObservers.toList() + listOfNotNull(eventListener))

        // Set even when there are no observers and no listener; in that case the proxy receives an
        // empty list.
        delegate.eventListener(eventListenerProxy)

        return delegate
            .build()
            .let {
                XYOkHttpClient(it)
            }
    }

    fun callTimeout(dur: Long, unit: TimeUnit): XYOkHttpClientBuilder {
        delegate.callTimeout(dur, unit)
        return this
    }

    fun connectTimeout(dur: Long, unit: TimeUnit): XYOkHttpClientBuilder {
        delegate.connectTimeout(dur, unit)
        return this
    }

    fun connectionPoll(connectionPool: ConnectionPool): XYOkHttpClientBuilder {
        delegate.connectionPool(connectionPool)
        return this
    }

    /**
     * Stored rather than passed on right away, and applied in build only if non-null.
     */
    fun dns(dns: Dns): XYOkHttpClientBuilder {
        dnsImpl = dns
        return this
    }

    fun eventListener(eventListener: XYOkHttpEventListener): XYOkHttpClientBuilder {
        this.eventListener = eventListener
        return this
    }

    fun logInterceptor(logInterceptor: Interceptor): XYOkHttpClientBuilder {
        this.logInterceptor = logInterceptor
        return this
    }

    fun lowTrackerInterceptor(lowTrackerInterceptor: XYOkHttpInterceptor): XYOkHttpClientBuilder {
        this.lowTrackerInterceptor = lowTrackerInterceptor
        trackerEnable = true
        return this
    }

    fun pingInterval(dur: Long, unit: TimeUnit): XYOkHttpClientBuilder {
        delegate.pingInterval(dur, unit)
        return this
    }

    fun readTimeout(dur: Long, unit: TimeUnit): XYOkHttpClientBuilder {
        delegate.readTimeout(dur, unit)
        return this
    }

    /**
     * Stored and turned into a RefererHeaderInterceptor in build; if this is never called, no such
     * interceptor is added.
     */
    fun referer(refer: String = "https://app.example/"): XYOkHttpClientBuilder {
        referer = refer
        return this
    }

    fun secureShieldInterceptor(secureShieldInterceptor: Interceptor): XYOkHttpClientBuilder {
        this.secureShieldInterceptor = secureShieldInterceptor
        return this
    }

    fun setTraceInterceptorEnable(enable: Boolean): XYOkHttpClientBuilder {
        this.traceInterceptorEnable = enable
        return this
    }

    fun sslSocketFactory(sslSocketFactory: SSLSocketFactory, x509TrustManager: X509TrustManager): XYOkHttpClientBuilder {
        delegate.sslSocketFactory(sslSocketFactory, x509TrustManager)
        return this
    }

    fun topTrackerInterceptor(topTrackerInterceptor: XYOkHttpInterceptor): XYOkHttpClientBuilder {
        this.topTrackerInterceptor = topTrackerInterceptor
        trackerEnable = true
        return this
    }

    fun topTrackerNetworkInterceptor(topTrackerNetworkInterceptor: XYOkHttpInterceptor): XYOkHttpClientBuilder {
        this.topTrackerNetworkInterceptor = topTrackerNetworkInterceptor
        trackerEnable = true
        return this
    }

    /**
     * forceRewrite is passed unchanged to UserAgentInterceptor; the user agent interceptor exists
     * only if this method was called.
     */
    fun userAgent(userAgent: String, forceRewrite: Boolean = true): XYOkHttpClientBuilder {
        this.userAgent = userAgent
        forceRewriteUserAgent = forceRewrite
        return this
    }

    fun workExecutor(workExecutor: ExecutorService): XYOkHttpClientBuilder {
        this.workExecutor = workExecutor
        return this
    }

    fun writeTimeout(dur: Long, unit: TimeUnit): XYOkHttpClientBuilder {
        delegate.writeTimeout(dur, unit)
        return this
    }
}
