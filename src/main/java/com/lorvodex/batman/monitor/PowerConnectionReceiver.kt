/*
 * Listens for power connect and disconnect broadcasts and forwards each change of state to
 * ScreenStatusMonitor with the reason "usb". The companion keeps the registered instance so that
 * unregisterReceiver can remove it, which means registerReceiver must be called first.
 */
package com.lorvodex.batman.monitor

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter

internal class PowerConnectionReceiver: BroadcastReceiver() {

    /**
     * Starts unknown, so the first connect or disconnect after registration always posts, while a
     * repeat of the same state is ignored. Each registration creates a fresh instance, which
     * resets this.
     */
    private var mLastStatus = USB_STATUS_UNKNOWN

    override fun onReceive(context: Context, intent: Intent) {
        when (intent.action) {
            Intent.ACTION_POWER_CONNECTED -> {
                if (mLastStatus != USB_STATUS_CONNECTED) {
                    mLastStatus = USB_STATUS_CONNECTED
                    ScreenStatusMonitor.postScreenStatus("usb")
                }
            }
            Intent.ACTION_POWER_DISCONNECTED -> {
                if (mLastStatus != USB_STATUS_DISCONNECTED) {
                    mLastStatus = USB_STATUS_DISCONNECTED
                    ScreenStatusMonitor.postScreenStatus("usb")
                }
            }
            else -> {

            }
        }
    }

    companion object {
        private const val USB_STATUS_CONNECTED = 0
        private const val USB_STATUS_DISCONNECTED = 1
        private const val USB_STATUS_UNKNOWN = -1

        /**
         * Holds the instance created by the latest registerReceiver call.
         */
        var powerConnectionReceiver: PowerConnectionReceiver? = null

        fun registerReceiver(context: Context) {
            val filter = IntentFilter()
            filter.addAction(Intent.ACTION_POWER_CONNECTED)
            filter.addAction(Intent.ACTION_POWER_DISCONNECTED)
            powerConnectionReceiver = PowerConnectionReceiver()
            context.registerReceiver(powerConnectionReceiver, filter);
        }

        fun unregisterReceiver(context: Context) {
            // Removes the instance stored by the latest registerReceiver call.
            context.unregisterReceiver(powerConnectionReceiver)
        }
    }
}
