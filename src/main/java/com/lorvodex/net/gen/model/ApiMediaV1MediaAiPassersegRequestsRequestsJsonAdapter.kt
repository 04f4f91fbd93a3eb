/*
 * Keeps the Moshi key options for "id", "media", "medias" and "feature", with one nullable adapter
 * for each field type, all fetched from the given Moshi at construction, plus a cached constructor
 * slot.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Constructor
import kotlin.jvm.Volatile

/**
 * JsonAdapter for `ApiMediaV1MediaAiPassersegRequestsRequests`.
 */
class ApiMediaV1MediaAiPassersegRequestsRequestsJsonAdapter(moshi: Moshi) : GenModelJsonAdapter<ApiMediaV1MediaAiPassersegRequestsRequests>(moshi) {
  override val options: JsonReader.Options = JsonReader.Options.of("id", "media", "medias", "feature")

  private var nullableStringAdapter: JsonAdapter<String?>? = moshi.adapter(String::class.java, emptySet())

  private var nullableApiMediaV1MediaAiPassersegRequestsMediaAdapter: JsonAdapter<ApiMediaV1MediaAiPassersegRequestsMedia?>? = moshi.adapter(ApiMediaV1MediaAiPassersegRequestsMedia::class.java, emptySet())

  /**
   * Types.arrayOf builds the generic array type, so Moshi returns an array adapter for a JSON
   * array of media objects.
   */
  private var nullableArrayOfApiMediaV1MediaAiPassersegRequestsMediaAdapter: JsonAdapter<Array<ApiMediaV1MediaAiPassersegRequestsMedia>?>? = moshi.adapter(Types.arrayOf(ApiMediaV1MediaAiPassersegRequestsMedia::class.java), emptySet())

  private var nullableApiSnsV1MediaAiPhoto3dRequestsFeatureAdapter: JsonAdapter<ApiSnsV1MediaAiPhoto3dRequestsFeature?>? = moshi.adapter(ApiSnsV1MediaAiPhoto3dRequestsFeature::class.java, emptySet())

  @Volatile
  private var constructorRef: Constructor<ApiMediaV1MediaAiPassersegRequestsRequests>? = null

  /**
   * Capacity 64 is 21 prefix characters plus 42 name characters plus 1.
   */
  override fun toString(): String = buildString(64) {
      append("GeneratedJsonAdapter(").append("ApiMediaV1MediaAiPassersegRequestsRequests").append(')')
  }
}
