/*
 * Holds noteId and content as required strings, with commentId, atUsers, hashTags and two Boolean
 * flags optional.
 */
package com.lorvodex.net.gen.model

data class InlineObject (

  
  var noteId: String,

  
  var content: String,

  
  var commentId: String? = null,

  
  var atUsers: String? = null,

  
  var hashTags: String? = null,

  
  var isNoteFirstComment: Boolean? = null,

  
  var isSink: Boolean? = null
){

}
