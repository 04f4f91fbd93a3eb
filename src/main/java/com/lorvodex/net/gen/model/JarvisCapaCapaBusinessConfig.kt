package com.lorvodex.net.gen.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/***
 * 业务配置
 */
@JsonClass(generateAdapter = true)
data class JarvisCapaCapaBusinessConfig(
    @Json(name = "is_birthday")
    var isBirthday: Boolean? = null,
    @Json(name = "is_enterprise")
    var isEnterprise: Boolean? = null,
    @Json(name = "is_idea_creator")
    var isIdeaCreator: Boolean? = null,
    @Json(name = "idea_creator_types")
    var ideaCreatorTypes: Array<Int>? = null,
    @Json(name = "show_image_template")
    var showImageTemplate: Boolean? = null,
    @Json(name = "default_show_type")
    var defaultShowType: Int? = null,
    @Json(name = "alert")
    var alert: Array<JarvisCapaAlertConfig>? = null,
    @Json(name = "resource_version")
    var resourceVersion: JarvisCapaCommonResourceVersionConfig? = null,
    @Json(name = "live_tab_config")
    var liveTabConfig: JarvisCapaCapaBusinessConfigLiveTabConfig? = null,
    @Json(name = "entrance_goods_note_type")
    var entranceGoodsNoteType: Int? = null,
    @Json(name = "goods_types")
    var goodsTypes: Array<String>? = null,
    @Json(name = "shop_guide_config")
    var shopGuideConfig: JarvisCapaCapaBusinessConfigShopGuideConfig? = null,
    @Json(name = "show_mention_goods")
    var showMentionGoods: Boolean? = null,
    @Json(name = "show_video_template")
    var showVideoTemplate: Boolean? = null,
    @Json(name = "template_creator_apply_url")
    var templateCreatorApplyUrl: String? = null
)
