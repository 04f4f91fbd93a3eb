/*
 * Moshi adapter for JarvisCapaFilterDTO over GenModelJsonAdapter, with a key table, per-type value
 * adapters and a cached constructor.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi

class JarvisCapaFilterDTOJsonAdapter(
		moshi: Moshi
) : GenModelJsonAdapter<JarvisCapaFilterDTO>(moshi) {
	/**
	 * Keys must match exactly: maxStrength is camelCase, unlike the snake_case rest.
	 */
	override val options: JsonReader.Options = JsonReader.Options.of(
  "id", "cn_name", "en_name", "icon_url", "filter_url", "md5", "strength",
  "maxStrength", "corner_icon", "source_type")

	private var nullableStringAdapter: JsonAdapter<String?>? = null

	private var nullableBigDecimalAdapter: JsonAdapter<java.math.BigDecimal?>? = null

	private var nullableIntAdapter: JsonAdapter<Int?>? = null

	/**
	 * Volatile so a constructor stored by one thread is seen by others.
	 */
	@Volatile
	private var constructorRef: java.lang.reflect.Constructor<JarvisCapaFilterDTO>? = null

	override fun toString(): String = "GeneratedJsonAdapter(JarvisCapaFilterDTO)"
}
