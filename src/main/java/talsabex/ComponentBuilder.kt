/*
 * Wraps the sizing lambda in a ContentComponent built from the provider's context, passes it with
 * the optional params to i0_2.a, and builds the result.
 */
package talsabex

import com.facebook.talsabex.f_2
import com.facebook.talsabex.i0_2
import size.SizeSpec
import ui.ComponentContextProvider
import ui.ComponentParams
import ui.ComponentScope

inline fun ComponentContextProvider.buildComponent(
    params: ComponentParams? = null,
    noinline content: ComponentScope.(SizeSpec) -> f_2?
): f_2 = i0_2.a(ContentComponent.create(context).content(content), params)
    .build()
