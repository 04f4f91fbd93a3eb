/*
 * Moshi adapter for JarvisCapaGenerateOneKeyStyleRequest over GenModelJsonAdapter, holding a key
 * table, value adapters and a cached constructor.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi

class JarvisCapaGenerateOneKeyStyleRequestJsonAdapter(
		moshi: Moshi
) : GenModelJsonAdapter<JarvisCapaGenerateOneKeyStyleRequest>(moshi) {
	override val options: JsonReader.Options = JsonReader.Options.of(
  "highlight_strategy", "file_infos")

	private var nullableIntAdapter: JsonAdapter<Int?>? = null

	/**
	 * Typed for fileInfos, an array of JarvisCapaGenerateOneKeyStyleFileDTO elements.
	 */
	private var nullableArrayOfJarvisCapaGenerateOneKeyStyleFileDTOAdapter: JsonAdapter<Array<JarvisCapaGenerateOneKeyStyleFileDTO?>?>? = null

	/**
	 * Starts null; volatile makes a stored constructor visible to other threads.
	 */
	@Volatile
	private var constructorRef: java.lang.reflect.Constructor<JarvisCapaGenerateOneKeyStyleRequest>? = null

	override fun toString(): String = "GeneratedJsonAdapter(JarvisCapaGenerateOneKeyStyleRequest)"
}
