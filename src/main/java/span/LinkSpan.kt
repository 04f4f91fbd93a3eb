/*
 * Abstract clickable span for subclasses to implement onClick; it colours link text with color and
 * removes the underline.
 */
package span

import android.text.TextPaint
import android.text.style.ClickableSpan
import androidx.annotation.ColorInt

internal abstract class LinkSpan(
        @ColorInt val color: Int
) : ClickableSpan() {
    companion object {}

    override fun updateDrawState(ds: TextPaint) {
        ds.color = color
        ds.isUnderlineText = false
    }
}
