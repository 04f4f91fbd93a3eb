/*
 * Carries an origin image reference with three optional String fields.
 */
package com.lorvodex.net.gen.model

data class ApiSnsInspirationGenerateCvOriginImages (

  var fileId: String? = null,

  var extraCvJson: String? = null,

  var uniKey: String? = null

)
