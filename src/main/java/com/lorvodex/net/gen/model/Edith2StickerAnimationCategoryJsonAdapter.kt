/*
 * Converts Edith2StickerAnimationCategory to and from a JSON object with the keys category and
 * sticker_animations. fromJson reads keys in any order, clearing a bit of mask0 for each known key
 * and skipping the rest. It then builds the object through the primary constructor when both keys
 * were seen, or through the cached defaults constructor otherwise. toJson writes category first,
 * then sticker_animations.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class Edith2StickerAnimationCategoryJsonAdapter(
 moshi: Moshi 
) : JsonAdapter<Edith2StickerAnimationCategory>() {

 private val options: JsonReader.Options = 
 JsonReader.Options.of("category", "sticker_animations")

 private val nullableStringAdapter: JsonAdapter<String?> =
 moshi.adapter<String?>(String::class.java,
 emptySet(), "category")
   
 /**
  * Each array element is decoded by the adapter Moshi supplies for Edith2StickerAnimation.
  */
 private val nullableArrayOfEdith2StickerAnimationAdapter:
 JsonAdapter<Array<Edith2StickerAnimation>?> =
 moshi.adapter<Array<Edith2StickerAnimation>?>(Types.arrayOf(Edith2StickerAnimation::class.java),
 emptySet(), "stickerAnimations")

 @Volatile
 private var constructorRef: Constructor<Edith2StickerAnimationCategory>? = null

 override fun toString(): String =
 "GeneratedJsonAdapter(Edith2StickerAnimationCategory)"

 override fun fromJson(reader: JsonReader): Edith2StickerAnimationCategory {
 var category: String? = null
 var stickerAnimations: Array<Edith2StickerAnimation>? = null
 // bit i is cleared once field i has been read; set bits take the constructor default
 var mask0 = -1
 // Throws if the next token is not the start of an object.
 reader.beginObject()
 while (reader.hasNext()) {
 when (reader.selectName(options)) {
 0 -> {
 category = nullableStringAdapter.fromJson(reader)
 mask0 = mask0 and (1 shl 0).inv()
 }
 1 -> {
 stickerAnimations = nullableArrayOfEdith2StickerAnimationAdapter.fromJson(reader)
 mask0 = mask0 and (1 shl 1).inv()
 }
 -1 -> {
 reader.skipName()
 reader.skipValue()
 }
 }
 }
 reader.endObject()
 // If the input has only sticker_animations, bit 1 is cleared and mask0 is -3, not -4, so the
 // reflective path fills category with its default.
 if (mask0 == (-1 shl 2)) {
 return Edith2StickerAnimationCategory(category, stickerAnimations)
 }
 // Kept in constructorRef after the first lookup, so later partial objects skip the reflective
 // search.
 val localConstructor = constructorRef ?: Edith2StickerAnimationCategory::class.java.getDeclaredConstructor(
 String::class.java, Array<Edith2StickerAnimation>::class.java,
 Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
 return localConstructor.newInstance(category, stickerAnimations, mask0, null)
 }

 override fun toJson(writer: JsonWriter, value: Edith2StickerAnimationCategory?) {
 if (value == null) {
 throw NullPointerException("value was null")
 }
 writer.beginObject()
 writer.name("category")
 nullableStringAdapter.toJson(writer, value.category)
 writer.name("sticker_animations")
 nullableArrayOfEdith2StickerAnimationAdapter.toJson(writer, value.stickerAnimations)
 writer.endObject()
 }
}
