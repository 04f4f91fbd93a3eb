/*
 * Wraps an Int as an inline direction value with four named codes, picks Ltr or Rtl from a
 * Context, and maps codes back to indexes.
 */
package app.direction

import android.content.Context
import app.layout.DirectionHelper

@JvmInline
value class LayoutDirection constructor(val value: Int) {
    companion object {
        val Ltr: LayoutDirection = LayoutDirection(0)
        val Rtl: LayoutDirection = LayoutDirection(1)
        val Inherit: LayoutDirection = LayoutDirection(2)
        val Locale: LayoutDirection = LayoutDirection(3)

        /**
         * Only ever yields Ltr or Rtl, never Inherit or Locale.
         */
        fun resolveDirection(context: Context) =
            if (DirectionHelper.isRtl(context)) Rtl else Ltr

        fun isNullOrInherit(direction: LayoutDirection?) = direction == null || direction.isInherit
    }

    val isInherit get() = this == Inherit

    val isRtl get() = this == Rtl

    /**
     * Any value outside 0 to 3, such as LayoutDirection(7), throws.
     */
    fun toIndex(): Int = when (this) {
        Ltr -> 0
        Rtl -> 1
        Inherit -> 2
        Locale -> 3
        else -> throw IllegalArgumentException("Unknown layout direction $value")
    }
}
