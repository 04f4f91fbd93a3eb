/*
 * Checks that VibrateUtil.vibrate, given only a duration of 80, reaches the default vibrator of
 * the system VibratorManager through the context passed to AppContextHolder.init; the shadow
 * vibrator's isVibrating flag confirms a vibration started.
 */
package app.util

import android.app.Application
import android.os.Vibrator
import android.os.VibratorManager
import app.context.AppContextHolder
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class VibrateUtilTest {
    @Test
    fun vibratesThroughTheDefaultVibrator() {
        val context = RuntimeEnvironment.getApplication()
        AppContextHolder.init(context)
        VibrateUtil.vibrate(80)
        val vibrator: Vibrator = context.getSystemService(VibratorManager::class.java)!!.defaultVibrator
        assertTrue(shadowOf(vibrator).isVibrating)
    }
}
