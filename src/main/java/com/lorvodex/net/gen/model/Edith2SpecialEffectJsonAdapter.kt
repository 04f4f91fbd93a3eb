/*
 * Reads and writes Edith2SpecialEffect as a JSON object with fifteen snake_case keys. fromJson
 * walks the object once: the index from selectName picks both the local to fill and the mask0 bit
 * to clear. Each value goes to one of six shared per-type adapters. After the object ends, the
 * mask decides between the primary constructor and the reflective defaults constructor. toJson
 * writes every key back in a fixed order.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class Edith2SpecialEffectJsonAdapter(
 moshi: Moshi 
) : JsonAdapter<Edith2SpecialEffect>() {

 /**
  * Index order is the contract: position i is when branch i, bit i of mask0 and the i-th
  * constructor argument, so a new key must be added to all four and to toJson.
  */
 private val options: JsonReader.Options = JsonReader.Options.of(
 "id", "name", "weight", "icon_url", "resource_url", "resource_md5", "topics", "default_show_time", "range_type", "ability_type", "is_text", "use_common_cv_interface", "all_image_range", "depend_local_ai", "adjust_params")

 /**
  * One adapter serves id, weight, rangeType and abilityType, though the "id" label names only the
  * first; a fractional number such as 2.5 is rejected rather than truncated.
  */
 private val nullableIntAdapter: JsonAdapter<Int?> =
 moshi.adapter<Int?>(Int::class.javaObjectType,
 emptySet(), "id")
  
 private val nullableStringAdapter: JsonAdapter<String?> =
 moshi.adapter<String?>(String::class.java,
 emptySet(), "name")
  
 /**
  * Each element of the JSON array is read by the adapter Moshi supplies for Edith2TopicInfo.
  */
 private val nullableArrayOfEdith2TopicInfoAdapter:
 JsonAdapter<Array<Edith2TopicInfo>?> =
 moshi.adapter<Array<Edith2TopicInfo>?>(Types.arrayOf(Edith2TopicInfo::class.java),
 emptySet(), "topics")
  
 private val nullableDoubleAdapter: JsonAdapter<Double?> =
 moshi.adapter<Double?>(Double::class.javaObjectType,
 emptySet(), "defaultShowTime")
  
 /**
  * Shared by the four Boolean? properties, isText through dependLocalAi.
  */
 private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
 moshi.adapter<Boolean?>(Boolean::class.javaObjectType,
 emptySet(), "isText")
  
 private val nullableArrayOfEdith2SPECIALADJUSTPARAMAdapter:
 JsonAdapter<Array<Edith2SPECIALADJUSTPARAM>?> =
 moshi.adapter<Array<Edith2SPECIALADJUSTPARAM>?>(Types.arrayOf(Edith2SPECIALADJUSTPARAM::class.java),
 emptySet(), "adjustParams")

 /**
  * Looked up on the first partial object and reused; a concurrent first call may repeat the same
  * lookup.
  */
 @Volatile
 private var constructorRef: Constructor<Edith2SpecialEffect>? = null

 override fun toString(): String =
 "GeneratedJsonAdapter(Edith2SpecialEffect)"

 override fun fromJson(reader: JsonReader): Edith2SpecialEffect {
 var id: Int? = null
 var name: String? = null
 var weight: Int? = null
 var iconUrl: String? = null
 var resourceUrl: String? = null
 var resourceMd5: String? = null
 var topics: Array<Edith2TopicInfo>? = null
 var defaultShowTime: Double? = null
 var rangeType: Int? = null
 var abilityType: Int? = null
 var isText: Boolean? = null
 var useCommonCvInterface: Boolean? = null
 var allImageRange: Boolean? = null
 var dependLocalAi: Boolean? = null
 var adjustParams: Array<Edith2SPECIALADJUSTPARAM>? = null
 // bit i is cleared once field i has been read; set bits take the constructor default
 var mask0 = -1
 reader.beginObject()
 while (reader.hasNext()) {
 // selectName returns -1 for keys not in options; a key repeated in the input overwrites the
 // earlier value and leaves its bit cleared.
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
 topics = nullableArrayOfEdith2TopicInfoAdapter.fromJson(reader)
 mask0 = mask0 and (1 shl 6).inv()
 }
 7 -> {
 defaultShowTime = nullableDoubleAdapter.fromJson(reader)
 mask0 = mask0 and (1 shl 7).inv()
 }
 8 -> {
 rangeType = nullableIntAdapter.fromJson(reader)
 mask0 = mask0 and (1 shl 8).inv()
 }
 9 -> {
 abilityType = nullableIntAdapter.fromJson(reader)
 mask0 = mask0 and (1 shl 9).inv()
 }
 10 -> {
 isText = nullableBooleanAdapter.fromJson(reader)
 mask0 = mask0 and (1 shl 10).inv()
 }
 11 -> {
 useCommonCvInterface = nullableBooleanAdapter.fromJson(reader)
 mask0 = mask0 and (1 shl 11).inv()
 }
 12 -> {
 allImageRange = nullableBooleanAdapter.fromJson(reader)
 mask0 = mask0 and (1 shl 12).inv()
 }
 13 -> {
 dependLocalAi = nullableBooleanAdapter.fromJson(reader)
 mask0 = mask0 and (1 shl 13).inv()
 }
 14 -> {
 adjustParams = nullableArrayOfEdith2SPECIALADJUSTPARAMAdapter.fromJson(reader)
 mask0 = mask0 and (1 shl 14).inv()
 }
 -1 -> {
 reader.skipName()
 reader.skipValue()
 }
 }
 }
 reader.endObject()
 // -1 shl 15 has bits 0 to 14 clear, so this holds only when all fifteen keys appeared, even with
 // null values; an object lacking only weight leaves bit 2 set and takes the reflective path.
 if (mask0 == (-1 shl 15)) {
 return Edith2SpecialEffect(id, name, weight, iconUrl, resourceUrl, resourceMd5, topics,
 defaultShowTime, rangeType, abilityType, isText, useCommonCvInterface, allImageRange,
 dependLocalAi, adjustParams)
 }
 // Fifteen property types, then the Int mask and the marker type, as Kotlin declares a defaults
 // constructor; nullable Int properties use the boxed class.
 val localConstructor = constructorRef ?: Edith2SpecialEffect::class.java.getDeclaredConstructor(
 Int::class.javaObjectType, String::class.java, Int::class.javaObjectType, String::class.java,
 String::class.java, String::class.java, Array<Edith2TopicInfo>::class.java,
 Double::class.javaObjectType, Int::class.javaObjectType, Int::class.javaObjectType,
 Boolean::class.javaObjectType, Boolean::class.javaObjectType, Boolean::class.javaObjectType,
 Boolean::class.javaObjectType, Array<Edith2SPECIALADJUSTPARAM>::class.java,
 Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
 // Set bits in mask0 tell that constructor to use the default at that position; the trailing null
 // fills the marker argument.
 return localConstructor.newInstance(id, name, weight, iconUrl, resourceUrl, resourceMd5, topics,
 defaultShowTime, rangeType, abilityType, isText, useCommonCvInterface, allImageRange,
 dependLocalAi, adjustParams, mask0, null)
 }

 /**
  * A null value is rejected with NullPointerException instead of being written as JSON null.
  */
 override fun toJson(writer: JsonWriter, value: Edith2SpecialEffect?) {
 if (value == null) {
 throw NullPointerException("value was null")
 }
 // Null properties are passed to the writer too; its serializeNulls setting decides whether they
 // appear as null or are left out.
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
 writer.name("topics")
 nullableArrayOfEdith2TopicInfoAdapter.toJson(writer, value.topics)
 writer.name("default_show_time")
 nullableDoubleAdapter.toJson(writer, value.defaultShowTime)
 writer.name("range_type")
 nullableIntAdapter.toJson(writer, value.rangeType)
 writer.name("ability_type")
 nullableIntAdapter.toJson(writer, value.abilityType)
 writer.name("is_text")
 nullableBooleanAdapter.toJson(writer, value.isText)
 writer.name("use_common_cv_interface")
 nullableBooleanAdapter.toJson(writer, value.useCommonCvInterface)
 writer.name("all_image_range")
 nullableBooleanAdapter.toJson(writer, value.allImageRange)
 writer.name("depend_local_ai")
 nullableBooleanAdapter.toJson(writer, value.dependLocalAi)
 writer.name("adjust_params")
 nullableArrayOfEdith2SPECIALADJUSTPARAMAdapter.toJson(writer, value.adjustParams)
 writer.endObject()
 }
}
