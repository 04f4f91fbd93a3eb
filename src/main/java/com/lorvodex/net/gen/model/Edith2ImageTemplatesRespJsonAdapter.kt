/*
 * Converts Edith2ImageTemplatesResp to and from JSON, passing image_templates to an array adapter
 * whose elements go through the Edith2ImageTemplateInfo adapter that Moshi resolves. fromJson
 * tracks seen keys in a four-bit mask. It uses the primary constructor when all four keys appear
 * and otherwise the cached reflective defaults constructor. toJson writes the four keys in fixed
 * order.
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

class Edith2ImageTemplatesRespJsonAdapter(
	moshi: Moshi
) : JsonAdapter<Edith2ImageTemplatesResp>() {

	/**
	 * This order fixes both the when branches and the mask bits: has_next 0, image_templates 1,
	 * category_id 2, version 3.
	 */
	private val options: JsonReader.Options = JsonReader.Options.of(
		"has_next",
    	"image_templates",
    	"category_id",
    	"version",
	)

	private var nullableBooleanAdapter: JsonAdapter<Boolean?>? = null
	private var nullableArrayOfEdith2ImageTemplateInfoAdapter: JsonAdapter<Array<Edith2ImageTemplateInfo>?>? = null
	/**
	 * Shared by categoryId and version.
	 */
	private var nullableBigDecimalAdapter: JsonAdapter<BigDecimal?>? = null

	@Volatile
	private var constructorRef: Constructor<Edith2ImageTemplatesResp>? = null

	init {
		// javaObjectType requests the boxed Boolean adapter, which accepts JSON null and so
		// matches the Boolean? property.
		nullableBooleanAdapter = moshi.adapter(Boolean::class.javaObjectType, emptySet(), "hasNext")
		nullableArrayOfEdith2ImageTemplateInfoAdapter =
				moshi.adapter(Types.arrayOf(Edith2ImageTemplateInfo::class.java), emptySet(), "imageTemplates")
		nullableBigDecimalAdapter = moshi.adapter(BigDecimal::class.java, emptySet(), "categoryId")
	}

	/**
	 * 46 is the exact built length: 21 + 24 + 1.
	 */
	override fun toString(): String = buildString(46) {
		append("GeneratedJsonAdapter(").append("Edith2ImageTemplatesResp").append(')')
	}

	override fun fromJson(reader: JsonReader): Edith2ImageTemplatesResp {
		var hasNext: Boolean? = null
		var imageTemplates: Array<Edith2ImageTemplateInfo>? = null
		var categoryId: BigDecimal? = null
		var version: BigDecimal? = null
		// 每读到一个字段就清掉对应的位，剩下的位表示使用默认值
		var mask0 = -1
		reader.beginObject()
		while (reader.hasNext()) {
			when (reader.selectName(options)) {
				0 -> {
					hasNext = nullableBooleanAdapter!!.fromJson(reader)
					mask0 = mask0 and (1 shl 0).inv()
				}
				1 -> {
					imageTemplates = nullableArrayOfEdith2ImageTemplateInfoAdapter!!.fromJson(reader)
					mask0 = mask0 and (1 shl 1).inv()
				}
				2 -> {
					categoryId = nullableBigDecimalAdapter!!.fromJson(reader)
					mask0 = mask0 and (1 shl 2).inv()
				}
				3 -> {
					version = nullableBigDecimalAdapter!!.fromJson(reader)
					mask0 = mask0 and (1 shl 3).inv()
				}
				-1 -> {
					reader.skipName()
					// An unknown key is skipped together with its value, so new server fields do
					// not break decoding.
					reader.skipValue()
				}
			}
		}
		reader.endObject()
		// -1 shl 4 is -16. Example: a response missing only "version" leaves mask0 = -8 with bit 3
		// set, so version defaults to null through the reflective path.
		if (mask0 == -1 shl 4) {
			return Edith2ImageTemplatesResp(
				hasNext = hasNext,
				imageTemplates = imageTemplates,
				categoryId = categoryId,
				version = version
			)
		}
		// 有字段缺失时，通过带默认值掩码的合成构造函数创建
		val localConstructor = constructorRef ?: Edith2ImageTemplatesResp::class.java.getDeclaredConstructor(
			Boolean::class.javaObjectType,
			Array<Edith2ImageTemplateInfo>::class.java,
			BigDecimal::class.java,
			BigDecimal::class.java,
			Int::class.javaPrimitiveType,
			DefaultConstructorMarker::class.java
		).also { constructorRef = it }
		// Boolean is looked up as the boxed type because the parameter is nullable. The int after
		// version is the primitive mask, and the final null fills the marker slot.
		return localConstructor.newInstance(hasNext, imageTemplates, categoryId, version, mask0, null)
	}

	/**
	 * A null value throws; nullSafe() covers that case.
	 */
	override fun toJson(writer: JsonWriter, value: Edith2ImageTemplatesResp?) {
		if (value == null) {
			throw NullPointerException("value was null; use nullSafe() to write null values")
		}
		writer.beginObject()
		writer.name("has_next")
		nullableBooleanAdapter!!.toJson(writer, value.hasNext)
		writer.name("image_templates")
		nullableArrayOfEdith2ImageTemplateInfoAdapter!!.toJson(writer, value.imageTemplates)
		writer.name("category_id")
		nullableBigDecimalAdapter!!.toJson(writer, value.categoryId)
		writer.name("version")
		nullableBigDecimalAdapter!!.toJson(writer, value.version)
		writer.endObject()
	}

}
