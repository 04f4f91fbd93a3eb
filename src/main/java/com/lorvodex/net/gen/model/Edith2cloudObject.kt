/*
 * Points to a stored file by bucket, region and fileId, with an optional type.
 */
package com.lorvodex.net.gen.model

data class Edith2cloudObject (

  
  var bucket: String,

  
  var region: String,

  
  var fileId: String,

  
  var type: Int? = null
){

}
