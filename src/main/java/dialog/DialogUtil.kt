/*
 * Shows a VoiceShortDialog behind a context check and a catch-all, so a call from a finishing or
 * destroyed activity, or one whose show throws, is logged as a warning instead of failing.
 */
package dialog

import android.app.Activity
import android.content.Context
import android.util.Log
import app.util.Logger

object DialogUtil {
    private const val TAG = "DialogUtil"

    /**
     * 检查上下文是否有效（可用于显示对话框）
     * @param context 要检查的上下文
     * @return 如果上下文有效返回true，否则返回false
     */
    fun isContextValid(context: Context?): Boolean {
        // 检查context是否为null或者Activity是否已销毁
        return when (context) {
            // Non-Activity contexts always pass; only an Activity is checked for finishing or
            // destroyed.
            null -> false
            is Activity -> !context.isFinishing && !context.isDestroyed
            else -> true
        }
    }

    /**
     * 显示文本提示对话框
     */
    fun showMessage(context: Context, msg: String) {
        if (!isContextValid(context)) {
            Logger.logWarning(TAG, "show voice short dialog failed: context is invalid")
            return
        }

        // Any exception from building or showing the dialog is logged with its stack trace and not
        // rethrown.
        try {
            VoiceShortDialog(context, msg).apply {
                setCancelable(true)
                show()
            }
        } catch (e: Exception) {
            Logger.logWarning(TAG, Log.getStackTraceString(e))
        }
    }

    /**
     * 显示说话时间太短dialog
     */
    fun showSpeakTooShortDialog(context: Context) = showMessage(context, "说话时间太短")
}
