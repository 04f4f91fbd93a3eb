// Stand-in for the app's renamed copy of Litho's LithoView (com.facebook.talsabex.TalsabexView), used by
// layouts and view holders: it shows a component through the Litho stand-in's renderer.
package com.facebook.talsabex

import android.content.Context
import android.util.AttributeSet
import com.facebook.litho.LithoView

open class TalsabexView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LithoView(context, attrs)
