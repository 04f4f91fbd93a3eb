/*
 * Checks that negative feedback counts only once the estimator has produced a result. The test
 * loads and initialises the native library and sends feedback before any signal update, which is
 * expected to leave the score at 100. It then sends the feedback again and expects the score
 * inside a window of 10 to be 90.
 */
package com.lorvodex.rednqe

import android.app.Application
import com.lorvodex.redplayercore.MediaPlayerSoLoader
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RedNQEUtilsTest {
    @Test
    fun feedbackReachesTheEstimatorOnlyOnceItReportedAResult() {
        MediaPlayerSoLoader.sLocalLibLoader.loadLibrary(null, "rednqe")
        RedNQEUtils.initNQEJni()
        val feedback = RedNQEUtils.FeedBack().apply { type = RedNQEUtils.FeedBackType.PLAYER_BUFFERING }

        RedNQEUtils.sendNegativeFeedBack(feedback)
        RedNQEUtils.updateCurrentNetworkSignalJni("WIFI", "", 4, -50)
        assertEquals(100, RedNQEUtils.latestResult.score)
        assertEquals(RedNQEUtils.NetworkLevel.EXCELENT, RedNQEUtils.latestResult.level)

        RedNQEUtils.sendNegativeFeedBack(feedback)
        assertEquals(90, RedNQEUtils.getNQEResultInsideTimeWindowJni(10).score)
        // Has no assertion, so the test only needs this call to return without throwing.
        RedNQEUtils.apmCallback(object : RedNQEUtils.ApmEvent() {})
    }
}
