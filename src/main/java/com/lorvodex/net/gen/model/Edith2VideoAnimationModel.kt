/*
 * Groups a category label with its array of video animations, both nullable.
 */
package com.lorvodex.net.gen.model

data class Edith2VideoAnimationModel (

  
  var category: String? = null,
  
  var animations: Array<Edith2VideoAnimation>? = null
){

}
