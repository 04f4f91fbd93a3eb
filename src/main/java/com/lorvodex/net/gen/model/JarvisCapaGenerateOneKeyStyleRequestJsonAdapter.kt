package com.lorvodex.net.gen.model

import B8.JsonAdapter
import B8.JsonReader
import B8.Moshi

class JarvisCapaGenerateOneKeyStyleRequestJsonAdapter(
		moshi: Moshi
) : JsonAdapter<JarvisCapaGenerateOneKeyStyleRequest>() {
	/**
	 * Keys are the snake_case forms of highlightStrategy and fileInfos; file_infos holds an array
	 * of JarvisCapaGenerateOneKeyStyleFileDTO entries.
	 */
	private val options: JsonReader.Options = JsonReader.Options.of(
  "highlight_strategy", "file_infos")

	private var nullableIntAdapter: JsonAdapter<Int?>? = null

	private var nullableArrayOfJarvisCapaGenerateOneKeyStyleFileDTOAdapter: JsonAdapter<Array<JarvisCapaGenerateOneKeyStyleFileDTO?>?>? = null

	/**
	 * Volatile makes a write from one thread visible to reads on others.
	 */
	@Volatile
	private var constructorRef: java.lang.reflect.Constructor<JarvisCapaGenerateOneKeyStyleRequest>? = null

	init {
		// Construction always ends here; the field adapters are never created.
		emptySet<Annotation>()
		throw NullPointerException()
	}

	override fun toString(): String = "GeneratedJsonAdapter(JarvisCapaGenerateOneKeyStyleRequest)"
}
