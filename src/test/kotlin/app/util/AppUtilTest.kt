/*
 * Covers assorted app utilities against the Robolectric application: zipping a log folder, parsing
 * forwarded-message JSON and hashing, relative-time text, choosing the server host from a Flutter
 * preference, reading the network type from shadowed connectivity, and the deny path of the
 * permission rationale dialog. Each test builds its own state in the sandbox and asserts only on
 * what the utility returns or calls back.
 */
package app.util

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.widget.FrameLayout
import com.briravio.REDcity.redcity.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowNetworkCapabilities
import java.io.File
import java.util.zip.ZipFile

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AppUtilTest {
    /**
     * The application Robolectric creates for each test; its cacheDir is the sandbox folder for
     * the files below.
     */
    private val context: Context = RuntimeEnvironment.getApplication()

    @Test
    fun zipsTheLogFoldersWithTheirEmptyDirectories() {
        val logs = File(context.cacheDir, "logs").apply { mkdirs() }
        File(logs, "x.log").writeText("line")
        // An empty subfolder must still appear in the zip as its own entry ending in a slash.
        File(logs, "empty").mkdirs()
        // The out folder does not exist before the call, so zipFiles has to create the zip's
        // parent folder.
        val zip = File(context.cacheDir, "out/logs.zip")

        FileUtils.instance.zipFiles(zip, logs)

        val names = ZipFile(zip).use { z -> z.entries().toList().map { it.name }.sorted() }
        // Entry names start at the zipped folder's own name rather than at cacheDir; they are
        // sorted first because entry order is not part of the check.
        assertEquals(listOf("logs/", "logs/empty/", "logs/x.log"), names)
        FileUtils.deleteFile(zip.path)
        assertTrue(!zip.exists())
    }

    @Test
    fun forwardContentKeepsOnlyTheStringsAndSurvivesBadJson() {
        // Only the string elements of the JSON array are kept, so 1 and null are dropped.
        assertEquals(listOf("a", "b"), """["a", 1, "b", null]""".parseForwardMessageContent())
        // Text that is not JSON gives an empty list instead of an exception.
        assertEquals(emptyList<String>(), "not json".parseForwardMessageContent())
        // The 32-character lowercase hex MD5 digest of "abc".
        assertEquals("900150983cd24fb0d6963f7d28e17f72", "abc".md5())
    }

    @Test
    fun relativeTimeNamesYesterdayAndRefreshesAtItsEnd() {
        // One minute after yesterday's start, so the text is the word for yesterday followed by
        // 00:01.
        val yesterday = TimeUtils.getPeriodStartMillis(TimePeriod.YESTERDAY) + 60_000
        val (text, refresh) = TimeUtils.formatRelativeTime(context, yesterday)
        assertEquals("昨天 00:01", text)
        // The refresh value is the offset into yesterday plus 1 ms: 60,000 + 1 = 60,001.
        assertEquals(yesterday - TimeUtils.getPeriodStartMillis(TimePeriod.YESTERDAY) + 1, refresh)
    }

    @Test
    fun hostFollowsTheFlutterEnvironmentSetting() {
        // Stores 1 under the flutter-prefixed key in the preferences file the Flutter side uses;
        // with that value the "im" base URL must be the beta host.
        context.getSharedPreferences("FlutterSharedPreferences", Context.MODE_PRIVATE)
            .edit().putLong("flutter.envRadioKey", 1L).commit()
        assertEquals("https://im.beta.service.example", ServerEnvConfig.getBaseUrl(context, "im"))
        // The match must keep the path and query string and stop at the space, giving exactly one
        // URL.
        assertEquals(listOf("https://a.example/x?y=1"),
            ServerEnvConfig.urlRegex().findAll("see https://a.example/x?y=1 now").map { it.value }.toList())
    }

    @Test
    fun networkTypeReadsTheTransportAndNeedsPhoneStateForCellular() {
        val cm = context.getSystemService(ConnectivityManager::class.java)!!
        val caps = ShadowNetworkCapabilities.newInstance()
        shadowOf(caps).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        // Capabilities holding only the Wi-Fi transport are attached to the active network, which
        // getNetworkType reads.
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, caps)
        assertEquals(NetworkType.WIFI, NetworkInfoHelper.getNetworkType(context))

        val cellular = ShadowNetworkCapabilities.newInstance()
        shadowOf(cellular).addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR)
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, cellular)
        // No phone-state permission is granted here, and the cellular transport gives
        // CELLULAR_UNKNOWN rather than a specific cellular type.
        assertEquals(NetworkType.CELLULAR_UNKNOWN, NetworkInfoHelper.getNetworkType(context))
    }

    @Test
    fun deniedPermissionsReachTheCallbackAfterTheRationaleDialog() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val perms = listOf(Manifest.permission.RECORD_AUDIO)
        // RECORD_AUDIO is not granted in a fresh Robolectric app, so the check must report that
        // not all are granted.
        assertTrue(!PermissionDialogUtil.checkPermissions(activity, perms).allGranted)
        var denied: List<String>? = null
        PermissionDialogUtil.instance.requestPermissions(activity, perms, object : PermissionDialogUtil.PermissionCallback {
            override fun onPermissionsGranted() {}
            override fun onPermissionsDenied(deniedPermissions: List<String>) { denied = deniedPermissions }
        })
        // Clicking the dialog's negative button takes the deny path: the callback must receive the
        // whole requested list as denied.
        ShadowDialog.getLatestDialog().findViewById<FrameLayout>(R.id.layout_negative)!!.performClick()
        assertEquals(perms, denied)
    }
}
