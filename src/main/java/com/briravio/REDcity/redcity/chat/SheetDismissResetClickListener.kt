/*
 * Debounced click that closes the bottom sheet and then tells the fragment to reset.
 */
package com.briravio.REDcity.redcity.chat

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetDialog
import kotlin.jvm.internal.Ref
import app.util.Logger

/**
 * 关闭 sheet 后通知 fragment 复位的点击包装。
 */
class SheetDismissResetClickListener(
    private val lastClickTime: Ref.LongRef,
    private val interval: Int,
    private val sheet: BottomSheetDialog,
    private val fragment: ChatFragment,
) : View.OnClickListener {

    override fun onClick(v: View) {
        Logger.logDebug("OnSafeClick", "${System.currentTimeMillis() - lastClickTime.element}")
        // A click inside the interval is dropped but refreshes the timestamp.
        if (System.currentTimeMillis() <= lastClickTime.element + interval) {
            lastClickTime.element = System.currentTimeMillis()
            return
        }
        lastClickTime.element = System.currentTimeMillis()
        // The sheet is dismissed first, so onSheetReset runs after the close has been requested.
        sheet.dismiss()
        fragment.onSheetReset()
    }
}
