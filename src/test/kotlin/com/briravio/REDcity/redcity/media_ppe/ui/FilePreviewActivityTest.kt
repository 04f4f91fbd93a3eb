/*
 * Drives FilePreviewActivity under Robolectric, with Koin and the SDK started first. Each preview
 * opens the way the app opens it: MediaActivityLauncher.previewFile starts it from a plain host
 * activity, and the intent that activity recorded builds the activity under test. The test walks
 * three cases in turn. A file: URL is copied into externalCacheDir and handed to a viewer. A name
 * already in the cache opens directly. A name with a parent-directory segment opens nothing.
 */
package com.briravio.REDcity.redcity.media_ppe.ui

import android.app.Application
import android.content.Intent
import android.os.Looper
import app.cache.MediaActivityLauncher
import app.config.Endpoints
import app.config.LoggerConfig
import app.config.RequestConfig
import app.config.StorageConfig
import app.di.AppModule
import app.sdk.SdkClient
import com.briravio.REDcity.redcity.R
import com.briravio.REDcity.redcity.media_ppe.widget.ProgressButton
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.GlobalContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import uniffi.sdk.initSdk
import java.io.File

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FilePreviewActivityTest {
    private val context: Application = RuntimeEnvironment.getApplication()
    private val dir get() = context.filesDir.canonicalPath

    @Before
    fun setUp() {
        // Koin is started first because SdkClient is resolved from GlobalContext further down.
        startKoin { androidContext(context); modules(AppModule.module) }
        runBlocking {
            initSdk("me", StorageConfig("$dir/db", "$dir/dl", null), null, LoggerConfig("t", null, "$dir/log", listOf()),
                RequestConfig("", Endpoints("http://127.0.0.1:1", "", "", ""), null))
        }
        GlobalContext.get().get<SdkClient>().init()
    }

    @After
    fun tearDown() = stopKoin()

    private fun open(url: String, name: String): FilePreviewActivity {
        val host = Robolectric.buildActivity(android.app.Activity::class.java).setup().get()
        // The same 50_000L goes with every file, which is the byte count of report.pdf. The last
        // argument is the text after the last dot, so "../evil.txt" gives "txt".
        MediaActivityLauncher.previewFile(host, url, name, 50_000L, name.substringAfterLast('.'))
        return Robolectric.buildActivity(FilePreviewActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
    }

    @Test
    fun downloadsThenOpensAndCachedFilesOpenDirectly() {
        val source = File(dir, "report.pdf").apply { writeBytes(ByteArray(50_000) { it.toByte() }) }
        val activity = open(source.toURI().toString(), "report.pdf")
        val button = activity.findViewById<ProgressButton>(R.id.actionButton)!!
        assertEquals(ProgressButton.State.UN_DOWNLOADED, button.state)

        button.performClick()
        // The copy finishes off the main thread. This loop idles the main looper every 5 ms until
        // the activity starts a viewer or 10 seconds pass.
        val end = System.currentTimeMillis() + 10_000
        while (shadowOf(activity).peekNextStartedActivity() == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }

        val view = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, view.action)
        assertEquals("com.briravio.REDcity.redcity.fileprovider", view.data!!.authority)
        assertTrue(File(context.externalCacheDir, "report.pdf").readBytes().contentEquals(source.readBytes()))
        assertEquals(ProgressButton.State.DOWNLOADED, button.state)

        // (FileProvider keeps its roots per process, so the cached-file cases share this test.)
        File(context.externalCacheDir, "cached.txt").writeText("cached")
        // The URL points at no file, so DOWNLOADED can only come from cached.txt already sitting
        // in externalCacheDir.
        val cached = open("file:///nowhere/cached.txt", "cached.txt")
        val cachedButton = cached.findViewById<ProgressButton>(R.id.actionButton)!!
        assertEquals(ProgressButton.State.DOWNLOADED, cachedButton.state)
        cachedButton.performClick()
        // This is asserted without idling the looper, so a click on a cached file starts the
        // viewer at once.
        assertEquals(Intent.ACTION_VIEW, shadowOf(cached).nextStartedActivity.action)

        val evil = File(dir, "evil.txt").apply { writeText("x") }
        val escaping = open(evil.toURI().toString(), "../evil.txt")
        escaping.findViewById<ProgressButton>(R.id.actionButton)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(shadowOf(escaping).nextStartedActivity)
        // Joining externalCacheDir with "../evil.txt" would land beside the cache dir, and this
        // checks that nothing was written there.
        assertTrue(!File(context.externalCacheDir!!.parentFile, "evil.txt").exists())
    }
}
