/*
 * Carries one photo album template record as plain immutable data, read from JSON by
 * JarvisCapaPhotoAlbumsJsonAdapter, whose key table lists these properties in the same order. Only
 * the first three properties have no default and must be supplied. Every other property is
 * nullable and defaults to null, so a record may hold little beyond those three values.
 */
package com.lorvodex.net.gen.model

/**
 * Data class equality compares the Array properties, such as topics, durationJson and fragments,
 * by reference, so two records whose arrays have equal contents are still unequal. BigDecimal
 * properties compare with scale, so 1.0 and 1.00 differ.
 */
data class JarvisCapaPhotoAlbums (

    val supportMusicDiary: java.math.BigDecimal,

    val producer: java.math.BigDecimal,

    val weight: java.math.BigDecimal,

    val id: java.math.BigDecimal? = null,

    val cnName: String? = null,

    val exampleUrl: String? = null,

    val exampleCover: String? = null,

    val gifCover: String? = null,

    val angleType: java.math.BigDecimal? = null,

    val description: String? = null,

    val sourceUrl: String? = null,

    val sourceMd5: String? = null,

    val musicConfig: JarvisCapaMusicConfig? = null,

    val topic: JarvisCapaPhotoAlbumTopic? = null,

    val topics: kotlin.Array<JarvisCapaPhotoAlbumTopic>? = null,

    val bgm: JarvisCapaBgm? = null,

    val durationJson: kotlin.Array<kotlin.Double>? = null,

    val totalDuration: kotlin.Double? = null,

    val useCountDesc: String? = null,

    val materialType: String? = null,

    val fragments: kotlin.Array<JarvisCapaFragments>? = null,

    val coverSecond: kotlin.Double? = null,

    val albumType: String? = null,

    val isHowToTemplate: kotlin.Boolean? = null,

    val showTab: java.math.BigDecimal? = null,

    val texts: kotlin.Array<JarvisCapaTexts>? = null,

    val userInfo: JarvisCapaPhotoAlbumUserInfo? = null,

    val templateExtraData: String? = null,

    val videoHeight: java.math.BigDecimal? = null,

    val videoWeight: java.math.BigDecimal? = null,

    val videoFileId: String? = null,

    val coverFileId: String? = null,

    val iconUrl: String? = null,

    val coverArea: kotlin.Int? = null,

    val homePageDescription: String? = null,

    val dynamicCover: kotlin.Boolean? = null,

    val templateIntroduction: String? = null,

    val defaultNoteTitle: String? = null

)
