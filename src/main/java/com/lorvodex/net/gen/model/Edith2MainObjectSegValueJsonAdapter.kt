/*
 * Names the Moshi adapter for Edith2MainObjectSegValue, the node that ties Media, Medias and
 * Feature together. It holds one adapter slot for each distinct field type, four in all, beside
 * the constructor slot.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import java.math.BigDecimal

class Edith2MainObjectSegValueJsonAdapter(moshi: Moshi) :
     GenModelJsonAdapter<Edith2MainObjectSegValue>(moshi) {

  /**
   * Indices follow this order: status 0, media 1, medias 2, feature 3.
   */
  override val options: JsonReader.Options =
      JsonReader.Options.of("status", "media", "medias", "feature")

  @Volatile
  private var constructorRef: Constructor<Edith2MainObjectSegValue>? = null
  private var nullableBigDecimalAdapter: JsonAdapter<BigDecimal?>? = null
  private var nullableEdith2MainObjectSegMediaAdapter:
      JsonAdapter<Edith2MainObjectSegMedia?>? = null
  private var nullableArrayOfEdith2MainObjectSegMediasAdapter:
      JsonAdapter<Array<Edith2MainObjectSegMedias>?>? = null
  private var nullableEdith2MainObjectSegFeatureAdapter:
      JsonAdapter<Edith2MainObjectSegFeature?>? = null

  /**
   * 46 = 21 prefix characters + 24 for the name + 1 for ')'.
   */
  override fun toString(): String = buildString(46) {
      append("GeneratedJsonAdapter(").append("Edith2MainObjectSegValue").append(')')
  }
}
