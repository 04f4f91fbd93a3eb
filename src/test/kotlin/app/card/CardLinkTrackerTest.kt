/*
 * Robolectric test that a card link click reaches Flutter through UbaChannelBridge. A
 * BridgeMessages subclass captures what is sent, the tracker is called once, and the single JSON
 * message is parsed. The params are checked for page, module, action and app id. The attributes
 * arrive as a JSON string nested inside the params.
 */
package app.card

import analytics.bridge.UbaChannelBridge
import android.app.Application
import bridge.BridgeMessages
import com.google.gson.JsonParser
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.lang.ref.WeakReference

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CardLinkTrackerTest {
    /**
     * The channel is cleared after the test so that later tests do not send into this capture.
     */
    @After
    fun tearDown() = UbaChannelBridge.setChannel(null)

    @Test
    fun cardLinkClickReachesTheFlutterAnalyticsChannel() {
        val sent = mutableListOf<Any>()
        val channel = object : BridgeMessages() {
            override fun send(message: Any, callback: Reply?) { sent.add(message) }
        }
        UbaChannelBridge.setChannel(WeakReference(channel))

        CardLinkTracker.trackCardLink("card-1", "redcity://open?x=1", null)

        val params = JsonParser.parseString(sent.single() as String).asJsonObject.getAsJsonObject("data").getAsJsonObject("params")
        assertEquals("card", params.get("pageKey").asString)
        assertEquals("card_link", params.get("moduleKey").asString)
        assertEquals("CLICK", params.get("action").asString)
        assertEquals(245, params.get("appId").asInt)
        // attributes is a string holding JSON, so it is parsed a second time.
        val attributes = JsonParser.parseString(params.get("attributes").asString).asJsonObject
        assertEquals("card-1", attributes.get("card_id").asString)
        assertEquals("redcity://open?x=1", attributes.get("link").asString)
        assertEquals("Mobile_Card", attributes.get("container").asString)
    }
}
