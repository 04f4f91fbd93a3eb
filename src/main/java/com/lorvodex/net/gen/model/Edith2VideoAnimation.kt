/*
 * Holds one video animation record whose six fields are all nullable and default to null.
 */
package com.lorvodex.net.gen.model

data class Edith2VideoAnimation (

  
  var id: Int? = null,
  
  var name: String? = null,
  
  var weight: Int? = null,
  
  var iconUrl: String? = null,
  
  var resourceUrl: String? = null,
  
  var resourceMd5: String? = null
){

}
