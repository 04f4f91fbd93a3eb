package messaging

import android.app.Activity
import android.app.Application
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import org.junit.Assert.assertEquals
import org.robolectric.Shadows.shadowOf
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FlutterRouteViewTest {
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    private val routeView = FlutterRouteView(activity, mapOf("chatId" to "c1"))

    private fun send(message: Map<String, Any?>): List<Any?> {
        val replies = mutableListOf<Any?>()
        routeView.onMessage(message) { replies += it }
        return replies
    }

    @Test
    fun dispatchesByMessageTypeWithTheRouteParameters() {
        val replies = send(mapOf("messageType" to "subFlutterAppInitialParamsEvent"))

        assertEquals(listOf("""{"messageType":"eventMessageType","params":{"chatId":"c1"}}"""), replies)
    }

    @Test
    fun eventMessagesGoOnToTheHandlerOfTheirEventType() {
        val replies = send(mapOf("messageType" to "eventMessageType", "data" to mapOf("eventType" to "subFlutterAppInitialParamsEvent")))

        assertEquals(listOf("""{"messageType":"eventMessageType","params":{"chatId":"c1"}}"""), replies)
    }

    @Test
    fun getLocationAnswersWithTheDeviceFix() {
        val fix = Location(LocationManager.GPS_PROVIDER).apply { latitude = 31.23; longitude = 121.47 }
        shadowOf(activity.getSystemService(LocationManager::class.java)).simulateLocation(fix)

        val replies = send(mapOf("messageType" to "getLocation", "data" to mapOf("params" to emptyMap<String, Any>())))
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(listOf("""{"messageType":"getLocation","params":{"latitude":31.23,"longitude":121.47}}"""), replies)
    }

    @Test
    fun aTypeWithoutHandlerIsAnsweredWithNull() {
        assertEquals(listOf(null), send(mapOf("messageType" to "noSuchType")))
    }
}
