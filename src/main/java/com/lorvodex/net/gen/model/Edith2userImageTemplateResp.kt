/*
 * Pairs a nullable hasNext flag with a nullable array of Edith2ImageTemplateInfo.
 */
package com.lorvodex.net.gen.model

data class Edith2userImageTemplateResp (

  
  var hasNext: Boolean? = null,
  
  var imageTemplates: Array<Edith2ImageTemplateInfo>? = null
){

}
