/*
 * Opens RCMapActivity the way an openLocation message does. FlutterRouteView on a plain host
 * activity starts an intent, and the test builds the map activity from that same intent. It waits
 * for the toast about the failed address lookup, then simulates a GPS fix. It taps the pin button
 * and looks for the fix among all the texts under mapContainer.
 */
package com.briravio.REDcity.redcity.map

import android.app.Activity
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import android.view.View
import com.briravio.REDcity.redcity.R
import messaging.FlutterRouteView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import android.widget.TextView
import org.junit.After
import org.koin.core.context.stopKoin

@RunWith(RobolectricTestRunner::class)
class RCMapActivityTest {
    // The app starts Koin before any Flutter page; FlutterRouteView's handlers take their services from it.

    @After
    fun tearDown() = stopKoin()

    @Test
    fun openLocationOpensTheMapAndThePinShowsWhereTheUserIs() {
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        FlutterRouteView(host).onMessage(
            mapOf("messageType" to "openLocation", "data" to mapOf("params" to mapOf("latitude" to 31.24, "longitude" to 121.49))),
        ) {}
        // Robolectric records the started intent instead of launching it, so the map activity is
        // built from it by hand.
        val intent = shadowOf(host).nextStartedActivity
        assertEquals(RCMapActivity::class.java.name, intent.component?.className)

        val map = Robolectric.buildActivity(RCMapActivity::class.java, intent).setup().get()
        // Polls up to 100 times, 20 ms apart, about 2 seconds, until some toast appears.
        repeat(100) { if (ShadowToast.getTextOfLatestToast() == null) { Thread.sleep(20); shadowOf(Looper.getMainLooper()).idle() } }

        // No geocoder result here: the lookup fails, so the destination panel stays hidden.
        assertEquals("未找到该位置的地址", ShadowToast.getTextOfLatestToast())
        // With no address found, infoLayout stays GONE.
        assertEquals(View.GONE, map.findViewById<View>(R.id.infoLayout).visibility)

        // The fix has to be in place before the pin tap, which reads the user's location.
        shadowOf(map.getSystemService(LocationManager::class.java))
            .simulateLocation(Location(LocationManager.GPS_PROVIDER).apply { latitude = 31.2; longitude = 121.4 })
        map.findViewById<View>(R.id.pinButton).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // "31.2,121.4" is the simulated latitude and longitude joined by a comma.
        assertTrue(texts(map.findViewById(R.id.mapContainer)).contains("my location: 31.2,121.4"))
    }

    /**
     * Walks the tree depth first and joins the text of every TextView, each followed by a newline.
     * contains can then find a label at any depth.
     */
    private fun texts(view: View): String = when (view) {
        is TextView -> view.text.toString() + "\n"
        is android.view.ViewGroup -> (0 until view.childCount).joinToString("") { texts(view.getChildAt(it)) }
        else -> ""
    }
}
