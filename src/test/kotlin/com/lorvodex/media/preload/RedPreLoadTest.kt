/*
 * Exercises RedPreLoad on local files. One test caches a two-segment HLS playlist from a file: URL
 * and checks the events and cache size it reports. The other writes cache map files by hand to
 * check how getCachedSizeByJava reads cache_file_size.
 */
package com.lorvodex.media.preload

import android.app.Application
import android.os.Bundle
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.io.File

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RedPreLoadTest {
    private val app = RuntimeEnvironment.getApplication()
    private val root = File(app.cacheDir, "preload").path

    @Test
    fun openCachesAPlaylistAndReportsItsSegments() {
        val source = File(app.filesDir, "video/list.m3u8")
        source.parentFile!!.mkdirs()
        // The playlist has two #EXTINF entries, which is where hls_segment_count 2 comes from.
        source.writeText("#EXTM3U\n#EXTINF:4.0,\na.ts\n#EXTINF:4.0,\nb.ts\n")
        val events = mutableListOf<Pair<Int, Bundle?>>()
        val preLoad = RedPreLoad(app)
        // 1 shl 20 is 1,048,576.
        preLoad.global_init(app, root, 1 shl 20, 2, 1 shl 20, null)

        // No bundle: the open goes on with an empty one instead of failing.
        val url = "file://${source.path}"
        preLoad.open(url, root, 0L, RedPreLoad.DownloadEventListener { what, data, _, _ -> events += what to data }, null, "user")

        val report = events.single { it.first == RedPreLoad.PRELOAD_EVENT_REPORT }.second!!
        assertEquals(2, report.getInt("hls_segment_count"))
        assertEquals(root, report.getString("cache_file_dir"))
        assertTrue(events.any { it.first == RedPreLoad.PRELOAD_EVENT_IO_TRAFFIC })
        // The cached size equals the source's length, so the whole playlist was stored.
        assertEquals(source.length(), RedPreLoad.getCachedSizeByJava(root, url, true))
        assertTrue(preLoad.isFullyCached(root, url, true))
    }

    @Test
    fun cachedSizeReadsSizesBeyondIntAndRejectsMalformedOnes() {
        File(root).mkdirs()
        // The key "big" finds "big-map". 3,000,000,000 is above Int.MAX_VALUE (2,147,483,647), so
        // it only reads correctly as a Long.
        File(root, "big-map").writeText("url:x\ncache_file_size:3000000000\n")
        File(root, "bad-map").writeText("cache_file_size:12 MB\n")
        assertEquals(3_000_000_000L, RedPreLoad.getCachedSizeByJava(root, "big", false))
        // A value that is not a plain number gives 0.
        assertEquals(0L, RedPreLoad.getCachedSizeByJava(root, "bad", false))
    }
}
