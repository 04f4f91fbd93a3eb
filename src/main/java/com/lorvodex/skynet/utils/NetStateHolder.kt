/*
 * Caches the device's connection type and notifies observers each time it is refreshed. The first
 * getNetType call reads the state and registers a connectivity broadcast receiver, whose callbacks
 * call sync again. Each sync recomputes netType, then hands every observer the previous and
 * current NetworkInfo, firing on every broadcast even when nothing changed.
 */
package com.lorvodex.skynet.utils

import android.content.Context
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.net.NetworkInfo
import com.lorvodex.skynet.logger.SkynetLogger
import logging.AppLogger

object NetStateHolder {
    const val TAG = "NetStateHolder"

    private val netTypeChangeObservers = arrayListOf<((NetworkInfo?, NetworkInfo?) -> Unit)?>()
    private var netType = NetType.Unknown
    private var networkInfo: NetworkInfo? = null
    private var inited = false

    private fun registerReceiver(context: Context) {
        try {
            val filter = IntentFilter()
            filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION)
            context.applicationContext.registerReceiver(NetStateReceiver(), filter)
        } catch (e: Exception) {
            AppLogger.errorAppStack(TAG, e)
        }
    }

    /**
     * Calls getNetType only to make sure the state is initialized; with no network info yet this
     * returns the string "null".
     */
    fun getNetSubType(context: Context): String {
        getNetType(context)
        return networkInfo?.subtypeName.toString()
    }

    fun getNetType(context: Context): NetType {
        synchronized(this) {
            if (!inited) {
                sync(context)
                registerReceiver(context)
                inited = true
            }
        }
        return netType
    }

    fun registerNetTypeChangedObserver(observer: ((NetworkInfo?, NetworkInfo?) -> Unit)) {
        synchronized(NetStateHolder::class) {
            netTypeChangeObservers.add(observer)
        }
    }

    /**
     * networkInfo is replaced only when the active network is connected or connecting, so after a
     * disconnect netType becomes Unknown while observers still receive the last connected info as
     * current.
     */
    internal fun sync(context: Context) {
        val pre = this.networkInfo
        val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        netType = try {
            val activityNetworkInfo = connectivityManager.activeNetworkInfo
            if (activityNetworkInfo?.isConnectedOrConnecting == true) {
                this.networkInfo = activityNetworkInfo

                when (activityNetworkInfo.type) {
                    ConnectivityManager.TYPE_WIFI -> NetType.WiFi
                    ConnectivityManager.TYPE_MOBILE -> NetType.CellNetwork
                    else -> NetType.Unknown
                }
            } else {
                NetType.Unknown
            }
        } catch (e: Exception) {
            NetType.Unknown
        }
        val curr = this.networkInfo
        // Observers are copied under the lock and called outside it, so a callback may register or
        // unregister observers without disturbing this loop.
        val listeners = arrayListOf<((NetworkInfo?, NetworkInfo?) -> Unit)?>()
        synchronized(NetStateHolder::class) {
            listeners.addAll(this.netTypeChangeObservers)
        }
        for (f in listeners) {
            if (f == null) {
                SkynetLogger.e(TAG, "null item in netTypeChangeObservers!!")
                continue
            }
            f(pre, curr)
        }
    }

    /**
     * Removal matches by equals, so pass the same function instance that was registered.
     */
    fun unRegisterNetTypeChangedObserver(observer: ((NetworkInfo?, NetworkInfo?) -> Unit)) {
        synchronized(NetStateHolder::class) {
            this.netTypeChangeObservers.remove(observer)
        }
    }

    enum class NetType {
        Unknown, CellNetwork, WiFi
    }
}
