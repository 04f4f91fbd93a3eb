/*
 * Holds optional task level, idea user and task list objects, each null unless supplied, and is
 * read and written by JarvisCapaAuthoringDateResJsonAdapter.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class JarvisCapaAuthoringDateRes(
  @Json(name = "task_level_info")
  public val taskLevelInfo: JarvisCapaTaskLevelInfo? = null,
  @Json(name = "idea_user_info")
  public val ideaUserInfo: JarvisCapaIdeaUserInfo? = null,
  @Json(name = "task_info")
  public val taskInfo: JarvisCapaTaskInfoList? = null,
)
