package com.lorvodex.net.gen.model

import B8.JsonAdapter
import B8.JsonReader
import B8.Moshi

class JarvisCapaGenerateOneKeyStyleFileDTOJsonAdapter(
		moshi: Moshi
) : JsonAdapter<JarvisCapaGenerateOneKeyStyleFileDTO>() {
	/**
	 * Four keys, one per property, in declaration order; only file_id differs from its property
	 * name, fileId.
	 */
	private val options: JsonReader.Options = JsonReader.Options.of(
  "file_id", "index", "type", "duration")

	private var nullableStringAdapter: JsonAdapter<String?>? = null

	private var nullableIntAdapter: JsonAdapter<Int?>? = null

	@Volatile
	private var constructorRef: java.lang.reflect.Constructor<JarvisCapaGenerateOneKeyStyleFileDTO>? = null

	init {
		// Construction always ends here; the field adapters are never created.
		emptySet<Annotation>()
		throw NullPointerException()
	}

	override fun toString(): String = "GeneratedJsonAdapter(JarvisCapaGenerateOneKeyStyleFileDTO)"
}
