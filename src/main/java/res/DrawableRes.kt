package res

import com.briravio.REDcity.redcity.R

/** Drawables under the names the chat input reads. */
object DrawableRes {
    @JvmField val iconEnabled = R.drawable.chat_icon_enabled
    @JvmField val iconDisabled = R.drawable.chat_icon_disabled
}
