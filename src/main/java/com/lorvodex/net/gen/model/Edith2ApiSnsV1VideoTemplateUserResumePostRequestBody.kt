package com.lorvodex.net.gen.model

/**
 * 保存用户简历
 */
data class Edith2ApiSnsV1VideoTemplateUserResumePostRequestBody(
  var userId: String,
  var resume: String
)
