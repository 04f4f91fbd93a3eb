/*
 * Robolectric test that drives the APM Flutter plugin the way Dart would. It attaches the plugin
 * to a BinaryMessenger and sends initApmLite and then two track calls on the apm_flutter channel.
 * It then reads the tracker's events.jsonl file, one JSON object per line. It checks that the
 * events keep their order, carry the userId from the stored session JSON, store attribute values
 * as strings, and record the network type that was active at each track call.
 */
package apm.flutter

import android.app.Application
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkInfo
import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.MethodCall
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowNetworkInfo
import org.robolectric.util.ReflectionHelpers
import java.io.File

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ApmFlutterPluginTest {
    @Test
    fun dartInitAndTrackReachTheTrackerWithTheSessionUser() {
        val app = RuntimeEnvironment.getApplication()
        // The session JSON is stored under a "flutter."-prefixed key in FlutterSharedPreferences,
        // and the test expects the plugin to take userId u42 from it.
        app.getSharedPreferences("FlutterSharedPreferences", Context.MODE_PRIVATE).edit()
            .putString("flutter.sessionEdithUser", """{"userId":"u42"}""").apply()
        val connectivity = shadowOf(app.getSystemService(ConnectivityManager::class.java))
        val messenger = BinaryMessenger()
        ApmFlutterPlugin().onAttachedToEngine(FlutterPlugin.FlutterPluginBinding(app, messenger))

        messenger.fromDart("apm_flutter", MethodCall("initApmLite", null)) {}
        // The active network is changed between the two track calls, so each event must record the
        // type current when it was tracked: WIFI, then MOBILE.
        connectivity.setActiveNetworkInfo(network(ConnectivityManager.TYPE_WIFI))
        messenger.fromDart("apm_flutter", MethodCall("track", mapOf("eventName" to "open", "count" to 3, "x" to null))) {}
        connectivity.setActiveNetworkInfo(network(ConnectivityManager.TYPE_MOBILE))
        messenger.fromDart("apm_flutter", MethodCall("track", mapOf("eventName" to "close"))) {}

        val events = File(app.filesDir, "apm_tracker/events.jsonl").readLines().map(::JSONObject)
        assertEquals(listOf("open", "close"), events.map { it.getString("eventName") })
        assertEquals("u42", events[0].getString("userId"))
        // The Int 3 is stored as the string "3", and eventName is not copied into attributes even
        // though it was sent in the same map.
        assertEquals("3", events[0].getJSONObject("attributes").getString("count"))
        assertFalse(events[0].getJSONObject("attributes").has("eventName"))
        assertEquals(listOf("WIFI", "MOBILE"), events.map { it.getString("networkType") })
    }

    /**
     * Builds a connected NetworkInfo of the given type and sets mTypeName by reflection, so its
     * type name reads WIFI or MOBILE as the assertions expect.
     */
    private fun network(type: Int): NetworkInfo =
        ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, type, 0, true, NetworkInfo.State.CONNECTED).also {
            ReflectionHelpers.setField(it, "mTypeName", if (type == ConnectivityManager.TYPE_WIFI) "WIFI" else "MOBILE")
        }
}
