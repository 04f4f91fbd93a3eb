/*
 * Calls the content lambda directly, without wrapping it in a component: width and height become a
 * SizeSpec, and the scope is built from c and c.w().
 */
package talsabex

import com.facebook.talsabex.f_2
import com.facebook.talsabex.g_2
import size.SizeSpec
import ui.ComponentScope

object ComponentFactory
{
    @JvmStatic
    inline fun render(
        c: g_2,
        width: Int,
        height: Int,
        noinline content: ComponentScope.(SizeSpec) -> f_2?
    ): f_2? {
        val sizeSpec = SizeSpec.of(width, height)
        return content(ComponentScope(c, c.w()), sizeSpec)
    }
}
