package app.richtext

import app.layout.ComponentHolder
import app.ui.shared.R
import com.facebook.talsabex.b0_2
import com.facebook.talsabex.d_2
import com.facebook.talsabex.f_2
import com.facebook.talsabex.z_2
import com.facebook.yoga.YogaEdge

/**
 * Shows the pin_message_footer_bar drawable ahead of the given content inside one container.
 */
class PinMessageFooter(private val content: f_2) : z_2() {
    override fun ComponentHolder.C0(): f_2 {
        val pin = d_2.c(context).n(0f)
            .f(R.drawable.pin_message_footer_bar)
            .L(2f).x(YogaEdge.END, 6f).h()
        return b0_2.c(context)
            .R(pin).x(YogaEdge.ALL, 4f)
            .R(content).h()
    }
}
