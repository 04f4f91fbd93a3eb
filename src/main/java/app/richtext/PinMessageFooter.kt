/*
 * Litho row with a 4dp margin that puts a non-shrinking 2dp-wide bar, drawn from the
 * pin_message_footer_bar drawable, 6dp before the given content component.
 */
package app.richtext

import com.briravio.REDcity.redcity.R
import com.facebook.litho.Column
import com.facebook.litho.Component
import com.facebook.litho.ComponentScope
import com.facebook.litho.KComponent
import com.facebook.litho.Row
import com.facebook.yoga.YogaEdge

class PinMessageFooter(private val content: Component) : KComponent() {
    override fun ComponentScope.render(): Component {
        val pin = Column.create(context).flexShrink(0f)
            .backgroundRes(R.drawable.pin_message_footer_bar)
            .widthDip(2f).marginDip(YogaEdge.END, 6f).build()
        return Row.create(context)
            .child(pin).marginDip(YogaEdge.ALL, 4f)
            .child(content).build()
    }
}
