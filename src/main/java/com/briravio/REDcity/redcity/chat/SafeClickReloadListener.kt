/*
 * Debounced retry click: an accepted click first has the fragment prepare and then makes its
 * loader reload.
 */
package com.briravio.REDcity.redcity.chat

import android.view.View
import kotlin.jvm.internal.Ref
import app.util.Logger

/**
 * 防重复点击的重新加载：间隔内的点击只刷新时间戳，否则先做准备再让 loader 重新加载。
 */
class SafeClickReloadListener(
    private val lastClickTime: Ref.LongRef,
    private val interval: Int,
    private val fragment: ChatFragment,
) : View.OnClickListener {

    override fun onClick(v: View) {
        Logger.logDebug("OnSafeClick", "${System.currentTimeMillis() - lastClickTime.element}")
        // Dropped clicks still reset the timestamp, so a reload needs a pause longer than
        // interval.
        if (System.currentTimeMillis() <= lastClickTime.element + interval) {
            lastClickTime.element = System.currentTimeMillis()
            return
        }
        lastClickTime.element = System.currentTimeMillis()
        // prepareReload runs first, so the fragment's side is ready before the loader starts
        // again.
        fragment.prepareReload()
        fragment.getLoader().reload()
    }
}
