package com.lorvodex.net.gen.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.math.BigDecimal

/**
 * Capa tab的接口返回
 */
@JsonClass(generateAdapter = true)
data class JarvisReviewTab(
        @Json(name = "photo_album") var photoAlbum: JarvisCapaPhotoAlbums? = null,
        @Json(name = "image_template_info") var imageTemplateInfo: JarvisImageTemplateInfo? = null,
        @Json(name = "review_id") var reviewId: BigDecimal? = null,
        @Json(name = "tempalte_type") var tempalteType: Int? = null,
        @Json(name = "photo_album_id") var photoAlbumId: BigDecimal? = null,
        @Json(name = "image_album_id") var imageAlbumId: BigDecimal? = null,
        @Json(name = "review_status") var reviewStatus: Int? = null,
        @Json(name = "message") var message: String? = null,
        @Json(name = "icon_url") var iconUrl: String? = null,
        @Json(name = "title") var title: String? = null,
        @Json(name = "is_ack") var isAck: Boolean? = null
)
