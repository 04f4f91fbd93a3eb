/*
 * Holds the four colour IDs for the arc buttons' text and fill in their selected and unselected
 * states, read from R when the object initialises.
 */
package resources

import com.briravio.REDcity.redcity.R

/** Colours of the hold-to-talk arc buttons. */
object ColorRes {
    @JvmField val textUnselected = R.color.voice_arc_text_unselected
    @JvmField val textSelected = R.color.voice_arc_text_selected
    @JvmField val buttonSelected = R.color.voice_arc_button_selected
    @JvmField val buttonUnselected = R.color.voice_arc_button_unselected
}
