/*
 * Wires one push stack per construction and tears it down in close. The Retrofit built here is
 * stored as Skynet's "edith" client, in BatmanApi and, through the callback, in BatmanPushManager.
 * All of these are static holders, so each new bed replaces the last one's wiring. HostCallback
 * records jumps and channel types and answers every account query with user u42. Tests poll with
 * await and read what the server saw with callsTo.
 */
package com.lorvodex.batman

import android.app.Application
import android.content.Context
import android.os.Looper
import com.lorvodex.batman.api.IBatmanPushCallback
import com.lorvodex.batman.bean.BatmanAccountInfo
import com.lorvodex.batman.bean.BatmanJumpData
import com.lorvodex.batman.bean.PushType
import com.lorvodex.batman.net.BatmanApi
import com.lorvodex.batman.net.EdithServerErrorChecker
import com.lorvodex.batman.notification.NotificationUtils
import com.lorvodex.skynet.Skynet
import com.lorvodex.skynet.client.ArgumentsLoader
import com.lorvodex.skynet.client.XYOkHttpClientBuilder
import com.lorvodex.skynet.client.XYRetrofit
import com.lorvodex.skynet.client.XYRetrofitBuilder
import com.lorvodex.skynet.error.ErrorHandler
import com.lorvodex.skynet.gateway.edith.XYEdithCallAdapterFactory
import com.lorvodex.skynet.gateway.edith.XYEdithJsonConverterFactory
import com.lorvodex.batman.app.AppContext
import com.briravio.REDcity.redcity.SkynetErrorHandler
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import pushserver.PushServer
import storage.kv.KeyValueStore

/** The push stack as the app wires it: the "edith" Skynet client (with the app's error handler) on the local push server, a host callback. */
class PushTestBed(errorHandler: ErrorHandler = SkynetErrorHandler(RuntimeEnvironment.getApplication())) {
    val app: Application = RuntimeEnvironment.getApplication()
    val server: PushServer = PushServer(0).start()
    val errors = mutableListOf<Throwable>()
    val callback = HostCallback()
    val retrofit: XYRetrofit

    init {
        // The store and the app context are set up before the client is built and before any push
        // code runs.
        KeyValueStore.init(app, true)
        AppContext.initApp(app)
        // A fixed device id, language, version and platform keep the client's arguments the same
        // on any machine.
        val client = XYOkHttpClientBuilder().argumentsLoader(ArgumentsLoader().apply {
            deviceId = "dev-1"; languageCode = "zh"; versionName = "1.0"; platform = "android"
        }).userAgent("").build()
        val builder = XYRetrofitBuilder().baseUrl(server.baseUrl())
            .addCallAdapterFactory(XYEdithCallAdapterFactory())
            .addConverterFactory(XYEdithJsonConverterFactory())
            .supportSpecialGsonConvert(true)
            .addGsonRespInterceptor(EdithServerErrorChecker())
            .callFactory(client)
        retrofit = builder.errorHandler(errorHandler).build()
        Skynet.putXYRetrofit("edith", retrofit)
        BatmanApi.mClientRetrofit = retrofit
        BatmanPushManager.mChannelCreateCallback = callback
    }

    fun close() = server.stop()

    /** Runs the main looper until [done] holds (work hops between Skynet's threads and the main thread). */
    fun await(done: () -> Boolean) {
        // After ten seconds, check fails and lists the paths the server has seen, which shows
        // which call never came.
        val end = System.currentTimeMillis() + 10_000
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out; calls: ${server.calls.map { it.path }}" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    /**
     * Locks server.calls while filtering and hands back a new list, so a test never iterates the
     * server's own list.
     */
    fun callsTo(path: String) = synchronized(server.calls) { server.calls.filter { it.path == path } }

    class HostCallback : IBatmanPushCallback {
        val jumps = mutableListOf<BatmanJumpData?>()
        val channels = mutableListOf<PushType?>()
        /**
         * Reads back the client stored under "edith" in init.
         */
        override fun getRetrofit(): XYRetrofit = Skynet.getXYRetrofit("edith")
        override fun getAccountInfo(status: String) = BatmanAccountInfo("u42", true)
        override fun createPushChannel(context: Context, type: PushType?) {
            channels += type
            // Each requested channel creates the same channel id, "138132".
            NotificationUtils.createChannel(context, "消息通知", "138132", vibrationEnable = true)
        }
        override fun jumpToTargetPage(context: Context?, data: BatmanJumpData?) {
            jumps += data
        }
        override fun isPad() = false
    }
}
