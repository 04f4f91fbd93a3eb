/*
 * Checks that Logger calls reach the xylog.log file once AppLogger is set up for file output at
 * INFO. Debug lines are dropped, info lines carry the level and the APP- prefixed tag, and a
 * cause's exception class and message are written. The second test starts AppLogger twice, with
 * the encrypt flag false and then true, and expects lines from both runs in the file found.
 */
package logging

import app.util.Logger
import com.lorvodex.xhs.xylog.XyLog
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import android.app.Application
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LoggerTest {
    @Test
    fun loggerCallsReachTheXyLogFile() {
        val app = RuntimeEnvironment.getApplication()
        AppLogger.init(AppLogger.LogConfig.create(app).setEnabled(true).setLogToFile(true).setLevel(LogLevel.INFO))
        Logger.logDebug("Test", "below the level")
        Logger.logInfo("Test", "hello file")
        Logger.logErrorWithCause("Test", "failed", IllegalStateException("boom"))

        // Waits until the cause text is present before reading the whole file.
        val file = waitForLog { it.contains("boom") }
        val text = file.readText()
        assertTrue(text.contains("I ["))
        assertTrue(text.contains("APP-Test: hello file"))
        assertTrue(text.contains("java.lang.IllegalStateException: boom"))
        assertTrue(!text.contains("below the level"))
    }

    @Test
    fun aSecondStartAskingForTheOtherWriterKeepsTheFirstWriter() {
        val app = RuntimeEnvironment.getApplication()
        for (pool in listOf(false, true)) {
            AppLogger.init(AppLogger.LogConfig.create(app).setEnabled(true).setLogToFile(true).setLevel(LogLevel.INFO).apply { encrypt = pool })
            Logger.logInfo("Test", "thread pool asked: $pool")
        }
        waitForLog { it.contains("thread pool asked: false") && it.contains("thread pool asked: true") }
    }

    /**
     * Polls up to 100 times at 50 ms, about five seconds, walking XyLog.logDir for the first file
     * named xylog.log. It returns that file once done accepts its text, and a null logDir counts
     * as not found.
     */
    private fun waitForLog(done: (String) -> Boolean): File {
        repeat(100) {
            val file = XyLog.logDir?.walk()?.firstOrNull { it.name == "xylog.log" }
            if (file != null && done(file.readText())) return file
            Thread.sleep(50)
        }
        throw AssertionError("no log file under ${XyLog.logDir}")
    }
}
