/*
 * Robolectric test that ZuiBadgeProvider sets the launcher badge through a ContentProvider call. A
 * Launcher provider registered under authority com.android.badge records each call's method name
 * and its app_badge_count extra. The test sets a count of 7 and expects exactly one
 * setAppBadgeCount call carrying 7. It also expects com.zui.launcher to be the only supported
 * package.
 */
package app.badge

import android.app.Application
import android.content.ComponentName
import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.net.Uri
import android.os.Bundle
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ZuiBadgeProviderTest {
    /**
     * Only call records anything; the other ContentProvider members return null or 0 to satisfy
     * the abstract class.
     */
    class Launcher : ContentProvider() {
        val calls = mutableListOf<Pair<String, Int>>()
        override fun call(method: String, arg: String?, extras: Bundle?): Bundle? {
            // The !! makes a call without extras fail the test instead of being recorded.
            calls += method to extras!!.getInt("app_badge_count")
            return null
        }
        override fun onCreate() = true
        override fun query(u: Uri, p: Array<String>?, s: String?, a: Array<String>?, o: String?): Cursor? = null
        override fun getType(uri: Uri): String? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, s: String?, a: Array<String>?) = 0
        override fun update(uri: Uri, v: ContentValues?, s: String?, a: Array<String>?) = 0
    }

    @Test
    fun setsTheCountThroughTheZuiLauncherProvider() {
        val launcher = Robolectric.buildContentProvider(Launcher::class.java).create("com.android.badge").get()
        val context = RuntimeEnvironment.getApplication()
        val provider = ZuiBadgeProvider()
        provider.setBadgeCount(context, ComponentName(context, "Main"), 7)
        assertEquals(listOf("setAppBadgeCount" to 7), launcher.calls)
        assertEquals(listOf("com.zui.launcher"), provider.supportedPackages)
    }
}
