/*
 * Checks that a black-listed host beats a white-listed scheme and that schemes outside the white
 * list are refused. It also checks that a URL with no host, such as about:blank, is accepted
 * through its scheme without failing, and that toMap and fromMap round-trip the black list.
 */
package com.valdetec.flutter_inappwebview_android.types

import android.app.Application
import android.net.Uri
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class UrlInterceptConfigTest {
    @Test
    fun blackListsWinOverWhiteListsAndHostlessUrlsDoNotCrash() {
        val config = UrlInterceptConfig.fromMap(mapOf(
            "blackHost" to listOf("ads."), "whiteScheme" to listOf("https", "about")))
        assertTrue(config.canHandle("", Uri.parse("https://example.com/a")))
        // The https scheme is white-listed, so only the ads. host entry can refuse this URL.
        assertFalse(config.canHandle("", Uri.parse("https://ads.example.com/a")))
        assertFalse(config.canHandle("", Uri.parse("http://example.com/a")))
        assertTrue(config.canHandle("", Uri.parse("about:blank")))
        assertEquals(listOf("ads."), UrlInterceptConfig.fromMap(config.toMap()).toMap()["blackHost"])
    }
}
