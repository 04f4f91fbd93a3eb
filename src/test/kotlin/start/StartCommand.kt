package start

import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The start command's entry (see the README): starts the app from its manifest under Robolectric and
 * runs the script named by -Dstart.script ("-" for standard input), writing screens to -Dstart.out.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartCommand {
    @Test
    fun start() {
        val script = System.getProperty("start.script", "-")
        val reader = if (script == "-") System.`in`.bufferedReader() else File(script).bufferedReader()
        val session = Session(File(System.getProperty("start.out", "start-out")))
        session.start()
        reader.useLines { session.run(it) }
    }
}
