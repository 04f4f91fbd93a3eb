/*
 * Request body carrying a required, non-null array of Edith2cloudObject entries.
 */
package com.lorvodex.net.gen.model

data class Edith2ApiUploaderCloudobjectexistPostRequestBody(
  var cloudObjects: Array<Edith2cloudObject>
)
