/*
 * Converts Edith2ImageTemplateSlieSlipImage to and from JSON with the keys image_url and user.
 * fromJson clears one mask bit per key read and falls back to the cached reflective defaults
 * constructor when a key is missing. toJson writes both keys in fixed order.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker

class Edith2ImageTemplateSlieSlipImageJsonAdapter(
	moshi: Moshi
) : JsonAdapter<Edith2ImageTemplateSlieSlipImage>() {

	private val options: JsonReader.Options = JsonReader.Options.of(
		"image_url",
    	"user",
	)

	private var nullableStringAdapter: JsonAdapter<String?>? = null
	private var nullableEdith2ConfiglistUserInfoAdapter: JsonAdapter<Edith2ConfiglistUserInfo?>? = null

	/**
	 * Caches the reflective constructor; a race between threads at most repeats the lookup.
	 */
	@Volatile
	private var constructorRef: Constructor<Edith2ImageTemplateSlieSlipImage>? = null

	init {
		nullableStringAdapter = moshi.adapter(String::class.java, emptySet(), "imageUrl")
		nullableEdith2ConfiglistUserInfoAdapter =
				moshi.adapter(Edith2ConfiglistUserInfo::class.java, emptySet(), "user")
	}

	/**
	 * 54 is the exact built length: 21 + 32 + 1.
	 */
	override fun toString(): String = buildString(54) {
		append("GeneratedJsonAdapter(").append("Edith2ImageTemplateSlieSlipImage").append(')')
	}

	override fun fromJson(reader: JsonReader): Edith2ImageTemplateSlieSlipImage {
		var imageUrl: String? = null
		var user: Edith2ConfiglistUserInfo? = null
		// 每读到一个字段就清掉对应的位，剩下的位表示使用默认值
		var mask0 = -1
		reader.beginObject()
		while (reader.hasNext()) {
			when (reader.selectName(options)) {
				0 -> {
					imageUrl = nullableStringAdapter!!.fromJson(reader)
					mask0 = mask0 and (1 shl 0).inv()
				}
				1 -> {
					user = nullableEdith2ConfiglistUserInfoAdapter!!.fromJson(reader)
					mask0 = mask0 and (1 shl 1).inv()
				}
				-1 -> {
					// An unknown key is skipped together with its whole value.
					reader.skipName()
					reader.skipValue()
				}
			}
		}
		reader.endObject()
		// -1 shl 2 is -4. Example: with only "image_url" present, mask0 is -2, so bit 1 stays set
		// and user takes its default of null through the reflective constructor.
		if (mask0 == -1 shl 2) {
			return Edith2ImageTemplateSlieSlipImage(
				imageUrl = imageUrl,
				user = user
			)
		}
		// 有字段缺失时，通过带默认值掩码的合成构造函数创建
		val localConstructor = constructorRef ?: Edith2ImageTemplateSlieSlipImage::class.java.getDeclaredConstructor(
			String::class.java,
			Edith2ConfiglistUserInfo::class.java,
			Int::class.javaPrimitiveType,
			DefaultConstructorMarker::class.java
		).also { constructorRef = it }
		// Arguments follow the constructor order, then mask0, then null for the
		// DefaultConstructorMarker slot.
		return localConstructor.newInstance(imageUrl, user, mask0, null)
	}

	/**
	 * A null value throws; callers that want null written use nullSafe().
	 */
	override fun toJson(writer: JsonWriter, value: Edith2ImageTemplateSlieSlipImage?) {
		if (value == null) {
			throw NullPointerException("value was null; use nullSafe() to write null values")
		}
		writer.beginObject()
		writer.name("image_url")
		nullableStringAdapter!!.toJson(writer, value.imageUrl)
		writer.name("user")
		nullableEdith2ConfiglistUserInfoAdapter!!.toJson(writer, value.user)
		writer.endObject()
	}

}
