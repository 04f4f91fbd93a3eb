/*
 * Carries four non-null mutable strings; equality and copy come from the data class.
 */
package com.lorvodex.net.gen.model

data class Edith2ConfiglistMusicConfig(
    var cdColor: String,
    var singer: String,
    var performer: String,
    var cdIcon: String
)
