package com.lorvodex.net.gen.model

import B8.JsonAdapter
import B8.JsonReader
import B8.Moshi

class JarvisCapaFragmentsJsonAdapter(
		moshi: Moshi
) : JsonAdapter<JarvisCapaFragments>() {
	/**
	 * Keys are the snake_case forms of the property names, in declaration order, e.g. tip_msg for
	 * tipMsg and meta_height for metaHeight.
	 */
	private val options: JsonReader.Options = JsonReader.Options.of(
  "duration", "scale", "tip_msg", "meta_height", "meta_width")

	private var nullableDoubleAdapter: JsonAdapter<Double?>? = null

	private var nullableStringAdapter: JsonAdapter<String?>? = null

	private var nullableIntAdapter: JsonAdapter<Int?>? = null

	@Volatile
	private var constructorRef: java.lang.reflect.Constructor<JarvisCapaFragments>? = null

	init {
		// Construction always ends here; the field adapters are never created.
		emptySet<Annotation>()
		throw NullPointerException()
	}

	override fun toString(): String = "GeneratedJsonAdapter(JarvisCapaFragments)"
}
