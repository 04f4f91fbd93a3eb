/*
 * Checks that a RomanNumeralComponent shows its formatted label before its content, and how
 * formatNumber picks a numbering style by level.
 */
package app.richtext

import android.app.Activity
import android.app.Application
import android.view.ViewGroup
import android.widget.TextView
import com.facebook.litho.LithoView
import com.facebook.litho.widget.Text
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RomanNumeralComponentTest {
    @Test
    fun numberedItemShowsItsLabelBeforeTheText() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val host = LithoView(activity)
        activity.setContentView(host)
        host.setComponent(RomanNumeralComponent(3, 4, Text.create(host.componentContext).text("item").build(), 20f))
        // Walks down first children until it reaches the group holding exactly the label and the
        // text.
        val row = generateSequence(host as ViewGroup) { it.getChildAt(0) as? ViewGroup }.first { it.childCount == 2 }
        // Level 3 with number 4 gives the lowercase Roman iv, followed by a dot.
        assertEquals("iv.", (row.getChildAt(0) as TextView).text.toString())
        assertEquals("item", (row.getChildAt(1) as TextView).text.toString())
    }

    @Test
    fun levelPicksDecimalLettersOrRoman() {
        assertEquals("27", RomanNumeralComponent.formatNumber(1, 27))
        // Letters roll over after z, so 27 at level 2 is aa, while 26 at level 5 stays z.
        assertEquals("aa", RomanNumeralComponent.formatNumber(2, 27))
        assertEquals("z", RomanNumeralComponent.formatNumber(5, 26))
        assertEquals("mcmxciv", RomanNumeralComponent.formatNumber(3, 1994))
    }
}
