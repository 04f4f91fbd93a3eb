/*
 * Holds a required BigDecimal array under review_ids and a required Int under change_type.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.Json

data class JarvisApiSnsV1VideoTemplateReviewTabShowStatusPutRequestBody(

    @Json(name = "review_ids")
    val reviewIds: kotlin.Array<java.math.BigDecimal>,

    @Json(name = "change_type")
    val changeType: kotlin.Int
)
