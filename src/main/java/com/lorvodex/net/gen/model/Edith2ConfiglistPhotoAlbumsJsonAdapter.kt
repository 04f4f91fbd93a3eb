/*
 * Sets up the Moshi adapter for Edith2ConfiglistPhotoAlbums on top of GenModelJsonAdapter. It
 * gives the reader the snake_case JSON keys. At construction it asks the supplied Moshi instance
 * for a set of delegate adapters, one for each distinct value type. Scalars use boxed or nullable
 * types, nested objects use their own model types, and repeated values use array adapters built
 * with Types.arrayOf.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Constructor
import java.math.BigDecimal

@Suppress(
    "REDUNDANT_VISIBILITY_MODIFIER",
    "NAME_SHADOWING", "CAST_NEVER_SUCCEEDS"
)
public class Edith2ConfiglistPhotoAlbumsJsonAdapter(
  moshi: Moshi
) : GenModelJsonAdapter<Edith2ConfiglistPhotoAlbums>(moshi) {
  /**
   * JsonReader.selectName reports a key's position in this list, or -1 for a key not listed, so
   * reordering or inserting keys changes which index each JSON name maps to.
   */
  override val options: JsonReader.Options = JsonReader.Options.of("id", "cn_name", "example_url",
      "example_cover", "gif_cover", "angle_type", "description", "source_url", "source_md5",
      "support_music_diary", "music_config", "topic", "topics", "bgm", "duration_json",
      "total_duration", "use_count_desc", "material_type", "fragments", "cover_second",
      "album_type", "is_how_to_template", "show_tab", "texts", "producer", "user_info",
      "template_extra_data", "video_height", "video_weight", "video_file_id", "cover_file_id",
      "weight", "cover_area", "home_page_description", "dynamic_cover", "template_introduction",
      "category_ids", "property_type", "recommend_tag_name", "icon_url", "corner_text",
      "corner_image", "detail_page_sub_title", "default_note_title", "tag_name")

  /**
   * The boxed java.lang.Double class is requested because Moshi's built-in adapter for it accepts
   * JSON null, which the primitive double adapter rejects.
   */
  private var nullableDoubleAdapter: JsonAdapter<Double?>? =
      moshi.adapter(Double::class.javaObjectType, emptySet())

  private var nullableStringAdapter: JsonAdapter<String?>? =
      moshi.adapter(String::class.java, emptySet())

  private var nullableBigDecimalAdapter: JsonAdapter<BigDecimal?>? =
      moshi.adapter(BigDecimal::class.java, emptySet())

  private var nullableEdith2ConfiglistMusicConfigAdapter:
      JsonAdapter<Edith2ConfiglistMusicConfig?>? =
      moshi.adapter(Edith2ConfiglistMusicConfig::class.java, emptySet())

  private var nullableEdith2ConfiglistTopicAdapter: JsonAdapter<Edith2ConfiglistTopic?>? =
      moshi.adapter(Edith2ConfiglistTopic::class.java, emptySet())

  /**
   * Types.arrayOf builds a generic array type, so Moshi returns an array adapter whose element
   * adapter is looked up again by Edith2ConfiglistTopics.
   */
  private var nullableArrayOfEdith2ConfiglistTopicsAdapter:
      JsonAdapter<Array<Edith2ConfiglistTopics>?>? =
      moshi.adapter(Types.arrayOf(Edith2ConfiglistTopics::class.java), emptySet())

  private var nullableEdith2ConfiglistBgmAdapter: JsonAdapter<Edith2ConfiglistBgm?>? =
      moshi.adapter(Edith2ConfiglistBgm::class.java, emptySet())

  private var nullableArrayOfEdith2ConfiglistFragmentsAdapter:
      JsonAdapter<Array<Edith2ConfiglistFragments>?>? =
      moshi.adapter(Types.arrayOf(Edith2ConfiglistFragments::class.java), emptySet())

  private var nullableBooleanAdapter: JsonAdapter<Boolean?>? =
      moshi.adapter(Boolean::class.javaObjectType, emptySet())

  private var nullableArrayOfEdith2ConfiglistTextsAdapter:
      JsonAdapter<Array<Edith2ConfiglistTexts>?>? =
      moshi.adapter(Types.arrayOf(Edith2ConfiglistTexts::class.java), emptySet())

  private var nullableIntAdapter: JsonAdapter<Int?>? =
      moshi.adapter(Int::class.javaObjectType, emptySet())

  private var nullableEdith2ConfiglistUserInfoAdapter:
      JsonAdapter<Edith2ConfiglistUserInfo?>? =
      moshi.adapter(Edith2ConfiglistUserInfo::class.java, emptySet())

  /**
   * Boxed element types keep each array slot an object type, matching the declared Array<Double>
   * and Array<Int>.
   */
  private var nullableArrayOfDoubleAdapter: JsonAdapter<Array<Double>?>? =
      moshi.adapter(Types.arrayOf(Double::class.javaObjectType), emptySet())

  private var nullableArrayOfIntAdapter: JsonAdapter<Array<Int>?>? =
      moshi.adapter(Types.arrayOf(Int::class.javaObjectType), emptySet())

  @Volatile
  private var constructorRef: Constructor<Edith2ConfiglistPhotoAlbums>? = null

  /**
   * Capacity 49 is exact: 21 characters of "GeneratedJsonAdapter(", 27 of the class name and one
   * closing parenthesis.
   */
  override fun toString(): String = buildString(49) {
      append("GeneratedJsonAdapter(").append("Edith2ConfiglistPhotoAlbums").append(')') }
}
