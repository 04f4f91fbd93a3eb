package start

import com.lorvodex.xhs.xylog.XyLog
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.experimental.LazyApplication
import java.io.File
import xcrash.XCrash

/**
 * The start command's entry (see the README): starts the app from its manifest under Robolectric and
 * runs the script named by -Dstart.script ("-" for standard input), writing screens and the app's logs
 * to -Dstart.out. The script's leading "device" steps run before the app starts; a crash of the app's
 * process ends the run.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LazyApplication(LazyApplication.LazyLoad.ON)
class StartCommand {
    @Test
    fun start() {
        val script = System.getProperty("start.script", "-")
        val reader = if (script == "-") System.`in`.bufferedReader() else File(script).bufferedReader()
        val out = File(System.getProperty("start.out", "start-out"))
        val session = Session(out)
        reader.useLines { lines ->
            val steps = lines.iterator()
            var first: String? = null
            while (steps.hasNext()) {
                val line = steps.next().trim()
                if (line.isEmpty() || line.startsWith("#")) continue
                if (line.startsWith("device ")) session.step(line) else { first = line; break }
            }
            try {
                session.start()
                session.run(listOfNotNull(first).asSequence() + steps.asSequence())
            } catch (e: Session.ProcessDied) {
                println("run ended: ${e.message}")
            }
        }
        // The app's own logs (XyLog's, the Flutter log, xCrash's tombstones and debug.json) go to the output folder's logs/ with the screens.
        val app = RuntimeEnvironment.getApplication()
        mapOf("xylog" to XyLog.logDir, "flutter_log" to app.getDir("flutter_log", 0), "xcrash" to XCrash.getLogDir()?.let(::File)).forEach { (name, dir) ->
            dir?.copyRecursively(File(out, "logs/$name"), overwrite = true)
        }
    }
}
