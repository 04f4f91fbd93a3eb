/*
 * Converts Edith2LgsqBeatsModel to and from JSON with the keys time and beat. It clears one mask
 * bit per key read and uses the cached reflective defaults constructor when either key is absent.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker

class Edith2LgsqBeatsModelJsonAdapter(
	moshi: Moshi
) : JsonAdapter<Edith2LgsqBeatsModel>() {

	private val options: JsonReader.Options = JsonReader.Options.of(
		"time",
    	"beat",
	)

	/**
	 * Both adapters are fetched for boxed types, so a JSON null decodes to a null Double or Int.
	 */
	private var nullableDoubleAdapter: JsonAdapter<Double?>? = null
	private var nullableIntAdapter: JsonAdapter<Int?>? = null

	@Volatile
	private var constructorRef: Constructor<Edith2LgsqBeatsModel>? = null

	init {
		nullableDoubleAdapter = moshi.adapter(Double::class.javaObjectType, emptySet(), "time")
		nullableIntAdapter = moshi.adapter(Int::class.javaObjectType, emptySet(), "beat")
	}

	/**
	 * 42 is the exact built length: 21 + 20 + 1.
	 */
	override fun toString(): String = buildString(42) {
		append("GeneratedJsonAdapter(").append("Edith2LgsqBeatsModel").append(')')
	}

	override fun fromJson(reader: JsonReader): Edith2LgsqBeatsModel {
		var time: Double? = null
		var beat: Int? = null
		// 每读到一个字段就清掉对应的位，剩下的位表示使用默认值
		var mask0 = -1
		reader.beginObject()
		while (reader.hasNext()) {
			when (reader.selectName(options)) {
				0 -> {
					time = nullableDoubleAdapter!!.fromJson(reader)
					mask0 = mask0 and (1 shl 0).inv()
				}
				1 -> {
					beat = nullableIntAdapter!!.fromJson(reader)
					mask0 = mask0 and (1 shl 1).inv()
				}
				-1 -> {
					reader.skipName()
					reader.skipValue()
				}
			}
		}
		reader.endObject()
		// -1 shl 2 is -4. With only "beat" present, mask0 is -3 and bit 0 stays set, so time
		// defaults to null.
		if (mask0 == -1 shl 2) {
			return Edith2LgsqBeatsModel(
				time = time,
				beat = beat
			)
		}
		// 有字段缺失时，通过带默认值掩码的合成构造函数创建
		val localConstructor = constructorRef ?: Edith2LgsqBeatsModel::class.java.getDeclaredConstructor(
			Double::class.javaObjectType,
			Int::class.javaObjectType,
			Int::class.javaPrimitiveType,
			DefaultConstructorMarker::class.java
		).also { constructorRef = it }
		// The constructor was looked up with boxed Double and Int because both parameters are
		// nullable, plus the primitive int mask and a marker passed here as null.
		return localConstructor.newInstance(time, beat, mask0, null)
	}

	/**
	 * A null value throws; nullSafe() covers that case.
	 */
	override fun toJson(writer: JsonWriter, value: Edith2LgsqBeatsModel?) {
		if (value == null) {
			throw NullPointerException("value was null; use nullSafe() to write null values")
		}
		writer.beginObject()
		writer.name("time")
		nullableDoubleAdapter!!.toJson(writer, value.time)
		writer.name("beat")
		nullableIntAdapter!!.toJson(writer, value.beat)
		writer.endObject()
	}

}
