/*
 * Moshi adapter for JarvisCapaFragments over GenModelJsonAdapter, keeping a key table, Double?,
 * String? and Int? value adapters and a cached constructor.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi

class JarvisCapaFragmentsJsonAdapter(
		moshi: Moshi
) : GenModelJsonAdapter<JarvisCapaFragments>(moshi) {
	/**
	 * tip_msg, meta_height and meta_width pair with tipMsg, metaHeight and metaWidth.
	 */
	override val options: JsonReader.Options = JsonReader.Options.of(
  "duration", "scale", "tip_msg", "meta_height", "meta_width")

	private var nullableDoubleAdapter: JsonAdapter<Double?>? = null

	private var nullableStringAdapter: JsonAdapter<String?>? = null

	/**
	 * Shared by metaHeight and metaWidth.
	 */
	private var nullableIntAdapter: JsonAdapter<Int?>? = null

	@Volatile
	private var constructorRef: java.lang.reflect.Constructor<JarvisCapaFragments>? = null

	override fun toString(): String = "GeneratedJsonAdapter(JarvisCapaFragments)"
}
