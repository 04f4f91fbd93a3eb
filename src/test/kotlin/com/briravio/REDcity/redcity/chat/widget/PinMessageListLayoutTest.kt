/*
 * Checks PinMessageListLayout while its list of PinInfo values goes from three to one to none. It
 * checks the number of child cards and their top margins, and the subtitle text with its colored
 * span. It also checks that the first card is reused when the list shrinks, and which listener
 * method each tapped part of a card calls. Pins come from the pin helper, and the subtitle is read
 * through sponsor.
 */
package com.briravio.REDcity.redcity.chat.widget

import android.app.Activity
import android.app.Application
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import app.chat.message.PinInfo
import app.richtext.PinMessageClickListener
import app.richtext.PinMessageView
import com.briravio.REDcity.redcity.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** E8: the pin bar shows one card per pinned message, reuses its cards, and reports taps. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PinMessageListLayoutTest {
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()

    /**
     * The first argument is "u-" plus the name, and extra holds the plain name. The subtitle
     * asserted below starts with that extra, so the name given here is the one the card shows.
     */
    private fun pin(id: String, by: String) = PinInfo("u-$by", id, 1000L, false).apply { extra = by }

    /**
     * Casting to Spanned throws if the subtitle holds plain text, so this read also checks that
     * the text is styled.
     */
    private fun sponsor(card: View) = card.findViewById<TextView>(R.id.cardSubtitle)!!.text as Spanned

    @Test
    fun cardsFollowThePinsAndTapsReachTheListener() {
        val bar = PinMessageListLayout(activity)
        val pins = listOf(pin("m1", "Ann"), pin("m2", "Bo"), pin("m3", "Cy"))
        bar.setPinnedMessages(pins)
        assertEquals(View.VISIBLE, bar.visibility)
        assertEquals(3, bar.childCount)
        // Only cards after the first get a top margin of 4. The third card is checked as one of
        // them.
        assertEquals(0, (bar.getChildAt(0).layoutParams as LinearLayout.LayoutParams).topMargin)
        assertEquals(4, (bar.getChildAt(2).layoutParams as LinearLayout.LayoutParams).topMargin)
        val text = sponsor(bar.getChildAt(0))
        assertEquals("Ann 置顶了一条消息", text.toString())
        val span = text.getSpans(0, text.length, ForegroundColorSpan::class.java).single()
        // The single color span covers the name alone: "Ann" runs from character 0 to 3.
        assertEquals(0 to 3, text.getSpanStart(span) to text.getSpanEnd(span))

        val taps = mutableListOf<String>()
        bar.setPinMessageItemClickListener(object : PinMessageClickListener {
            override fun onItemClick(pinInfo: PinInfo) { taps += "item:" + pinInfo.messageId }
            override fun onSponsorClick(pinInfo: PinInfo) { taps += "sponsor:" + pinInfo.messageId }
            override fun onActionClick(pinInfo: PinInfo) { taps += "action:" + pinInfo.messageId }
        })
        val first = bar.getChildAt(0)
        // Shrinking from three pins to one keeps the first child view and rebinds it to the third
        // pin, hence "Cy". The listener set above still applies to the reused card.
        bar.setPinnedMessages(listOf(pins[2]))
        assertEquals(1, bar.childCount)
        assertEquals("the first card is reused", first, bar.getChildAt(0))
        assertEquals("Cy 置顶了一条消息", sponsor(first).toString())

        (first as PinMessageView).performClick()
        first.findViewById<View>(R.id.cardImage)!!.performClick()
        first.findViewById<View>(R.id.cardSubtitle)!!.performClick()
        // The order of taps fixes the mapping: card body to onItemClick, cardImage to
        // onActionClick, cardSubtitle to onSponsorClick, each with the bound pin m3.
        assertEquals(listOf("item:m3", "action:m3", "sponsor:m3"), taps)

        // An empty list removes every card and hides the bar with GONE, not INVISIBLE.
        bar.setPinnedMessages(emptyList())
        assertEquals(View.GONE, bar.visibility)
        assertEquals(0, bar.childCount)
    }
}
