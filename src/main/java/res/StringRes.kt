/*
 * Maps the names that media and chat code read to string resource IDs. The names don't follow the
 * resource names; for example, download_progress holds media_file_download_progress.
 */
package res

import com.briravio.REDcity.redcity.R

/** String resources under the names the media screens read. */
object StringRes {
    @JvmField val fileTooLarge = R.string.media_file_too_large
    @JvmField val selectionLimitReached = R.string.media_selection_limit
    @JvmField val imageSizeFormat = R.string.media_image_size_format
    @JvmField val download_progress = R.string.media_file_download_progress
    @JvmField val avatarUrlFormat = R.string.avatar_thumbnail_url
    @JvmField val revokeExpired = R.string.revoke_expired
}
