/*
 * Describes one album template from the server: media sources and sizes, music and topic links,
 * clip fragments, texts and display flags. Every property is nullable and defaults to null, so an
 * object built with no arguments is valid and callers must check each value before using it.
 * Numeric identifiers and flags use BigDecimal, while durations use Double.
 */
package com.lorvodex.net.gen.model

import java.math.BigDecimal

/**
 * Arrays in this data class are compared by reference in equals and hashCode, so two albums with
 * equal array contents still differ unless they share the same array instances; copy() shares
 * arrays and nested objects instead of duplicating them.
 */
data class Edith2ConfiglistPhotoAlbums(
    var id: BigDecimal? = null,
    var cnName: String? = null,
    var exampleUrl: String? = null,
    var exampleCover: String? = null,
    var gifCover: String? = null,
    var angleType: BigDecimal? = null,
    var description: String? = null,
    var sourceUrl: String? = null,
    var sourceMd5: String? = null,
    var supportMusicDiary: BigDecimal? = null,

    /**
     * 音乐信息
     */
    var musicConfig: Edith2ConfiglistMusicConfig? = null,
    /**
     * 话题
     */
    var topic: Edith2ConfiglistTopic? = null,

    /**
     * 话题列表
     */
    var topics: Array<Edith2ConfiglistTopics>? = null,

    /**
     * 音乐对象
     */
    var bgm: Edith2ConfiglistBgm? = null,

    var durationJson: Array<Double>? = null,
    var totalDuration: Double? = null,

    var useCountDesc: String? = null,

    var materialType: String? = null,

    /**
     * 视频片段数组
     */
    var fragments: Array<Edith2ConfiglistFragments>? = null,
    var coverSecond: BigDecimal? = null,
    var albumType: String? = null,
    var isHowToTemplate: Boolean? = null,
    var showTab: BigDecimal? = null,

    /**
     * 文字信息
     */
    var texts: Array<Edith2ConfiglistTexts>? = null,
    var producer: BigDecimal? = null,
    /**
     * 用户信息
     */
    var userInfo: Edith2ConfiglistUserInfo? = null,

    var templateExtraData: String? = null,
    var videoHeight: BigDecimal? = null,
    var videoWeight: BigDecimal? = null,
    var videoFileId: String? = null,
    var coverFileId: String? = null,
    var weight: BigDecimal? = null,
    var coverArea: Int? = null,
    var homePageDescription: String? = null,
    var dynamicCover: Boolean? = null,
    var templateIntroduction: String? = null,
    var categoryIds: Array<Int>? = null,
    var propertyType: Array<Int>? = null,
    var recommendTagName: String? = null,
    var iconUrl: String? = null,
    var cornerText: String? = null,
    var cornerImage: String? = null,
    var detailPageSubTitle: String? = null,
    var defaultNoteTitle: String? = null,
    var tagName: String? = null
)
