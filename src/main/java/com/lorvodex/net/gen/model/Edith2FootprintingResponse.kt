/*
 * Wraps one nullable array of Edith2LgsqBeatsModel, defaulting to null.
 */
package com.lorvodex.net.gen.model

data class Edith2FootprintingResponse(
    val beats: Array<Edith2LgsqBeatsModel>? = null,
)
