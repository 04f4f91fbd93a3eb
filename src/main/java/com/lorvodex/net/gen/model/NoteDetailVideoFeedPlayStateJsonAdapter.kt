/*
 * Declares the snake_case JSON names of NoteDetailVideoFeedPlayState's five properties in
 * constructor order, with a cached constructor and slots for String, nullable Long and nullable
 * Int adapters.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

internal class NoteDetailVideoFeedPlayStateJsonAdapter(
  moshi: Moshi
) : GenModelJsonAdapter<NoteDetailVideoFeedPlayState>(moshi) {
  override val options: JsonReader.Options =
      JsonReader.Options.of("note_id", "duration", "current_play_time",
      "max_play_time", "replay_times")

  @Volatile
  private var constructorRef: Constructor<NoteDetailVideoFeedPlayState>? = null

  private var stringAdapter: JsonAdapter<String>? = null

  private var nullableLongAdapter: JsonAdapter<Long?>? = null

  private var nullableIntAdapter: JsonAdapter<Int?>? = null

  /**
   * Capacity 50 is the exact output length: a 21-character prefix, a 28-character class name and
   * one parenthesis.
   */
  override fun toString(): String = buildString(50) {
    append("GeneratedJsonAdapter(")
    append("NoteDetailVideoFeedPlayState")
    append(')')
  }
}
