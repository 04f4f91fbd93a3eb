package com.lorvodex.net.gen.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
* 在线转场列表
*/
@JsonClass(generateAdapter = true)
data class JarvisOnlineTransitionListModel(
        /*  描述: 转场列表  */
        @Json(name = "transition_info_list") var transitionInfoList: Array<JarvistransitionInfo>? = null
)
