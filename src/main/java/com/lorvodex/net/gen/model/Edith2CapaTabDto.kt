/*
 * Data holder for a tab and its text, both optional strings.
 */
package com.lorvodex.net.gen.model

data class Edith2CapaTabDto(
  var tab: String? = null,
  var text: String? = null
)
