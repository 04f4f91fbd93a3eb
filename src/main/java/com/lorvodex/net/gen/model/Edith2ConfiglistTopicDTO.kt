/*
 * Holds the same four topic fields as Edith2ConfiglistTopic, each nullable and defaulting to null.
 */
package com.lorvodex.net.gen.model

data class Edith2ConfiglistTopicDTO (

    var id: kotlin.String? = null,

    var link: kotlin.String? = null,

    var name: kotlin.String? = null,

    var pageId: kotlin.String? = null

)
