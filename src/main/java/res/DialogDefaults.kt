package res

import com.briravio.REDcity.redcity.R

/** The dialogs' default theme. */
object DialogDefaults {
    @JvmField val DEFAULT_THEME = R.style.MediaDialogTheme
}
