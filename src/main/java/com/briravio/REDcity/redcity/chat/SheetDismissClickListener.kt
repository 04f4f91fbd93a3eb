/*
 * Debounced click whose only action is closing the bottom sheet.
 */
package com.briravio.REDcity.redcity.chat

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetDialog
import kotlin.jvm.internal.Ref
import app.util.Logger

/** 仅关闭 sheet 的通用点击包装。 */
class SheetDismissClickListener(
    private val lastClickTime: Ref.LongRef,
    private val interval: Int,
    private val sheet: BottomSheetDialog,
) : View.OnClickListener {

    override fun onClick(v: View) {
        Logger.logDebug("OnSafeClick", "${System.currentTimeMillis() - lastClickTime.element}")
        // For example, with interval 300 and last 1000, a tap at 1200 is ignored and becomes the
        // new last, so the next tap must come after 1500.
        if (System.currentTimeMillis() <= lastClickTime.element + interval) {
            lastClickTime.element = System.currentTimeMillis()
            return
        }
        lastClickTime.element = System.currentTimeMillis()
        sheet.dismiss()
    }
}
