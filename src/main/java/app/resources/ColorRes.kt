/*
 * Maps the overlay's colours to R.color ids. It shares its simple name with app.res.ColorRes, so
 * the import's package decides which one a file reads.
 */
package app.resources

import com.briravio.REDcity.redcity.R

/** Colours of the hold-to-talk overlay's send-text button. */
object ColorRes {
    @JvmField val transferResultText = R.color.voice_transfer_result_text
    @JvmField val transferResultButton = R.color.voice_transfer_result_button
    @JvmField val transferPendingText = R.color.voice_transfer_pending_text
    @JvmField val transferPendingButton = R.color.voice_transfer_pending_button
}
