/*
 * Holds topic details in six nullable string fields defaulting to null; discussNum is a string,
 * not a number.
 */
package com.lorvodex.net.gen.model

data class Edith2ConfiglistTopicInfo (

    var id: kotlin.String? = null,

    var pageId: kotlin.String? = null,

    var name: kotlin.String? = null,

    var image: kotlin.String? = null,

    var link: kotlin.String? = null,

    var discussNum: kotlin.String? = null

)
