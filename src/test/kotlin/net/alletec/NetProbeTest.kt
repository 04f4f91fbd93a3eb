/*
 * Checks several network helpers. HeadProber must give its failure reasons for an empty host and
 * for no active network. ProxyHandler must run its hooks in order around the handler picked by
 * method name. NetDetector's TCP handshake and DownloadHelper's download are run against a local
 * HTTP server, and the handshake is tried again once the server has stopped.
 */
package net.alletec

import android.app.Application
import android.content.Context
import android.net.ConnectivityManager
import com.lorvodex.skynet.utils.DownloadHelper
import com.lorvodex.skynet.utils.NetDetector
import com.sun.net.httpserver.HttpServer
import hooks.Hook
import java.io.File
import java.lang.reflect.InvocationHandler
import java.lang.reflect.Proxy
import java.net.InetAddress
import java.net.InetSocketAddress
import java.util.concurrent.Callable
import java.util.concurrent.TimeUnit
import net.rallaro.ProxyHandler
import netcheck.ProbeRequest
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NetProbeTest {
    private val app: Application = RuntimeEnvironment.getApplication()

    @Test
    fun headProberAnswersWithTheReasonItCouldNotProbe() {
        // An empty host gives a null result and an exception stating the reason.
        val noHost = HeadProber(true).probe(ProbeRequest(app, ""))
        assertEquals("request host is null", noHost.exception!!.message)
        assertNull(noHost.result)

        val cm = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // A null active network info makes the shadow report the device as offline.
        shadowOf(cm).setActiveNetworkInfo(null)
        val offline = HeadProber(true).probe(ProbeRequest(app, "127.0.0.1"))
        assertEquals("Network is not available", offline.exception!!.message)
    }

    @Test
    fun proxyHandlerRunsTheHooksAroundTheNamedHandler() {
        val seen = mutableListOf<String>()
        val hook = { tag: String -> Hook { method, _ -> seen += "$tag:${method.name}" } }
        // The handler map is keyed by method name. call is Callable's only method, and the
        // handler's return value becomes the proxy's return value.
        val handlers = mapOf("call" to InvocationHandler { _, _, _ -> seen += "handler"; "done" })
        val proxy = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(Callable::class.java),
            ProxyHandler(Callable::class.java, handlers, hook("before"), hook("after"), listOf(hook("intercept")))) as Callable<*>

        assertEquals("done", proxy.call())
        // Expected order: the before hook, each interceptor, the named handler, then the after
        // hook.
        assertEquals(listOf("before:call", "intercept:call", "handler", "after:call"), seen)
    }

    @Test
    fun netDetectorAndDownloadHelperWorkAgainstALocalServer() {
        // 20,000 bytes cycling through 0 to 250, so a truncated or misordered download fails the
        // byte comparison.
        val payload = ByteArray(20_000) { (it % 251).toByte() }
        // Port 0 asks the system for any free loopback port, which is read back from
        // server.address.
        val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
        server.createContext("/file") { ex ->
            ex.sendResponseHeaders(200, payload.size.toLong())
            ex.responseBody.use { it.write(payload) }
        }
        server.start()
        try {
            val port = server.address.port
            assertEquals(NetDetector.Result.SUCCESS, NetDetector.tcpHandShakeMeasurement(InetAddress.getLoopbackAddress(), port).status)

            val target = File(app.cacheDir, "dl/file.bin")
            val progress = DownloadHelper.downloadFileObservable("http://127.0.0.1:$port/file", target.path)
                .toList().blockingGet()
            // Progress arrives as a list of integers whose last value is expected to be 100.
            assertEquals(100, progress.last())
            assertArrayEquals(payload, target.readBytes())
        } finally {
            server.stop(0)
        }
        // Nothing listens on the port once the server is gone.
        val closed = NetDetector.tcpHandShakeMeasurement(InetAddress.getLoopbackAddress(), server.address.port, 2000)
        assertEquals(NetDetector.Result.INNER_ERROR, closed.status)
    }
}
