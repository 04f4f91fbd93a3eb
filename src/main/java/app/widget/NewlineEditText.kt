/*
 * Replaces the input connection from BaseEditText with a wrapper. When the keyboard commits
 * exactly a newline, the wrapper sends Enter key down and up events instead of inserting the text.
 */
package app.widget

import android.content.Context
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection
import android.view.inputmethod.InputConnectionWrapper
import edittext.BaseEditText

/**
 * Edit text whose input connection turns a committed newline into an Enter key press.
 */
abstract class NewlineEditText(context: Context, attrs: AttributeSet?) : BaseEditText(context, attrs) {
    override fun onCreateInputConnection(outAttrs: EditorInfo): InputConnection? {
        val inputConnection=super.onCreateInputConnection(outAttrs)
        // Wraps whatever the superclass returns, including null, so every input connection passes
        // through the newline check.
        return NewlineInputConnection(inputConnection)
    }

    /**
     * Sends an Enter key event instead of committing "\n".
     */
    class NewlineInputConnection(target: InputConnection?) :
        InputConnectionWrapper(target, true) {


        override fun commitText(text: CharSequence, newCursorPosition: Int): Boolean {
            if (text == "\n"
            ) {
                sendKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER))
                sendKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER))
                // Returning false reports that no text was committed, because the Enter key events
                // carry the input instead; any other text is committed unchanged.
                return false
            }
            return super.commitText(text, newCursorPosition)
        }
    }
}
