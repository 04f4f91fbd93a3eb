/*
 * Supplies Moshi with the single JSON name of the fine-tune response, building on the shared
 * generic model adapter base, and holds a slot for caching the model's constructor.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

import java.lang.reflect.Constructor


class Edith2ConfiglistOnlineAdjustsResJsonAdapter(
    moshi: Moshi
) : GenModelJsonAdapter<Edith2ConfiglistOnlineAdjustsRes>(moshi) {
  /**
   * Volatile, so a constructor cached here by one thread is seen by other threads without locking.
   */
  @Volatile
  private var constructorRef: Constructor<Edith2ConfiglistOnlineAdjustsRes>? = null

  override val options: JsonReader.Options = JsonReader.Options.of("adjust_configs")

  private var nullableArrayOfEdith2ConfiglistAdjustConfigAdapter: JsonAdapter<Array<Edith2ConfiglistAdjustConfig>?>? = null
  init {
    Types.arrayOf(Edith2ConfiglistAdjustConfig::class.java)
  }

  override fun toString(): String = "GeneratedJsonAdapter(Edith2ConfiglistOnlineAdjustsRes)"
}
