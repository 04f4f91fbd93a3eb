/*
 * Shows a full-screen reminder dialog over an Activity for a RemindPayload and reports accept,
 * decline or dismissal to an optional Listener. show() inflates the binding, builds the Dialog,
 * wires the click handlers and then fills the views, so bindData and setupClickListeners rely on
 * show() having set the lateinit binding first. Accept and decline each call the listener and then
 * dismiss the dialog, which also fires onDismiss, so a listener gets onAccept or onDecline before
 * onDismiss.
 */
package app.reminder

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import app.ui.binding.RemindDialogBinding
import app.util.Logger
import com.briravio.REDcity.redcity.R.string as StringRes
import com.briravio.REDcity.redcity.R.style as ThemeStyles

class RemindDialog constructor(
    private val context: Context,
    val params: RemindPayload
) {

    /**
     * Null until show() builds a dialog and again after dismissDialog(), so a second dismissDialog
     * call does nothing.
     */
    private var dialog: Dialog? = null
    private lateinit var binding: RemindDialogBinding

    var listener: Listener? = null

    /**
     * Any Throwable from dismiss is logged rather than passed to the caller.
     */
    fun dismissDialog() {
        try {
            dialog?.dismiss()
            dialog = null
        } catch (throwable: Throwable) {
            Logger.logErrorWithCause("RemindDialog", "dismiss error", throwable)
        }
    }

    fun bindData() {
        // An empty avatar leaves the image view as inflated; otherwise the image_url_format
        // resource is filled with the avatar and 100, 100.
        if (params.avatar.isNotEmpty()) {
            binding.avatar.setImageURI(
                binding.avatar.context.getString(
                    StringRes.image_url_format,
                    params.avatar,
                    100,
                    100
                )
            )
        }
        binding.contentText.text = params.content
        binding.countText.text = params.count
    }

    fun setupClickListeners() {
        // Clicks within 500 ms of the previous one are ignored
        var acceptLastClickTime = 0L
        binding.acceptView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                Logger.logDebug("OnSafeClick", (System.currentTimeMillis() - acceptLastClickTime).toString())
                val currentTimeMillis = System.currentTimeMillis()
                // An ignored click also moves the timestamp, so taps at 1000, 1400 and 1800 ms
                // fire only the first; the first tap always passes because the timestamp starts at
                // 0.
                if (currentTimeMillis <= acceptLastClickTime + 500) {
                    acceptLastClickTime = System.currentTimeMillis()
                    return
                }
                acceptLastClickTime = System.currentTimeMillis()
                listener?.onAccept(context, params)
                dismissDialog()
            }
        })
        // Decline keeps its own timestamp, so an accept tap does not block a decline tap right
        // after it.
        var declineLastClickTime = 0L
        binding.declineView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                Logger.logDebug("OnSafeClick", (System.currentTimeMillis() - declineLastClickTime).toString())
                val currentTimeMillis = System.currentTimeMillis()
                if (currentTimeMillis <= declineLastClickTime + 500) {
                    declineLastClickTime = System.currentTimeMillis()
                    return
                }
                declineLastClickTime = System.currentTimeMillis()
                listener?.onDecline(context, params)
                dismissDialog()
            }
        })
    }

    fun show() {
        // Without an Activity no dialog is built, dialog stays null and the listener hears
        // nothing.
        if (context !is Activity) {
            Logger.logWarning(
                "RemindDialog",
                "Context must be an Activity to show system alert window"
            )
            return
        }
        try {
            // Setup UI
            binding = RemindDialogBinding.inflate(LayoutInflater.from(context))
            val dialog = Dialog(
                context,
                ThemeStyles.DIALOG
            ).apply {
                setContentView(binding.root)
                // Back can dismiss the dialog, which reaches only onDismiss, while taps outside do
                // nothing.
                setCancelable(true)
                setCanceledOnTouchOutside(false)

                window?.apply {
                    // 全屏显示
                    setFlags(
                        WindowManager.LayoutParams.FLAG_FULLSCREEN,
                        WindowManager.LayoutParams.FLAG_FULLSCREEN
                    )
                    setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                    setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                }

                setOnDismissListener { listener?.onDismiss(this.context, params) }
            }
            // Set before setupClickListeners so their dismissDialog calls reach this dialog.
            this.dialog = dialog
            setupClickListeners()
            bindData()
            this.dialog?.show()
        } catch (throwable: Throwable) {
            // A failure while inflating or showing is logged instead of thrown.
            Logger.logErrorWithCause("RemindDialog", "notify error", throwable)
        }
    }

    companion object

    interface Listener {
        /**
         * 消息提醒弹框关闭时调用
         */
        fun onDismiss(context: Context, data: RemindPayload)

        /**
         * 消息提醒弹框被用户接受时调用
         */
        fun onAccept(context: Context, data: RemindPayload)

        /**
         * 消息提醒弹框被用户拒绝时调用
         */
        fun onDecline(context: Context, data: RemindPayload)
    }

}
