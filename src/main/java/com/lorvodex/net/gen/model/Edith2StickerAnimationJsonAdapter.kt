/*
 * Reads and writes Edith2StickerAnimation as a JSON object with seven keys. fromJson records each
 * matched key both in a local and as a cleared bit in mask0. It passes values to three shared
 * adapters for Int?, String? and Double?. When all seven keys were present, the primary
 * constructor runs; otherwise the defaults constructor, found once by reflection and cached,
 * supplies the missing ones.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class Edith2StickerAnimationJsonAdapter(
 moshi: Moshi 
) : JsonAdapter<Edith2StickerAnimation>() {

 /**
  * Index i here must equal the when branch, the bit of mask0 and the constructor argument position
  * for the same key.
  */
 private val options: JsonReader.Options = JsonReader.Options.of(
 "id", "name", "weight", "icon_url", "resource_url", "resource_md5", "default_speed")

 /**
  * Serves id and weight, though the "id" label names only the first.
  */
 private val nullableIntAdapter: JsonAdapter<Int?> =
 moshi.adapter<Int?>(Int::class.javaObjectType,
 emptySet(), "id")
  
 private val nullableStringAdapter: JsonAdapter<String?> =
 moshi.adapter<String?>(String::class.java,
 emptySet(), "name")
  
 /**
  * Reads default_speed; a whole number such as 1 becomes 1.0.
  */
 private val nullableDoubleAdapter: JsonAdapter<Double?> =
 moshi.adapter<Double?>(Double::class.javaObjectType,
 emptySet(), "defaultSpeed")

 @Volatile
 private var constructorRef: Constructor<Edith2StickerAnimation>? = null

 override fun toString(): String =
 "GeneratedJsonAdapter(Edith2StickerAnimation)"

 override fun fromJson(reader: JsonReader): Edith2StickerAnimation {
 var id: Int? = null
 var name: String? = null
 var weight: Int? = null
 var iconUrl: String? = null
 var resourceUrl: String? = null
 var resourceMd5: String? = null
 var defaultSpeed: Double? = null
 // bit i is cleared once field i has been read; set bits take the constructor default
 var mask0 = -1
 reader.beginObject()
 while (reader.hasNext()) {
 when (reader.selectName(options)) {
 0 -> {
 id = nullableIntAdapter.fromJson(reader)
 mask0 = mask0 and (1 shl 0).inv()
 }
 1 -> {
 name = nullableStringAdapter.fromJson(reader)
 mask0 = mask0 and (1 shl 1).inv()
 }
 2 -> {
 weight = nullableIntAdapter.fromJson(reader)
 mask0 = mask0 and (1 shl 2).inv()
 }
 3 -> {
 iconUrl = nullableStringAdapter.fromJson(reader)
 mask0 = mask0 and (1 shl 3).inv()
 }
 4 -> {
 resourceUrl = nullableStringAdapter.fromJson(reader)
 mask0 = mask0 and (1 shl 4).inv()
 }
 5 -> {
 resourceMd5 = nullableStringAdapter.fromJson(reader)
 mask0 = mask0 and (1 shl 5).inv()
 }
 6 -> {
 defaultSpeed = nullableDoubleAdapter.fromJson(reader)
 mask0 = mask0 and (1 shl 6).inv()
 }
 -1 -> {
 reader.skipName()
 reader.skipValue()
 }
 }
 }
 reader.endObject()
 // -1 shl 7 is -128, with bits 0 to 6 clear; an object missing only default_speed leaves bit 6
 // set, so mask0 is -65 and this check fails.
 if (mask0 == (-1 shl 7)) {
 return Edith2StickerAnimation(id, name, weight, iconUrl, resourceUrl, resourceMd5, defaultSpeed)
 }
 // Seven property types, then the Int mask and the marker type, matching Kotlin's defaults
 // constructor.
 val localConstructor = constructorRef ?: Edith2StickerAnimation::class.java.getDeclaredConstructor(
 Int::class.javaObjectType, String::class.java, Int::class.javaObjectType, String::class.java,
 String::class.java, String::class.java, Double::class.javaObjectType,
 Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
 return localConstructor.newInstance(id, name, weight, iconUrl, resourceUrl, resourceMd5, defaultSpeed,
 mask0, null)
 }

 /**
  * Writes all seven keys in declaration order; a null value throws rather than producing JSON
  * null.
  */
 override fun toJson(writer: JsonWriter, value: Edith2StickerAnimation?) {
 if (value == null) {
 throw NullPointerException("value was null")
 }
 writer.beginObject()
 writer.name("id")
 nullableIntAdapter.toJson(writer, value.id)
 writer.name("name")
 nullableStringAdapter.toJson(writer, value.name)
 writer.name("weight")
 nullableIntAdapter.toJson(writer, value.weight)
 writer.name("icon_url")
 nullableStringAdapter.toJson(writer, value.iconUrl)
 writer.name("resource_url")
 nullableStringAdapter.toJson(writer, value.resourceUrl)
 writer.name("resource_md5")
 nullableStringAdapter.toJson(writer, value.resourceMd5)
 writer.name("default_speed")
 nullableDoubleAdapter.toJson(writer, value.defaultSpeed)
 writer.endObject()
 }
}
