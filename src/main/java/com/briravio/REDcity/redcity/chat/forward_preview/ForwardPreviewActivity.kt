/*
 * Hosts the forwarded-message list in its own activity. start launches it with a group id and a
 * title as intent extras. onCreate draws the layout under a transparent status bar, checks the
 * extras, and on first creation adds the preview fragment with the same two keys. A touch outside
 * a focused text field hides the soft keyboard before the touch is dispatched as usual.
 */
package com.briravio.REDcity.redcity.chat.forward_preview

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import app.R
import forward.preview.ForwardPreviewFragment

/**
 * 转发消息列表独立页（[ForwardPreviewFragment]）。
 */
class ForwardPreviewActivity : FragmentActivity() {

    private lateinit var forwardGroupId: String
    private lateinit var title: String

    /**
     * A missing bundle or a null or empty group id shows a toast and finishes the activity. In
     * that case the fields stay unset, which onCreate checks. A missing title becomes an empty
     * string.
     */
    private fun readArguments(args: Bundle?) {
        val fgid = args?.getString("forward_group_id")
        if (args == null || fgid.isNullOrEmpty()) {
            Toast.makeText(this, "转发消息列表参数非法", Toast.LENGTH_SHORT).show()
            finish()
            return
        }
        forwardGroupId = fgid
        title = args.getString("forward_title") ?: ""
    }

    private fun applyTransparentStatusBar(window: Window) {
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        // Keeps the existing flags and adds the layout flags, so content is laid out behind the
        // status bar.
        var flags = window.decorView.systemUiVisibility or
            View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        window.decorView.systemUiVisibility = flags
        window.statusBarColor = Color.TRANSPARENT
    }

    fun hideKeyboardOnTouchOutside(event: MotionEvent) {
        val v = currentFocus
        if (v is EditText) {
            // The field's bounds are taken in window coordinates and the touch is compared against
            // them, edges counting as inside. For example, a field at 0,100 that is 300 wide and
            // 50 high spans y 100 to 150, so a touch at y 200 is outside and hides the keyboard.
            val outRect = intArrayOf(0, 0)
            v.getLocationInWindow(outRect)
            val left = outRect[0]
            val top = outRect[1]
            val right = left + v.width
            val bottom = top + v.height
            val x = event.x
            val y = event.y
            if (x < left || x > right || y < top || y > bottom) {
                val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
                if (imm != null && imm.isActive(v)) {
                    imm.hideSoftInputFromWindow(v.windowToken, 0)
                }
            }
        }
    }

    override fun dispatchTouchEvent(me: MotionEvent): Boolean {
        // Only ACTION_DOWN runs the check. The event is always passed on, so the touch still
        // reaches its target.
        if (me.action == MotionEvent.ACTION_DOWN) {
            hideKeyboardOnTouchOutside(me)
        }
        return super.dispatchTouchEvent(me)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        applyTransparentStatusBar(window)
        setContentView(R.layout.activity_forward_preview)
        readArguments(intent.extras)
        // Invalid arguments: the activity is already finishing and the fields stay unset
        if (!::forwardGroupId.isInitialized) return
        // On recreation the fragment manager restores the existing fragment, so adding it again
        // would create a duplicate.
        if (savedInstanceState != null) return
        val tx = supportFragmentManager.beginTransaction()
        tx.replace(
            R.id.forward_preview_container,
            ForwardPreviewFragment::class.java,
            Bundle().apply {
                putString("forward_group_id", forwardGroupId)
                putString("forward_title", title)
            },
            "forward_preview"
        )
        tx.commit()
    }

    companion object {
        fun start(context: Context, forwardGroupId: String, title: String) {
            // With a context that is not an Activity, the method returns without launching
            // anything.
            if (context !is android.app.Activity) return
            val intent = Intent(context, ForwardPreviewActivity::class.java).apply {
                putExtra("forward_group_id", forwardGroupId)
                putExtra("forward_title", title)
            }
            context.startActivity(intent)
        }
    }
}
