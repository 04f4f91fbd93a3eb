package click

import android.text.style.ClickableSpan
import android.view.View

/**
 * A clickable span that also hears long presses: onLongClick hands the view to handleClick, which
 * subclasses use for feedback (such as a vibration) and to tell whether they took the press.
 */
abstract class ClickAction : ClickableSpan() {
    open fun onLongClick(view: View): Boolean = handleClick(view)

    open fun handleClick(widget: View?): Boolean = false
}
