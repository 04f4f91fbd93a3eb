package res

import com.briravio.REDcity.redcity.R

/** Colour resources under the names the dialogs read. */
object ColorRes {
    @JvmField val dialogTitleText = R.color.media_dialog_title_text
}
