/*
 * Converts Edith2SpecialEffectCategory to and from a JSON object with the keys category and
 * special_effects. fromJson matches each key against options and passes the value to the String or
 * array adapter. It records in mask0 which keys were seen and skips unknown ones. The mask then
 * chooses between the primary constructor and Kotlin's defaults constructor, which is looked up
 * once and cached in constructorRef.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class Edith2SpecialEffectCategoryJsonAdapter(
 moshi: Moshi 
) : JsonAdapter<Edith2SpecialEffectCategory>() {

 /**
  * Indices 0 and 1 must match the when branches, the mask bits and the constructor parameter
  * order.
  */
 private val options: JsonReader.Options = 
 JsonReader.Options.of("category", "special_effects")

 private val nullableStringAdapter: JsonAdapter<String?> =
 moshi.adapter<String?>(String::class.java,
 emptySet(), "category")
   
 private val nullableArrayOfEdith2SpecialEffectAdapter:
 JsonAdapter<Array<Edith2SpecialEffect>?> =
 moshi.adapter<Array<Edith2SpecialEffect>?>(Types.arrayOf(Edith2SpecialEffect::class.java),
 emptySet(), "specialEffects")

 /**
  * Shared across threads; a race can look the constructor up twice, and either result serves.
  */
 @Volatile
 private var constructorRef: Constructor<Edith2SpecialEffectCategory>? = null

 override fun toString(): String =
 "GeneratedJsonAdapter(Edith2SpecialEffectCategory)"

 override fun fromJson(reader: JsonReader): Edith2SpecialEffectCategory {
 var category: String? = null
 var specialEffects: Array<Edith2SpecialEffect>? = null
 // bit i is cleared once field i has been read; set bits take the constructor default
 var mask0 = -1
 reader.beginObject()
 while (reader.hasNext()) {
 when (reader.selectName(options)) {
 0 -> {
 category = nullableStringAdapter.fromJson(reader)
 mask0 = mask0 and (1 shl 0).inv()
 }
 1 -> {
 specialEffects = nullableArrayOfEdith2SpecialEffectAdapter.fromJson(reader)
 mask0 = mask0 and (1 shl 1).inv()
 }
 -1 -> {
 reader.skipName()
 reader.skipValue()
 }
 }
 }
 reader.endObject()
 // -1 shl 2 is -4, the value left once bits 0 and 1 are both cleared; if only category came, mask0
 // is -2 and the defaults path runs.
 if (mask0 == (-1 shl 2)) {
 return Edith2SpecialEffectCategory(category, specialEffects)
 }
 // The parameter list is both property types, then an Int mask and the marker type, as Kotlin
 // declares a defaults constructor.
 val localConstructor = constructorRef ?: Edith2SpecialEffectCategory::class.java.getDeclaredConstructor(
 String::class.java, Array<Edith2SpecialEffect>::class.java,
 Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
 return localConstructor.newInstance(category, specialEffects, mask0, null)
 }

 override fun toJson(writer: JsonWriter, value: Edith2SpecialEffectCategory?) {
 if (value == null) {
 throw NullPointerException("value was null")
 }
 writer.beginObject()
 writer.name("category")
 nullableStringAdapter.toJson(writer, value.category)
 writer.name("special_effects")
 nullableArrayOfEdith2SpecialEffectAdapter.toJson(writer, value.specialEffects)
 writer.endObject()
 }
}
