/*
 * Fans network-call lifecycle events out from one XYOkHttpEventObserver to a list of
 * XYOkHttpEventListener instances, so several listeners can watch the same call. Each override
 * wraps the matching listener method in a lambda and hands it to notifyAll, which runs it once per
 * observer. Arguments, nulls included, pass through unchanged, and the proxy keeps no state
 * besides the list. The order in which events arrive is set by whoever invokes this observer; the
 * proxy neither checks nor reorders it.
 */
package com.lorvodex.skynet.base

import com.lorvodex.skynet.client.XYOkHttpEventListener
import java.io.IOException
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.Proxy
import okhttp3.Call
import okhttp3.Connection
import okhttp3.Handshake
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response

/**
 * Forwards every event it receives to each of the given observers, in list order.
 */
internal class XYOkHttpEventListenerProxy(private val observers: List<XYOkHttpEventListener>) :
    XYOkHttpEventObserver() {

    /**
     * With an empty list, every event is a no-op. Listeners run one after another on the calling
     * thread. If one throws, forEach stops, later listeners miss that event, and the exception
     * reaches the caller of the event method.
     */
    private fun notifyAll(block: (XYOkHttpEventListener) -> Unit) {
        observers.forEach {
            block(it)
        }
    }

    override fun callEnd(call: Call?) {
        notifyAll {
            it.callEnd(call)
        }
    }

    /**
     * The IOException is forwarded as given, and its type allows null, so listeners must cope with
     * a null ioe here and in the other failure events.
     */
    override fun callFailed(call: Call?, ioe: IOException?) {
        notifyAll {
            it.callFailed(call, ioe)
        }
    }

    override fun callStart(call: Call?) {
        notifyAll {
            it.callStart(call)
        }
    }

    override fun connectEnd(
        call: Call?,
        inetSocketAddress: InetSocketAddress?,
        proxy: Proxy?,
        protocol: Protocol?
    ) {
        notifyAll {
            it.connectEnd(call, inetSocketAddress, proxy, protocol)
        }
    }

    /**
     * This carries the same address, proxy and protocol arguments as connectEnd, plus the error,
     * so a listener can match a failure to its connectStart.
     */
    override fun connectFailed(
        call: Call?,
        inetSocketAddress: InetSocketAddress?,
        proxy: Proxy?,
        protocol: Protocol?,
        ioe: IOException?
    ) {
        notifyAll {
            it.connectFailed(call, inetSocketAddress, proxy, protocol, ioe)
        }
    }

    override fun connectStart(
        call: Call?,
        inetSocketAddress: InetSocketAddress?,
        proxy: Proxy?
    ) {
        notifyAll {
            it.connectStart(call, inetSocketAddress, proxy)
        }
    }

    override fun connectionAcquired(call: Call?, connection: Connection?) {
        notifyAll {
            it.connectionAcquired(call, connection)
        }
    }

    override fun connectionReleased(call: Call?, connection: Connection?) {
        notifyAll {
            it.connectionReleased(call, connection)
        }
    }

    /**
     * The address list reference itself is handed to every listener in turn, not a per-listener
     * copy.
     */
    override fun dnsEnd(
        call: Call?,
        domainName: String?,
        inetAddressList: List<InetAddress?>?
    ) {
        notifyAll {
            it.dnsEnd(call, domainName, inetAddressList)
        }
    }

    override fun dnsStart(call: Call?, domainName: String?) {
        notifyAll {
            it.dnsStart(call, domainName)
        }
    }

    /**
     * byteCount is not summed or altered here, so each listener sees the identical count for the
     * call.
     */
    override fun requestBodyEnd(call: Call?, byteCount: Long) {
        notifyAll {
            it.requestBodyEnd(call, byteCount)
        }
    }

    override fun requestBodyStart(call: Call?) {
        notifyAll {
            it.requestBodyStart(call)
        }
    }

    override fun requestFailed(call: Call?, ioe: IOException?) {
        notifyAll {
            it.requestFailed(call, ioe)
        }
    }

    override fun requestHeadersEnd(call: Call?, request: Request?) {
        notifyAll {
            it.requestHeadersEnd(call, request)
        }
    }

    override fun requestHeadersStart(call: Call?) {
        notifyAll {
            it.requestHeadersStart(call)
        }
    }

    override fun responseBodyEnd(call: Call?, byteCount: Long) {
        notifyAll {
            it.responseBodyEnd(call, byteCount)
        }
    }

    override fun responseBodyStart(call: Call?) {
        notifyAll {
            it.responseBodyStart(call)
        }
    }

    override fun responseFailed(call: Call?, ioe: IOException?) {
        notifyAll {
            it.responseFailed(call, ioe)
        }
    }

    override fun responseHeadersEnd(call: Call?, response: Response?) {
        notifyAll {
            it.responseHeadersEnd(call, response)
        }
    }

    override fun responseHeadersStart(call: Call?) {
        notifyAll {
            it.responseHeadersStart(call)
        }
    }

    /**
     * The handshake object is shared by all listeners; none of them gets a private copy.
     */
    override fun secureConnectEnd(call: Call?, handshake: Handshake?) {
        notifyAll {
            it.secureConnectEnd(call, handshake)
        }
    }

    override fun secureConnectStart(call: Call?) {
        notifyAll {
            it.secureConnectStart(call)
        }
    }

}
