/*
 * Posts "open_screen" to ScreenStatusMonitor each time the user unlocks the device and ignores
 * every other action. It keeps no last state, so every unlock is forwarded and the throttling is
 * left to ScreenStatusMonitor.
 */
package com.lorvodex.batman.monitor

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter

internal class ScreenReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        when (intent?.action) {
            Intent.ACTION_USER_PRESENT -> {
                ScreenStatusMonitor.postScreenStatus("open_screen")
            }
            else -> {

            }
        }
    }

    companion object {
        /**
         * Holds the instance created by the latest registerReceiver call, which unregisterReceiver
         * removes.
         */
        var screenReceiver: ScreenReceiver? = null

        fun registerReceiver(context: Context) {
            val filter = IntentFilter()
            filter.addAction(Intent.ACTION_USER_PRESENT)
            screenReceiver = ScreenReceiver()
            context.registerReceiver(screenReceiver, filter);
        }

        fun unregisterReceiver(context: Context) {
            context.unregisterReceiver(screenReceiver)
        }
    }
}
