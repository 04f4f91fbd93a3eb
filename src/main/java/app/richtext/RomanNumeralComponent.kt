/*
 * Litho row for a nested list item whose level is number: 10dp of left padding per level, then a
 * marker, then the item's text component. Without a label the marker is a 6dp bullet whose shape
 * cycles with the level; with a label it is text such as "3.", "c." or "iii.", chosen by the level
 * modulo 3. The companion functions turn positive ints into lowercase letters or lowercase Roman
 * numerals.
 */
package app.richtext

import android.graphics.Color
import app.bullet.BulletComponent
import app.bullet.BulletShape
import com.facebook.litho.Component
import com.facebook.litho.ComponentScope
import com.facebook.litho.KComponent
import com.facebook.litho.Row
import com.facebook.litho.widget.Text
import com.facebook.yoga.YogaAlign
import com.facebook.yoga.YogaEdge

class RomanNumeralComponent(
    private val number: Int,
    private val label: Int?,
    private val text: Component,
    private val spanH: Float,
) : KComponent() {
    override fun ComponentScope.render(): Component {
        val color = Color.rgb(124, 129, 139)
        val row = Row.create(context).alignItems(YogaAlign.FLEX_START)
            .paddingDip(YogaEdge.LEFT, (number * 10f))
            .flexShrink(0f)
        // The bullet is pushed down by half of spanH in pixels, while the label marker is given no
        // top margin.
        val num = if (null == label) {
            BulletComponent.create(context).widthDip(6f).heightDip(6f).radius(3f).color(color)
                .shape(when (number % 3) {
                    1 -> BulletShape.ROUND_FILL
                    2 -> BulletShape.ROUND_STROKE
                    else -> BulletShape.RECT_FILL
                })
                .marginDip(YogaEdge.END, 4f)
                .marginPx(YogaEdge.TOP, spanH.toInt() / 2)
                .build()
        } else {
            Text.create(context).textColor(color)
                .text("${formatNumber(number, label)}.")
                .flexShrink(0f)
                .marginDip(YogaEdge.END, 4f)
                .build()
        }
        return row
            .child(num)
            .child(text).build()
    }

    companion object {

        fun formatNumber(number: Int, subNumber: Int): String {
            // Same cycle as the bullet shapes: level mod 3 of 1 gives decimal, 2 gives letters,
            // and 0 gives Roman numerals.
            return when (number % 3) {
                1 -> {
                    "$subNumber"
                }
                2 -> {
                    subNumber.let { toLetters(it) }
                }
                else -> {
                    subNumber.let { toRoman(it) }
                }
            }
        }

        val alphabet = ('a'..'z').toList()
        /**
         * Bijective base-26 letters: 1 is "a", 26 is "z", 27 is "aa". Example: 28 becomes 27,
         * giving 'b' and 1; that becomes 0, giving 'a'; reversed, the result is "ab". Zero or
         * negative input throws IllegalArgumentException.
         */
        fun toLetters(number: Int): String {
            require(number > 0) { "Number must be greater than 0" }
            var n = number
            val stringBuilder = StringBuilder()
            while (n > 0) {
                // Decrementing first maps digits 1..26 onto a..z, so there is no zero digit.
                n--
                stringBuilder.append(alphabet[n % alphabet.size])
                n /= alphabet.size
            }
            return stringBuilder.reverse().toString()
        }

        /**
         * Descending values that include the subtractive pairs, so a greedy pass from the largest
         * value yields the standard form.
         */
        private val romanNumerals = listOf(
            1000 to "m", 900 to "cm", 500 to "d",
            400 to "cd", 100 to "c", 90 to "xc",
            50 to "l", 40 to "xl", 10 to "x",
            9 to "ix", 5 to "v", 4 to "iv", 1 to "i"
        )

        /**
         * Example: 1994 becomes m (994 left), cm (94), xc (4), iv, giving "mcmxciv". There is no
         * upper bound, so 4000 gives "mmmm"; zero or negative input throws
         * IllegalArgumentException.
         */
        fun toRoman(number: Int): String {
            require(number > 0) { "Number must be greater than 0" }
            var num = number
            val result = StringBuilder()
            for ((value, symbol) in romanNumerals) {
                while (num >= value) {
                    result.append(symbol)
                    num -= value
                }
            }
            return result.toString()
        }


    }

}
