package com.lorvodex.net.gen.model

/**
 * The video's playing state.
 */
data class NoteDetailVideoFeedPlayState(
  /* The id of note */
  val noteId: String,
  /* The duration of video */
  val duration: Long? = null,
  /* The current playing progress of video */
  val currentPlayTime: Long? = null,
  /* The longest play time of video */
  val maxPlayTime: Long? = null,
  /* The replay times */
  val replayTimes: Int? = null
)
