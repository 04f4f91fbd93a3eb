/*
 * Forwards each connectivity broadcast that carries a context to NetStateHolder.sync, which
 * refreshes the cached state.
 */
package com.lorvodex.skynet.utils

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

internal class NetStateReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        context?.let {
            NetStateHolder.sync(context)
        }
    }
}
