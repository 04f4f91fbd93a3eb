/*
 * Moshi adapter for JarvisCapaGenerateOneKeyStyleFileDTO over GenModelJsonAdapter, with a key
 * table, two value adapters and a cached constructor.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi

class JarvisCapaGenerateOneKeyStyleFileDTOJsonAdapter(
		moshi: Moshi
) : GenModelJsonAdapter<JarvisCapaGenerateOneKeyStyleFileDTO>(moshi) {
	override val options: JsonReader.Options = JsonReader.Options.of(
  "file_id", "index", "type", "duration")

	private var nullableStringAdapter: JsonAdapter<String?>? = null

	/**
	 * The Int? slot fits three properties: index, type and duration.
	 */
	private var nullableIntAdapter: JsonAdapter<Int?>? = null

	@Volatile
	private var constructorRef: java.lang.reflect.Constructor<JarvisCapaGenerateOneKeyStyleFileDTO>? = null

	/**
	 * Fixed label naming the model type.
	 */
	override fun toString(): String = "GeneratedJsonAdapter(JarvisCapaGenerateOneKeyStyleFileDTO)"
}
