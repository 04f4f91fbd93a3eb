/*
 * Moshi adapter for JarvisCapaExtraAuthority on top of GenModelJsonAdapter, holding its JSON key
 * table, per-type value adapters and a cached constructor.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi

class JarvisCapaExtraAuthorityJsonAdapter(
		moshi: Moshi
) : GenModelJsonAdapter<JarvisCapaExtraAuthority>(moshi) {
	/**
	 * Snake_case keys pair with the camelCase properties, e.g. long_video_seconds with
	 * longVideoSeconds.
	 */
	override val options: JsonReader.Options = JsonReader.Options.of(
  "allow_long_video", "has_advanced", "has_collection", "has_image_collection",
  "has_video_advanced", "upload_cover", "long_video_seconds", "chapter", "advanced_options")

	/**
	 * One Boolean? slot fits all seven Boolean properties.
	 */
	private var nullableBooleanAdapter: JsonAdapter<Boolean?>? = null

	private var nullableBigDecimalAdapter: JsonAdapter<java.math.BigDecimal?>? = null

	private var nullableArrayOfStringAdapter: JsonAdapter<Array<String?>?>? = null

	@Volatile
	private var constructorRef: java.lang.reflect.Constructor<JarvisCapaExtraAuthority>? = null

	override fun toString(): String = "GeneratedJsonAdapter(JarvisCapaExtraAuthority)"
}
