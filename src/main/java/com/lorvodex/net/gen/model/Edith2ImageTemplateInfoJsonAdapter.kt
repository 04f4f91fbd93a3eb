/*
 * Converts Edith2ImageTemplateInfo to and from a JSON object with snake_case keys using Moshi. The
 * constructor resolves one child adapter per distinct property type, and fields of the same type
 * share it. fromJson reads keys in any order and records which ones appeared in a bit mask. If all
 * keys appeared it calls the primary constructor; otherwise it calls the Kotlin defaults
 * constructor, which it finds by reflection once and caches. toJson writes all nineteen keys in
 * the fixed order of options.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Constructor
import java.math.BigDecimal
import kotlin.jvm.internal.DefaultConstructorMarker

class Edith2ImageTemplateInfoJsonAdapter(
	moshi: Moshi
) : JsonAdapter<Edith2ImageTemplateInfo>() {

	/**
	 * Position in this list is both the index selectName returns and the mask bit fromJson clears,
	 * from 0 for "id" to 18 for "tag_name". Reordering or inserting a name must be matched in the
	 * when branches and in the constructor argument order.
	 */
	private val options: JsonReader.Options = JsonReader.Options.of(
		"id",
    	"cn_name",
    	"introduction",
    	"first_image_demo",
    	"first_origin_image",
    	"first_image_user",
    	"creator_user",
    	"source_url",
    	"source_md5",
    	"use_count_desc",
    	"banner_cover",
    	"background_color",
    	"sideslip_images",
    	"slot_nums",
    	"image_scale",
    	"topics",
    	"dynamic_filter_id",
    	"image_slots",
    	"tag_name",
	)

	/**
	 * Each adapter field is assigned once in init, which the !! uses below rely on. id and
	 * slotNums share this one BigDecimal adapter.
	 */
	private var nullableBigDecimalAdapter: JsonAdapter<BigDecimal?>? = null
	/**
	 * Shared by all twelve String properties.
	 */
	private var nullableStringAdapter: JsonAdapter<String?>? = null
	/**
	 * Shared by firstImageUser and creatorUser.
	 */
	private var nullableEdith2ConfiglistUserInfoAdapter: JsonAdapter<Edith2ConfiglistUserInfo?>? = null
	/**
	 * Built from Types.arrayOf, so a JSON array decodes into a typed Java array of the element
	 * class.
	 */
	private var nullableArrayOfEdith2ImageTemplateSlieSlipImageAdapter:
			JsonAdapter<Array<Edith2ImageTemplateSlieSlipImage>?>? = null
	private var nullableArrayOfEdith2ConfiglistTopicsAdapter: JsonAdapter<Array<Edith2ConfiglistTopics>?>? = null
	private var nullableArrayOfEdith2ImageSlotAdapter: JsonAdapter<Array<Edith2ImageSlot>?>? = null

	@Volatile
	private var constructorRef: Constructor<Edith2ImageTemplateInfo>? = null

	init {
		nullableBigDecimalAdapter = moshi.adapter(BigDecimal::class.java, emptySet(), "id")
		nullableStringAdapter = moshi.adapter(String::class.java, emptySet(), "cnName")
		nullableEdith2ConfiglistUserInfoAdapter =
				moshi.adapter(Edith2ConfiglistUserInfo::class.java, emptySet(), "firstImageUser")
		nullableArrayOfEdith2ImageTemplateSlieSlipImageAdapter =
				moshi.adapter(Types.arrayOf(Edith2ImageTemplateSlieSlipImage::class.java), emptySet(), "sideslipImages")
		nullableArrayOfEdith2ConfiglistTopicsAdapter =
				moshi.adapter(Types.arrayOf(Edith2ConfiglistTopics::class.java), emptySet(), "topics")
		nullableArrayOfEdith2ImageSlotAdapter =
				moshi.adapter(Types.arrayOf(Edith2ImageSlot::class.java), emptySet(), "imageSlots")
	}

	/**
	 * Capacity 45 is the exact length of the result: 21 for "GeneratedJsonAdapter(", 23 for the
	 * class name and 1 for ')'.
	 */
	override fun toString(): String = buildString(45) {
		append("GeneratedJsonAdapter(").append("Edith2ImageTemplateInfo").append(')')
	}

	/**
	 * Expects an object at the reader's position; beginObject throws if the next token is null or
	 * anything else.
	 */
	override fun fromJson(reader: JsonReader): Edith2ImageTemplateInfo {
		// These locals start at null, which is also every property's default, so a key that never
		// appears leaves the same value the default would.
		var id: BigDecimal? = null
		var cnName: String? = null
		var introduction: String? = null
		var firstImageDemo: String? = null
		var firstOriginImage: String? = null
		var firstImageUser: Edith2ConfiglistUserInfo? = null
		var creatorUser: Edith2ConfiglistUserInfo? = null
		var sourceUrl: String? = null
		var sourceMd5: String? = null
		var useCountDesc: String? = null
		var bannerCover: String? = null
		var backgroundColor: String? = null
		var sideslipImages: Array<Edith2ImageTemplateSlieSlipImage>? = null
		var slotNums: BigDecimal? = null
		var imageScale: String? = null
		var topics: Array<Edith2ConfiglistTopics>? = null
		var dynamicFilterId: String? = null
		var imageSlots: Array<Edith2ImageSlot>? = null
		var tagName: String? = null
		// 每读到一个字段就清掉对应的位，剩下的位表示使用默认值
		var mask0 = -1
		reader.beginObject()
		while (reader.hasNext()) {
			// selectName matches against the prebuilt options. A key that appears twice is
			// assigned twice, so the last value wins and its bit simply stays cleared.
			when (reader.selectName(options)) {
				0 -> {
					// A JSON null here still clears bit 0, so an explicit null counts as present.
					id = nullableBigDecimalAdapter!!.fromJson(reader)
					mask0 = mask0 and (1 shl 0).inv()
				}
				1 -> {
					cnName = nullableStringAdapter!!.fromJson(reader)
					mask0 = mask0 and (1 shl 1).inv()
				}
				2 -> {
					introduction = nullableStringAdapter!!.fromJson(reader)
					mask0 = mask0 and (1 shl 2).inv()
				}
				3 -> {
					firstImageDemo = nullableStringAdapter!!.fromJson(reader)
					mask0 = mask0 and (1 shl 3).inv()
				}
				4 -> {
					firstOriginImage = nullableStringAdapter!!.fromJson(reader)
					mask0 = mask0 and (1 shl 4).inv()
				}
				5 -> {
					firstImageUser = nullableEdith2ConfiglistUserInfoAdapter!!.fromJson(reader)
					mask0 = mask0 and (1 shl 5).inv()
				}
				6 -> {
					creatorUser = nullableEdith2ConfiglistUserInfoAdapter!!.fromJson(reader)
					mask0 = mask0 and (1 shl 6).inv()
				}
				7 -> {
					sourceUrl = nullableStringAdapter!!.fromJson(reader)
					mask0 = mask0 and (1 shl 7).inv()
				}
				8 -> {
					sourceMd5 = nullableStringAdapter!!.fromJson(reader)
					mask0 = mask0 and (1 shl 8).inv()
				}
				9 -> {
					useCountDesc = nullableStringAdapter!!.fromJson(reader)
					mask0 = mask0 and (1 shl 9).inv()
				}
				10 -> {
					bannerCover = nullableStringAdapter!!.fromJson(reader)
					mask0 = mask0 and (1 shl 10).inv()
				}
				11 -> {
					backgroundColor = nullableStringAdapter!!.fromJson(reader)
					mask0 = mask0 and (1 shl 11).inv()
				}
				12 -> {
					sideslipImages = nullableArrayOfEdith2ImageTemplateSlieSlipImageAdapter!!.fromJson(reader)
					mask0 = mask0 and (1 shl 12).inv()
				}
				13 -> {
					slotNums = nullableBigDecimalAdapter!!.fromJson(reader)
					mask0 = mask0 and (1 shl 13).inv()
				}
				14 -> {
					imageScale = nullableStringAdapter!!.fromJson(reader)
					mask0 = mask0 and (1 shl 14).inv()
				}
				15 -> {
					topics = nullableArrayOfEdith2ConfiglistTopicsAdapter!!.fromJson(reader)
					mask0 = mask0 and (1 shl 15).inv()
				}
				16 -> {
					dynamicFilterId = nullableStringAdapter!!.fromJson(reader)
					mask0 = mask0 and (1 shl 16).inv()
				}
				17 -> {
					imageSlots = nullableArrayOfEdith2ImageSlotAdapter!!.fromJson(reader)
					mask0 = mask0 and (1 shl 17).inv()
				}
				18 -> {
					tagName = nullableStringAdapter!!.fromJson(reader)
					mask0 = mask0 and (1 shl 18).inv()
				}
				-1 -> {
					// Unknown keys give -1. Both the name and its whole value, nested content
					// included, must be skipped, or the next read would land inside the value.
					reader.skipName()
					reader.skipValue()
				}
			}
		}
		// Consumes the closing brace, leaving the reader just past this object for whatever
		// encloses it.
		reader.endObject()
		// -1 shl 19 is -524288, where only bits 19 to 31 are set; mask0 reaches it only when all
		// nineteen keys appeared. Example: a body with just "id" and "cn_name" leaves mask0 = -4,
		// which differs, so the defaults path runs.
		if (mask0 == -1 shl 19) {
			// When every key was present, no reflection is needed.
			return Edith2ImageTemplateInfo(
				id = id,
				cnName = cnName,
				introduction = introduction,
				firstImageDemo = firstImageDemo,
				firstOriginImage = firstOriginImage,
				firstImageUser = firstImageUser,
				creatorUser = creatorUser,
				sourceUrl = sourceUrl,
				sourceMd5 = sourceMd5,
				useCountDesc = useCountDesc,
				bannerCover = bannerCover,
				backgroundColor = backgroundColor,
				sideslipImages = sideslipImages,
				slotNums = slotNums,
				imageScale = imageScale,
				topics = topics,
				dynamicFilterId = dynamicFilterId,
				imageSlots = imageSlots,
				tagName = tagName
			)
		}
		// 有字段缺失时，通过带默认值掩码的合成构造函数创建
		val localConstructor = constructorRef ?: Edith2ImageTemplateInfo::class.java.getDeclaredConstructor(
			BigDecimal::class.java,
			String::class.java,
			String::class.java,
			String::class.java,
			String::class.java,
			Edith2ConfiglistUserInfo::class.java,
			Edith2ConfiglistUserInfo::class.java,
			String::class.java,
			String::class.java,
			String::class.java,
			String::class.java,
			String::class.java,
			Array<Edith2ImageTemplateSlieSlipImage>::class.java,
			BigDecimal::class.java,
			String::class.java,
			Array<Edith2ConfiglistTopics>::class.java,
			String::class.java,
			Array<Edith2ImageSlot>::class.java,
			String::class.java,
			Int::class.javaPrimitiveType,
			DefaultConstructorMarker::class.java
		).also { constructorRef = it }
		// The looked-up parameter list must mirror the primary constructor's order and types,
		// followed by a primitive int mask and a DefaultConstructorMarker passed as null. Each set
		// bit in positions 0 to 18 makes Kotlin use that parameter's default. With mask0 = -4, id
		// and cnName keep the read values and the other seventeen become null.
		return localConstructor.newInstance(
			id,
			cnName,
			introduction,
			firstImageDemo,
			firstOriginImage,
			firstImageUser,
			creatorUser,
			sourceUrl,
			sourceMd5,
			useCountDesc,
			bannerCover,
			backgroundColor,
			sideslipImages,
			slotNums,
			imageScale,
			topics,
			dynamicFilterId,
			imageSlots,
			tagName,
			mask0,
			null
		)
	}

	/**
	 * A null value throws instead of producing JSON null; wrapping the adapter with nullSafe()
	 * handles null before this runs.
	 */
	override fun toJson(writer: JsonWriter, value: Edith2ImageTemplateInfo?) {
		if (value == null) {
			throw NullPointerException("value was null; use nullSafe() to write null values")
		}
		// Null properties still pass through their nullable adapters, so whether a null key
		// appears in the output depends on the writer's serializeNulls setting.
		writer.beginObject()
		writer.name("id")
		nullableBigDecimalAdapter!!.toJson(writer, value.id)
		writer.name("cn_name")
		nullableStringAdapter!!.toJson(writer, value.cnName)
		writer.name("introduction")
		nullableStringAdapter!!.toJson(writer, value.introduction)
		writer.name("first_image_demo")
		nullableStringAdapter!!.toJson(writer, value.firstImageDemo)
		writer.name("first_origin_image")
		nullableStringAdapter!!.toJson(writer, value.firstOriginImage)
		writer.name("first_image_user")
		nullableEdith2ConfiglistUserInfoAdapter!!.toJson(writer, value.firstImageUser)
		writer.name("creator_user")
		nullableEdith2ConfiglistUserInfoAdapter!!.toJson(writer, value.creatorUser)
		writer.name("source_url")
		nullableStringAdapter!!.toJson(writer, value.sourceUrl)
		writer.name("source_md5")
		nullableStringAdapter!!.toJson(writer, value.sourceMd5)
		writer.name("use_count_desc")
		nullableStringAdapter!!.toJson(writer, value.useCountDesc)
		writer.name("banner_cover")
		nullableStringAdapter!!.toJson(writer, value.bannerCover)
		writer.name("background_color")
		nullableStringAdapter!!.toJson(writer, value.backgroundColor)
		writer.name("sideslip_images")
		nullableArrayOfEdith2ImageTemplateSlieSlipImageAdapter!!.toJson(writer, value.sideslipImages)
		writer.name("slot_nums")
		nullableBigDecimalAdapter!!.toJson(writer, value.slotNums)
		writer.name("image_scale")
		nullableStringAdapter!!.toJson(writer, value.imageScale)
		writer.name("topics")
		nullableArrayOfEdith2ConfiglistTopicsAdapter!!.toJson(writer, value.topics)
		writer.name("dynamic_filter_id")
		nullableStringAdapter!!.toJson(writer, value.dynamicFilterId)
		writer.name("image_slots")
		nullableArrayOfEdith2ImageSlotAdapter!!.toJson(writer, value.imageSlots)
		writer.name("tag_name")
		nullableStringAdapter!!.toJson(writer, value.tagName)
		writer.endObject()
	}

}
