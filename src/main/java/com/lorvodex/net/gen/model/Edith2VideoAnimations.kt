/*
 * Wraps a nullable array of per-category animation groups in a single object.
 */
package com.lorvodex.net.gen.model

data class Edith2VideoAnimations (

  
  var videoAnimationOfCategory: Array<Edith2VideoAnimationModel>? = null
){

}
