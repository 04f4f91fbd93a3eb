/*
 * Holds a single optional ruleId that defaults to null when omitted.
 */
package com.lorvodex.net.gen.model

data class InlineObject1 (

  
  var ruleId: Int? = null
){

}
