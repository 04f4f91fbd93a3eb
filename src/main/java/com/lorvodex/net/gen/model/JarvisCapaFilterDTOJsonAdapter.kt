package com.lorvodex.net.gen.model

import B8.JsonAdapter
import B8.JsonReader
import B8.Moshi

class JarvisCapaFilterDTOJsonAdapter(
		moshi: Moshi
) : JsonAdapter<JarvisCapaFilterDTO>() {
	/**
	 * Keys must match exactly; maxStrength stays camelCase while the others are snake_case, so a
	 * key sent as max_strength would not match this entry.
	 */
	private val options: JsonReader.Options = JsonReader.Options.of(
  "id", "cn_name", "en_name", "icon_url", "filter_url", "md5", "strength",
  "maxStrength", "corner_icon", "source_type")

	private var nullableStringAdapter: JsonAdapter<String?>? = null

	private var nullableBigDecimalAdapter: JsonAdapter<java.math.BigDecimal?>? = null

	private var nullableIntAdapter: JsonAdapter<Int?>? = null

	@Volatile
	private var constructorRef: java.lang.reflect.Constructor<JarvisCapaFilterDTO>? = null

	init {
		// Construction always ends here; the field adapters are never created.
		emptySet<Annotation>()
		throw NullPointerException()
	}

	override fun toString(): String = "GeneratedJsonAdapter(JarvisCapaFilterDTO)"
}
