/*
 * Collects a message, colors, a corner radius and buttons, then on show() builds a fresh vertical
 * sheet of text rows and dividers and hands it to a new AnimatedDialog whose navigation bar takes
 * the same background color. Each show() creates a new dialog and new views from the stored
 * settings, while the button list keeps every button ever added because nothing clears it. A
 * button tap first starts the dialog's animated dismissal and then runs that button's own action.
 */
package dialog

import res.ColorRes
import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.util.dpToPx

/**
 * DialogBuilder：
 * - Builder 构建底部弹出的动画对话框；
 * - 使用 AnimatedDialog 显示。
 */
class DialogBuilder(private val context: Context) {
    /**
     * bottomDivider is added to the layout as is, after this button's own divider. A view can have
     * only one parent, so showing again moves the instance out of any earlier dialog.
     */
    data class DialogButton(val text: String, val textColor: Int, val bottomDivider: View?, val onClick: (() -> Unit)?)

    /**
     * Title and message each add a centered text row plus a divider only when non-null.
     */
    private var title: String? = null
    private var message: String? = null
    private var backgroundColor: Int = Color.WHITE
    /**
     * Applied to the two top corners only; setCornerRadius stores the dpToPx result of its
     * argument.
     */
    private var cornerRadius = 16f
    private val buttons = mutableListOf<DialogButton>()
    private val dividerColor: Int = Color.parseColor("#14000000") // 8% 黑色的分割线颜色

    /**
     * Holds the most recently shown dialog; each show() replaces it.
     */
    private var dialog: AnimatedDialog? = null

    /** 按钮配置 */
    fun addButton(text: String, colorRes: Int, bottomDivider: View? = null, onClick: (() -> Unit)? = null): DialogBuilder {
        // Resolved now with this builder's context, so DialogButton carries a color value rather
        // than a resource id.
        val color = ContextCompat.getColor(context, colorRes)
        buttons.add(DialogButton(text, color, bottomDivider, onClick))
        return this
    }

    private fun createDivider(): View = View(context).apply {
        // The height is 1 raw pixel, not dp, so the line is one device pixel thick at any density.
        layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1)
        setBackgroundColor(dividerColor)
    }

    fun setBackgroundColor(color: Int): DialogBuilder { backgroundColor = color; return this }
    fun setCornerRadius(dp: Float): DialogBuilder { cornerRadius = context.dpToPx(dp); return this }
    fun setMessage(message: String): DialogBuilder { this.message = message; return this }

    /** 构建 Dialog */
    fun show(): AnimatedDialog {
        // 创建AnimatedDialog实例，导航栏颜色使用背景色
        val dialog = AnimatedDialog(context, backgroundColor)
        this.dialog = dialog

        // 创建内容布局
        val contentLayout = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            background = GradientDrawable().apply {
                setColor(backgroundColor)
                // Radii come as x,y pairs for top-left, top-right, bottom-right and bottom-left,
                // so only the top edge is rounded and the bottom meets the screen edge square.
                cornerRadii = floatArrayOf(
                    this@DialogBuilder.cornerRadius, this@DialogBuilder.cornerRadius,
                    this@DialogBuilder.cornerRadius, this@DialogBuilder.cornerRadius,
                    0f, 0f, 0f, 0f
                )
            }
            setPadding(0, 0, 0, 0)
        }

        // 添加标题
        title?.let {
            contentLayout.addView(TextView(context).apply {
                text = it
                textSize = 16f
                setTextColor(context.resources.getColor(ColorRes.dialogTitleText, null))
                setTypeface(typeface, Typeface.NORMAL)
                gravity = Gravity.CENTER
                setPadding(context.dpToPx(16f).toInt(),
                           context.dpToPx(12f).toInt(),
                           context.dpToPx(16f).toInt(),
                           context.dpToPx(12f).toInt())
            })
            contentLayout.addView(createDivider())
        }

        // 添加消息
        message?.let {
            contentLayout.addView(TextView(context).apply {
                text = it
                textSize = 12f
                gravity = Gravity.CENTER
                setPadding(context.dpToPx(16f).toInt(),
                           context.dpToPx(12f).toInt(),
                           context.dpToPx(16f).toInt(),
                           context.dpToPx(12f).toInt())
                setTextColor(Color.parseColor("#73000000")) // 45%黑色
            })
            contentLayout.addView(createDivider())
        }

        // 添加按钮
        for (i in buttons.indices) {
            val button = buttons[i]
            contentLayout.addView(TextView(context).apply {
                text = button.text
                textSize = 16f
                setTextColor(button.textColor)
                gravity = Gravity.CENTER
                setPadding(context.dpToPx(16f).toInt(),
                           context.dpToPx(16f).toInt(),
                           context.dpToPx(16f).toInt(),
                           context.dpToPx(16f).toInt())
                background = ContextCompat.getDrawable(context, android.R.color.transparent)
                // Captures the dialog local to this show() call, so each button closes the dialog
                // it was built into.
                setOnClickListener { onButtonClick(dialog, button, it) }
            })
            // 策略：先固定分割线，再其他layout
            if (i < buttons.size - 1) {
                // Dividers go only between buttons: with three buttons, one follows index 0 and
                // one follows index 1, none follows index 2.
                contentLayout.addView(createDivider())
            }

            // The caller's view is first detached from any current parent, since addView throws
            // for a view that already has one; it lands after this button's own divider, or
            // straight after the last button.
            button.bottomDivider?.let {
                (it.parent as? ViewGroup)?.removeView(it)
                contentLayout.addView(it)
            }
        }

        // 设置内容并显示对话框
        dialog.setContent(contentLayout)
        // 300 ms is the same as AnimatedDialog's default duration.
        dialog.setAnimationDuration(300)
        // setContent must come before show(), because AnimatedDialog measures the content when
        // show() starts the slide-in.
        dialog.show()

        return dialog
    }

    private fun onButtonClick(dialog: AnimatedDialog, button: DialogButton, view: View) {
        // dismiss() only starts the exit animation, so onClick runs while the sheet is still
        // sliding out and before the window is removed.
        dialog.dismiss()
        button.onClick?.invoke()
    }
}
