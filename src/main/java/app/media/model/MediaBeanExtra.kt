package app.media.model

/**
 * @description 媒体附加信息，以 JSON 字符串形式存于 MediaFile.extraJson
 */
data class MediaBeanExtra(val uuid: String,
                          val videoUri:String? =null,
                          val videoDurationS: Int? = null)
