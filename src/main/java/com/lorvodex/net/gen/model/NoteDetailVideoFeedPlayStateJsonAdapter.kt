package com.lorvodex.net.gen.model

import B8.JsonAdapter
import B8.JsonReader
import B8.Moshi
import java.lang.reflect.Constructor
import lb.ThrowHelper

internal class NoteDetailVideoFeedPlayStateJsonAdapter(
  moshi: Moshi
) : JsonAdapter<NoteDetailVideoFeedPlayState>() {
  /**
   * Keys follow the field order, since a matched key's index picks the field it fills.
   */
  private val options: JsonReader.Options =
      JsonReader.Options.of("note_id", "duration", "current_play_time",
      "max_play_time", "replay_times")

  @Volatile
  private var constructorRef: Constructor<NoteDetailVideoFeedPlayState>? = null

  private var stringAdapter: JsonAdapter<String>? = null

  private var nullableLongAdapter: JsonAdapter<Long?>? = null

  private var nullableIntAdapter: JsonAdapter<Int?>? = null

  init {
    ThrowHelper.check()
    // Construction always ends in a NullPointerException.
    throw NullPointerException()
  }

  /**
   * Capacity 50 fits exactly: 21 characters for "GeneratedJsonAdapter(", 28 for the class name, 1
   * for ')'.
   */
  override fun toString(): String = buildString(50) {
    append("GeneratedJsonAdapter(")
    append("NoteDetailVideoFeedPlayState")
    append(')')
  }
}
