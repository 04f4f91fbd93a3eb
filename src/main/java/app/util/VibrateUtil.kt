/*
 * Triggers a one-shot vibration on the default vibrator of the application context. It picks the
 * system service and the vibrate call by API level, and it logs any failure instead of throwing.
 */
package app.util

import android.content.Context
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import android.os.VibratorManager
import app.context.AppContextHolder

object VibrateUtil {
    fun vibrate(durationMills: Long = 100) {
        try {
            val vibrator = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                // Android 12+使用VibratorManager
                (AppContextHolder.getAppContext()
                    .getSystemService(Context.VIBRATOR_MANAGER_SERVICE) as VibratorManager).defaultVibrator
            } else {
                @Suppress("DEPRECATION")
                AppContextHolder.getAppContext()
                    .getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
            }

            // A device without vibration hardware does nothing.
            if (vibrator.hasVibrator()) {
                // VibrationEffect needs API 26. DEFAULT_AMPLITUDE leaves the strength to the
                // device, and durationMills defaults to 100 ms.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    vibrator.vibrate(
                        VibrationEffect.createOneShot(
                            durationMills,
                            VibrationEffect.DEFAULT_AMPLITUDE
                        )
                    )
                } else {
                    @Suppress("DEPRECATION")
                    vibrator.vibrate(durationMills)
                }
            }
        } catch (e: Exception) {
            // Any exception, such as a failed cast or a missing permission, is only logged as a
            // warning, so callers never see a failure.
            Logger.logWarning("VibrateUtil", "触发震动失败: ${e.message}")
        }
    }
}
