/*
 * Base activity that, right after super.onCreate, makes the status bar transparent and lets the
 * layout extend beneath it.
 */
package app.media

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.Window
import android.view.WindowManager
import androidx.fragment.app.FragmentActivity

abstract class TransparentStatusActivity : FragmentActivity() {

    private fun applyTransparentStatusBar(window: Window) {
        // The status bar color only takes effect when the translucent flag is cleared and the
        // window draws system bar backgrounds.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        val decorView: View = window.decorView
        var systemUiFlags = decorView.systemUiVisibility
        // ORing keeps any flags already set. LAYOUT_STABLE and LAYOUT_FULLSCREEN lay content out
        // behind the status bar.
        systemUiFlags = systemUiFlags or (View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN)
        decorView.systemUiVisibility = systemUiFlags
        window.statusBarColor = Color.TRANSPARENT
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        applyTransparentStatusBar(window)
    }
}
