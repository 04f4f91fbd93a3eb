package app.richtext

import android.view.View

/**
 * Hears what a message's rendered content reports to its holder: a result from a card action and
 * a long press on an element (view may be null when the element has no view of its own).
 */
interface ContentListener {
    fun onResult(result: Any?)

    fun onLongClick(view: View?)
}
