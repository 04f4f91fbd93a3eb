/*
 * Clickable span that colours its text without underline and, through handleClick, gives a short
 * vibration on each click.
 */
package span

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import android.os.VibratorManager
import android.text.TextPaint
import android.view.View
import androidx.annotation.ColorInt
import click.ClickAction

abstract class VibratingClickableSpan(
        @ColorInt val color: Int
) : ClickAction() {
    companion object {
        @SuppressLint("UseKtx")
        fun vibrate(ctx: Context) {
            // From API S the vibrator comes from VibratorManager; earlier versions use the older
            // service. A failed cast leaves null, and then nothing vibrates.
            val vibrator = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                (ctx.getSystemService(Context.VIBRATOR_MANAGER_SERVICE) as? VibratorManager)?.defaultVibrator
            } else {
                @Suppress("DEPRECATION")
                ctx.getSystemService(Context.VIBRATOR_SERVICE) as? Vibrator
            }
            // Both branches vibrate once for 50 ms; from API O this is a one-shot effect at
            // default amplitude.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                vibrator?.vibrate(
                        VibrationEffect.createOneShot(
                                50, VibrationEffect.DEFAULT_AMPLITUDE
                        )
                )
            } else {
                @Suppress("DEPRECATION")
                vibrator?.vibrate(50)
            }
        }
    }

    override fun handleClick(widget: View?): Boolean {
        widget?.context?.let { ctx ->
            VibratingClickableSpan.vibrate(ctx)
        }
        // Returns false in every case; a missing view or context only skips the vibration.
        return false
    }

    override fun updateDrawState(ds: TextPaint) {
        ds.color = color
        ds.isUnderlineText = false
    }
}
