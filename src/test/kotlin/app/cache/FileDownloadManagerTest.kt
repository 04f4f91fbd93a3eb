/*
 * Robolectric tests of FileDownloadManager running over the native SDK. Before each test, Koin
 * starts with AppModule and initSdk points the database, download and log folders into the app's
 * files dir. The SdkClient from Koin is then initialised, and Koin is stopped after each test. One
 * test copies a local file: URI and checks the size, the content, progress ending at 1, the stored
 * status and the lookup by source. The other checks that an unreachable host and a reused task id
 * both give null.
 */
package app.cache

import android.app.Application
import android.content.Context
import app.config.AppInfo
import app.config.Endpoints
import app.config.LoggerConfig
import app.config.RequestConfig
import app.config.StorageConfig
import app.di.AppModule
import app.sdk.SdkClient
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
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import push.PushProto.DownloadProgress
import uniffi.sdk.initSdk
import java.io.File

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FileDownloadManagerTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    private val dir get() = context.filesDir.canonicalPath

    @Before
    fun setUp() {
        startKoin { androidContext(context); modules(AppModule.module) }
        // initSdk is awaited with runBlocking, so the SDK is ready before SdkClient.init is
        // called.
        runBlocking {
            initSdk("me", StorageConfig("$dir/db", "$dir/dl", null), null, LoggerConfig("t", null, "$dir/log", listOf()),
                RequestConfig("", Endpoints("http://127.0.0.1:1", "", "", ""), null))
        }
        GlobalContext.get().get<SdkClient>().init()
    }

    @After
    fun tearDown() = stopKoin()

    @Test
    fun downloadReportsProgressThenStatusAndLocalCopy() = runBlocking {
        // The file holds 200,000 bytes counting 0 to 255 and wrapping through toByte, and the test
        // expects more than one progress report for this size.
        val source = File(dir, "source.bin").apply { writeBytes(ByteArray(200_000) { it.toByte() }) }
        val manager = GlobalContext.get().get<FileDownloadManager>()
        val progress = mutableListOf<DownloadProgress>()

        val resp = manager.downloadFile("task-1", source.toURI().toString(), "$dir/out/copy.bin") { progress += it }

        assertEquals(200_000L, resp!!.size)
        assertTrue(File("$dir/out/copy.bin").readBytes().contentEquals(source.readBytes()))
        assertEquals(1f, progress.last().progress)
        assertTrue(progress.size > 1)
        val status = manager.getFileDownloadStatus("task-1")!!.downloadStatus
        assertEquals(2, status.status)
        // checkFileExist finds the download by its source URL and returns the path it was saved
        // to.
        assertEquals("$dir/out/copy.bin", manager.checkFileExist(source.toURI().toString())!!.localPath)
    }

    @Test
    fun failedAndDuplicateDownloadsGiveNull() = runBlocking {
        val manager = GlobalContext.get().get<FileDownloadManager>()

        // Only hosts on this machine are reached.
        assertNull(manager.downloadFile("task-2", "https://files.example/a.bin", "$dir/a.bin") {})
        assertEquals(3, manager.getFileDownloadStatus("task-2")!!.downloadStatus.status)
        // The same task id is not downloaded twice.
        assertNull(manager.downloadFile("task-2", File(dir).toURI().toString(), "$dir/b.bin") {})
        // The target file of the second request was never written, so the duplicate was refused
        // before any copy.
        assertTrue(!File("$dir/b.bin").exists())
    }
}
