/*
 * Shows a message in a fixed 144 dp square dialog on a transparent window background that closes
 * itself half a second after show().
 */
package dialog

import res.DialogDefaults
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import app.ui.binding.FramedTextBinding
import app.util.dpToPx

/**
 * 文本提示 Dialog
 *
 * @param context Context
 * @param message 显示的文案
 * @param theme style
 */
open class VoiceShortDialog(
    context: Context,
    private val message: String,
    theme: Int = DialogDefaults.DEFAULT_THEME,
) : Dialog(context, theme) {
    private lateinit var binding: FramedTextBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // onCreate runs during the first show(), so binding holds a value only from then on.
        binding = FramedTextBinding.inflate(layoutInflater)
        setContentView(binding.rootView)

        binding.titleView.text = message

        applyWindowSize()
    }

    private fun applyWindowSize() {
        window?.run {
            setBackgroundDrawableResource(android.R.color.transparent)
            attributes = attributes.apply {
                // Set on the window attributes, so the window itself is 144 dp square whatever
                // size the inflated layout asks for.
                width = context.dpToPx(144f).toInt()
                height = context.dpToPx(144f).toInt()
            }
        }
    }

    override fun show() {
        super.show()
        // dismiss after 500ms
        binding.rootView.postDelayed({
            if (this.isShowing) {
                this.dismiss()
            }
        }, 500)
    }
}
