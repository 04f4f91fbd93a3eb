/*
 * Runs MediaPreviewActivity against a local HTTP server and an SDK initialized under the app's
 * files directory. The test opens the preview on a remote image and a local file, then waits for
 * the index label and the original-image label. It taps the latter to download the original, then
 * removes the local item through EmojiStore and confirms the dialog that follows. The server
 * answers every path with the same 30,000 bytes, so the saved file can be compared with them byte
 * for byte.
 */
package app.media

import android.app.Activity
import android.app.Application
import android.os.Looper
import android.widget.TextView
import app.cache.MediaActivityLauncher
import app.chat.adapter.EmojiStore
import app.config.Endpoints
import app.config.LoggerConfig
import app.config.RequestConfig
import app.config.StorageConfig
import app.di.AppModule
import app.media.model.MediaBeanExtra
import app.media.model.MediaFile
import app.sdk.SdkClient
import com.briravio.REDcity.redcity.R
import com.briravio.REDcity.redcity.media_ppe.ui.MediaPreviewActivity
import com.github.piasy.biv.BigImageViewer
import com.github.piasy.biv.loader.fresco.FrescoImageLoader
import com.google.gson.Gson
import com.sun.net.httpserver.HttpServer
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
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
import org.robolectric.shadows.ShadowDialog
import uniffi.sdk.initSdk
import java.io.File
import java.net.InetSocketAddress
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MediaPreviewFragment2Test {
    private val context: Application = RuntimeEnvironment.getApplication()
    /**
     * Read on each access. The SDK's database, download and log folders all sit under it.
     */
    private val dir get() = context.filesDir.canonicalPath
    private val picture = ByteArray(30_000) { (it % 251).toByte() }
    /**
     * Port 0 lets the system pick a free port. The actual port is read from server.address when
     * the image URL is built.
     */
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        createContext("/") { ex -> ex.sendResponseHeaders(200, picture.size.toLong()); ex.responseBody.use { it.write(picture) } }
        start()
    }

    @Before
    fun setUp() {
        // SdkClient is fetched from Koin below, so Koin is started before the SDK is set up and
        // the client is taken.
        startKoin { androidContext(context); modules(AppModule.module) }
        runBlocking {
            initSdk("me", StorageConfig("$dir/db", "$dir/dl", null), null, LoggerConfig("t", null, "$dir/log", listOf()),
                RequestConfig("", Endpoints("http://127.0.0.1:1", "", "", ""), null))
        }
        GlobalContext.get().get<SdkClient>().init()
        BigImageViewer.initialize(FrescoImageLoader.with(context))
    }

    @After
    fun tearDown() {
        stopKoin()
        // Each test instance creates its own server, so the server is stopped after each test.
        server.stop(0)
    }

    /**
     * Advances the main looper in 20 ms steps, with 5 ms sleeps between them, until the condition
     * holds or 5 s pass. It does not fail by itself, so callers assert afterwards.
     */
    private fun idle(until: () -> Boolean) {
        val end = System.currentTimeMillis() + 5_000
        do {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(5)
        } while (!until() && System.currentTimeMillis() < end)
    }

    @Test
    fun downloadsTheOriginalWithProgressAndDropsDeletedItems() {
        // The remote item's path is an http URL on the local server. Its extra JSON carries
        // uuid-1, which later names the downloaded file.
        val remote = MediaFile("http://127.0.0.1:${server.address.port}/origin.jpg", "origin.jpg", "image/jpeg", 30_000L, 64, 48,
            "jpg", Gson().toJson(MediaBeanExtra("uuid-1")))
        // The local item holds the same bytes in a real file.
        val local = MediaFile(File(dir, "local.jpg").apply { writeBytes(picture) }.path, "local.jpg", "image/jpeg", 30_000L, 64, 48, "jpg")
        val beans = arrayListOf(remote, local)
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        MediaActivityLauncher.startMediaPreview(host, beans, remote)
        // The viewer is built from the intent the host tried to start.
        val viewer = Robolectric.buildActivity(MediaPreviewActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        val index = viewer.findViewById<TextView>(R.id.pager_name_text)!!
        val original = viewer.findViewById<TextView>(R.id.pager_count_text)!!
        // The label follows the SDK's answer about the original, on its own thread.
        idle { index.text.isNotEmpty() && original.text.toString() == "查看原图" }
        // The remote item is the first of two, shown as 1/2.
        assertEquals("1/2", index.text.toString())
        assertEquals("查看原图", original.text.toString())

        original.performClick()
        // Downloading replaces the bean's path with the saved file, which makes isRemote false.
        idle { !beans[0].isRemote }
        // The file is saved in the external cache directory, named by the uuid plus the jpg
        // extension: uuid-1.jpg.
        val saved = File(context.externalCacheDir, "uuid-1.jpg")
        assertEquals(saved.path, beans[0].path)
        assertTrue(saved.readBytes().contentEquals(picture))

        // Putting the local bean into EmojiStore's store removes it from the preview's list and
        // brings up a dialog.
        EmojiStore.instance.store.value = setOf(beans[1])
        idle { true }
        assertEquals(1, beans.size)
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        dialog.findViewById<TextView>(R.id.dialog_confirm)!!.performClick()
        assertTrue(!viewer.isFinishing)
    }
}
