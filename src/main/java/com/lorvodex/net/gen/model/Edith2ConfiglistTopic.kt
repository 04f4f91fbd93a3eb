/*
 * Holds one topic with four required string fields and no defaults.
 */
package com.lorvodex.net.gen.model

data class Edith2ConfiglistTopic (

    var id: kotlin.String,

    var link: kotlin.String,

    var name: kotlin.String,

    var pageId: kotlin.String

)
