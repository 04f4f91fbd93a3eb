/*
 * Bridges the Flutter method channel "apm_flutter" to the TrackerManager APM library. On attach it
 * keeps the application context, opens the preferences file that Flutter's shared_preferences
 * plugin writes, and registers itself as the channel handler. "initApmLite" configures
 * TrackerManager with app and device details and with a callback that reads launch id, user id and
 * foreground state from those preferences each time it is asked. "track" turns the Dart argument
 * map into an event for TrackerManager. Attach must run first, since both calls read the context
 * and preferences it sets.
 */
package apm.flutter

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import android.os.Build
import com.lorvodex.android.apm_core.AppState
import com.lorvodex.android.apm_core.TrackerConfig
import com.lorvodex.android.apm_core.TrackerDataEnv
import com.lorvodex.android.apm_core.TrackerEventDetail
import com.lorvodex.android.apm_core.TrackerLog
import com.lorvodex.android.apm_core.TrackerManager
import com.lorvodex.android.apm_core.TrackerNetworkType
import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import io.flutter.plugin.common.MethodChannel.MethodCallHandler
import io.flutter.plugin.common.MethodChannel.Result
import io.sentry.android.core.SentryLogcatAdapter
import org.json.JSONObject
import java.util.UUID

/** ApmFlutterPlugin */
class ApmFlutterPlugin : FlutterPlugin, MethodCallHandler {

    /**
     * Set in onAttachedToEngine; onDetachedFromEngine reads it, so a detach without a prior attach
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var channel: MethodChannel
    private lateinit var appContext: Context
    /**
     * Filled on attach; the callback's `!!` reads would throw if a callback ran while this was
     * still null.
     */
    private var sharedPreferences: SharedPreferences? = null

    private val cityKey = "redCity"
    /**
     * A random UUID made once per plugin instance, reported as the instance id and not as the
     * session id.
     */
    private val sessionId = UUID.randomUUID().toString()
    /**
     * The shared_preferences plugin stores Dart values in this file under keys prefixed with
     * "flutter.", which is why every key read below carries that prefix.
     */
    private val prefsName = "FlutterSharedPreferences"
    private var logTag = "APMLog"

    override fun onAttachedToEngine(flutterPluginBinding: FlutterPlugin.FlutterPluginBinding) {
        appContext = flutterPluginBinding.applicationContext
        sharedPreferences = appContext.getSharedPreferences(prefsName, Context.MODE_PRIVATE)

        // The name has to match the channel name used on the Dart side, or calls never reach this
        // handler.
        channel = MethodChannel(flutterPluginBinding.binaryMessenger, "apm_flutter")
        channel.setMethodCallHandler(this)
    }

    override fun onMethodCall(call: MethodCall, result: Result) {
        when {
            call.method == "initApmLite" -> {
                // The cast holds only when the binding's application context is an Application;
                // otherwise it throws ClassCastException.
                val ctx = appContext as Application
                TrackerManager.getInstance().init(
                        ctx,
                        TrackerConfig.Builder.newBuilder()
                                .appName(cityKey)
                                .enabled(true)
                                .dataEnv(TrackerDataEnv.PROD)
                                .uploadEnabled(true)
                                .versionName(DeviceInfoHelper.getVersionName(appContext))
                                .versionCode(DeviceInfoHelper.getVersionCode(appContext))
                                .abi("arm64-v8a")
                                .cpuArch(DeviceInfoHelper.safeGet { System.getProperty("os.arch") })
                                .businessName("city")
                                .deviceId(DeviceInfoHelper.getAndroidId(ctx.contentResolver))
                                .brand(Build.BRAND)
                                .model(Build.MODEL)
                                .sdkInt(android.os.Build.VERSION.SDK_INT)
                                .osCodename(android.os.Build.VERSION.CODENAME)
                                .callback(object : TrackerConfig.Callback {
                                    // Ignores the sample rate and always reports a hit, so every
                                    // event is kept; the log line records that.
                                    override fun shouldSample(
                                        traceId: String?,
                                        eventName: String,
                                        envCode: String?,
                                        sample: Double
                                    ): Boolean {
                                        TrackerLog.log("采样信息 name=%s sample=%s isHit=%s", eventName, sample, true)
                                        return true
                                    }

                                    // Session id and launch id both come from "flutter.LaunchId",
                                    // read fresh on each call; a missing key yields "".
                                    override fun getSessionId(): String {
                                        return sharedPreferences?.getString("flutter.LaunchId", "")!!
                                    }

                                    override fun getInstanceId(): String {
                                        return this@ApmFlutterPlugin.sessionId
                                    }

                                    override fun getChannel(): String {
                                        return ""
                                    }

                                    override fun getExtraInfo(): String {
                                        return ""
                                    }

                                    override fun getLaunchId(): String {
                                        return sharedPreferences?.getString("flutter.LaunchId", "")!!
                                    }

                                    override fun getNetworkType(): TrackerNetworkType {
                                        return DeviceInfoHelper.getNetworkType(appContext)
                                    }

                                    override fun getUserToken(): String {
                                        return ""
                                    }

                                    // userId comes from a JSON string stored under
                                    // flutter.sessionEdithUser. A missing key, invalid JSON or a
                                    // missing userId field throws. The exception message is then
                                    // logged and an empty id is returned.
                                    override fun getUserId(): String {
                                        return try {
                                            val json =
                                                sharedPreferences?.getString(
                                                    "flutter.sessionEdithUser",
                                                    ""
                                                )
                                            JSONObject(json).getString("userId")
                                        } catch (e: Exception) {
                                            e.message?.let {
                                                SentryLogcatAdapter.e(logTag, it)
                                            }
                                            ""
                                        }
                                    }

                                    override fun getAppState(): AppState {
                                        // A missing "flutter.isForeground" key counts as
                                        // foreground.
                                        return if (sharedPreferences?.getBoolean("flutter.isForeground", true)!!) AppState.FOREGROUND else AppState.BACKGROUND
                                    }
                                })
                )
                result.success(null)
            }
            call.method == "track" -> {
                // Unchecked cast: arguments that are not a map throw here and the event is
                // dropped.
                val map = call.arguments as Map<String, Any>

                // A missing or non-string eventName throws before any event is built.
                val eventName = map["eventName"] as String
                val eventBuilder =
                    TrackerEventDetail.Builder.newBuilder()
                        .eventName(eventName)
                        .sampleRate(1.0)
                // Every entry except eventName that has a non-empty key and a non-null value
                // becomes a string attribute; {"eventName":"open","page":"home","count":3} gives
                // attributes page=home and count=3.
                if (map.isNotEmpty()) {
                    map.keys.forEach {
                        if (!it.isNullOrEmpty() && map[it] != null) {
                            if (it != "eventName") {
                                eventBuilder.addAttribute(it.toString(), map[it].toString())
                            }
                        }
                    }
                }
                TrackerManager.getInstance().track(eventBuilder)
                result.success(null)
            }
            else -> result.notImplemented()
        }
    }

    /**
     * Only unregisters the handler; the tracker configuration from initApmLite is left as it is.
     */
    override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        channel.setMethodCallHandler(null)
    }
}
