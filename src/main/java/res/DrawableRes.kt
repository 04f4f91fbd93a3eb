package res

import com.briravio.REDcity.redcity.R

/** Drawable resources under the names the media screens read. */
object DrawableRes {
    @JvmField val ic_file_default = R.drawable.media_file_default
    @JvmField val playIcon = R.drawable.media_play
    @JvmField val pauseIcon = R.drawable.media_pause
    @JvmField val iconEnabled = R.drawable.chat_icon_enabled
    @JvmField val iconDisabled = R.drawable.chat_icon_disabled
}
