/*
 * Converts Edith2SpecialEffectOfCategory to and from a JSON object with the single key
 * special_effect_of_category. The array is read element by element through the category adapter,
 * which in turn reads each effect, so one call here parses the whole nested tree. Any other key is
 * skipped.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class Edith2SpecialEffectOfCategoryJsonAdapter(
 moshi: Moshi 
) : JsonAdapter<Edith2SpecialEffectOfCategory>() {

 private val options: JsonReader.Options = 
 JsonReader.Options.of("special_effect_of_category")

 private val nullableArrayOfEdith2SpecialEffectCategoryAdapter:
 JsonAdapter<Array<Edith2SpecialEffectCategory>?> =
 moshi.adapter<Array<Edith2SpecialEffectCategory>?>(Types.arrayOf(Edith2SpecialEffectCategory::class.java),
 emptySet(), "specialEffectOfCategory")

 @Volatile
 private var constructorRef: Constructor<Edith2SpecialEffectOfCategory>? = null

 override fun toString(): String =
 "GeneratedJsonAdapter(Edith2SpecialEffectOfCategory)"

 override fun fromJson(reader: JsonReader): Edith2SpecialEffectOfCategory {
 var specialEffectOfCategory: Array<Edith2SpecialEffectCategory>? = null
 // bit i is cleared once field i has been read; set bits take the constructor default
 var mask0 = -1
 reader.beginObject()
 while (reader.hasNext()) {
 when (reader.selectName(options)) {
 0 -> {
 specialEffectOfCategory = nullableArrayOfEdith2SpecialEffectCategoryAdapter.fromJson(reader)
 mask0 = mask0 and (1 shl 0).inv()
 }
 -1 -> {
 reader.skipName()
 reader.skipValue()
 }
 }
 }
 reader.endObject()
 // -1 shl 1 is -2; bit 0 is cleared only when the key was present, even with a null value, and
 // otherwise mask0 stays -1.
 if (mask0 == (-1 shl 1)) {
 return Edith2SpecialEffectOfCategory(specialEffectOfCategory)
 }
 val localConstructor = constructorRef ?: Edith2SpecialEffectOfCategory::class.java.getDeclaredConstructor(
 Array<Edith2SpecialEffectCategory>::class.java,
 Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
 // With mask0 of -1, the defaults constructor gives the one property its default; the constructor
 // found on first use is kept in constructorRef.
 return localConstructor.newInstance(specialEffectOfCategory, mask0, null)
 }

 /**
  * The key is always written; whether a null array appears depends on the writer's serializeNulls
  * setting.
  */
 override fun toJson(writer: JsonWriter, value: Edith2SpecialEffectOfCategory?) {
 if (value == null) {
 throw NullPointerException("value was null")
 }
 writer.beginObject()
 writer.name("special_effect_of_category")
 nullableArrayOfEdith2SpecialEffectCategoryAdapter.toJson(writer, value.specialEffectOfCategory)
 writer.endObject()
 }
}
