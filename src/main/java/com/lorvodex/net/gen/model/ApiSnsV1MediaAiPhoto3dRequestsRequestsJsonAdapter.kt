/*
 * Holds the Moshi key table and typed delegate slots for ApiSnsV1MediaAiPhoto3dRequestsRequests.
 * The id and media keys use non-null adapters, matching their required constructor parameters. The
 * medias key uses a nullable adapter for an array of ApiSnsV1MediaAiPhoto3dRequestsMedias, and
 * feature uses a nullable one.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

class ApiSnsV1MediaAiPhoto3dRequestsRequestsJsonAdapter(
  moshi: Moshi,
) : GenModelJsonAdapter<ApiSnsV1MediaAiPhoto3dRequestsRequests>(moshi) {
  /**
   * List order fixes the option indexes: id is 0, media 1, medias 2 and feature 3.
   */
  override val options: JsonReader.Options = JsonReader.Options.of("id", "media", "medias",
      "feature")


  private lateinit var stringAdapter: JsonAdapter<String>

  private lateinit var apiSnsV1MediaAiPhoto3dRequestsMediaAdapter: JsonAdapter<ApiSnsV1MediaAiPhoto3dRequestsMedia>

  private lateinit var nullableArrayOfApiSnsV1MediaAiPhoto3dRequestsMediasAdapter: JsonAdapter<Array<ApiSnsV1MediaAiPhoto3dRequestsMedias>?>

  private lateinit var nullableApiSnsV1MediaAiPhoto3dRequestsFeatureAdapter: JsonAdapter<ApiSnsV1MediaAiPhoto3dRequestsFeature?>

  @Volatile private var constructorRef: Constructor<ApiSnsV1MediaAiPhoto3dRequestsRequests>? =
      null

  /**
   * 60 is 21 prefix characters, 38 name characters and 1 for the parenthesis.
   */
  override fun toString(): String = buildString(60) {
      append("GeneratedJsonAdapter(").append("ApiSnsV1MediaAiPhoto3dRequestsRequests").append(')') }
}
