/*
 * Converts JarvisCapaIdeaUserInfo to and from a JSON object of fifteen snake_case keys. At
 * construction it fetches four delegates from Moshi: strings, the nested image template object, a
 * boxed Int and an array of boxed Ints. Each property reuses whichever delegate matches its type.
 * fromJson collects values in locals keyed by selectName index, skips unknown keys and calls the
 * constructor after endObject. toJson writes all fifteen keys in declaration order and nests
 * image_template_user_info through its own adapter.
 */
package com.lorvodex.net.gen.model

import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

public class JarvisCapaIdeaUserInfoJsonAdapter(moshi: Moshi) :
    JsonAdapter<JarvisCapaIdeaUserInfo>() {
  /**
   * Index in this list is the selectName result: wallet is 0, image_template_user_info is 3,
   * attention_relation is 12 and idea_creator_types is 14. Add a key only together with its when
   * branch and its constructor argument.
   */
  private val options: JsonReader.Options =
      JsonReader.Options.of("wallet", "creations", "use_count", "image_template_user_info",
      "total_creations", "total_use_count", "nickname", "image_b", "image_s", "level_img", "level_id",
      "rule_description_url", "attention_relation", "resume", "idea_creator_types")

  /**
   * Twelve string properties share this adapter; wallet is the name Moshi reports in lookup
   * errors.
   */
  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "wallet")

  /**
   * The nested object is delegated to whatever adapter Moshi resolves for
   * JarvisCapaIdeaUserInfoImageTemplateUserInfo.
   */
  private val nullableJarvisCapaIdeaUserInfoImageTemplateUserInfoAdapter:
      JsonAdapter<JarvisCapaIdeaUserInfoImageTemplateUserInfo?> =
      moshi.adapter(JarvisCapaIdeaUserInfoImageTemplateUserInfo::class.java, emptySet(),
      "imageTemplateUserInfo")

  /**
   * javaObjectType selects java.lang.Integer, so a JSON null becomes a null Int instead of
   * failing.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> =
      moshi.adapter(Int::class.javaObjectType, emptySet(), "attentionRelation")

  /**
   * Builds Array<Int> of boxed integers rather than IntArray, matching the declared property type.
   */
  private val nullableArrayOfIntAdapter: JsonAdapter<Array<Int>?> =
      moshi.adapter(Types.arrayOf(Int::class.javaObjectType), emptySet(), "ideaCreatorTypes")

  @Volatile
  private var constructorRef: Constructor<JarvisCapaIdeaUserInfo>? = null

  /**
   * 44 = 21 prefix characters + 22 for the type name + 1 parenthesis.
   */
  override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("JarvisCapaIdeaUserInfo").append(')') }

  override fun fromJson(reader: JsonReader): JarvisCapaIdeaUserInfo {
    var wallet: String? = null
    var creations: String? = null
    var useCount: String? = null
    var imageTemplateUserInfo: JarvisCapaIdeaUserInfoImageTemplateUserInfo? = null
    var totalCreations: String? = null
    var totalUseCount: String? = null
    var nickname: String? = null
    var imageB: String? = null
    var imageS: String? = null
    var levelImg: String? = null
    var levelId: String? = null
    var ruleDescriptionUrl: String? = null
    var attentionRelation: Int? = null
    var resume: String? = null
    var ideaCreatorTypes: Array<Int>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> wallet = nullableStringAdapter.fromJson(reader)
        1 -> creations = nullableStringAdapter.fromJson(reader)
        2 -> useCount = nullableStringAdapter.fromJson(reader)
        // The nested delegate consumes the whole inner object, leaving the reader at the next
        // outer name.
        3 -> imageTemplateUserInfo =
            nullableJarvisCapaIdeaUserInfoImageTemplateUserInfoAdapter.fromJson(reader)
        4 -> totalCreations = nullableStringAdapter.fromJson(reader)
        5 -> totalUseCount = nullableStringAdapter.fromJson(reader)
        6 -> nickname = nullableStringAdapter.fromJson(reader)
        7 -> imageB = nullableStringAdapter.fromJson(reader)
        8 -> imageS = nullableStringAdapter.fromJson(reader)
        9 -> levelImg = nullableStringAdapter.fromJson(reader)
        10 -> levelId = nullableStringAdapter.fromJson(reader)
        11 -> ruleDescriptionUrl = nullableStringAdapter.fromJson(reader)
        // A fractional number such as 1.5 makes the Int adapter throw rather than truncate.
        12 -> attentionRelation = nullableIntAdapter.fromJson(reader)
        13 -> resume = nullableStringAdapter.fromJson(reader)
        14 -> ideaCreatorTypes = nullableArrayOfIntAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Arguments are positional, so their order must follow the data class declaration; any key not
    // present leaves its argument null.
    return JarvisCapaIdeaUserInfo(wallet, creations, useCount, imageTemplateUserInfo,
        totalCreations, totalUseCount, nickname, imageB, imageS, levelImg, levelId,
        ruleDescriptionUrl, attentionRelation, resume, ideaCreatorTypes)
  }

  override fun toJson(writer: JsonWriter, value_: JarvisCapaIdeaUserInfo?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Keys go out in declaration order whatever order they arrived in. Null properties still get
    // their name written, and the writer's serializeNulls setting decides whether they appear.
    writer.beginObject()
    writer.name("wallet")
    nullableStringAdapter.toJson(writer, value_.wallet)
    writer.name("creations")
    nullableStringAdapter.toJson(writer, value_.creations)
    writer.name("use_count")
    nullableStringAdapter.toJson(writer, value_.useCount)
    writer.name("image_template_user_info")
    nullableJarvisCapaIdeaUserInfoImageTemplateUserInfoAdapter.toJson(writer,
        value_.imageTemplateUserInfo)
    writer.name("total_creations")
    nullableStringAdapter.toJson(writer, value_.totalCreations)
    writer.name("total_use_count")
    nullableStringAdapter.toJson(writer, value_.totalUseCount)
    writer.name("nickname")
    nullableStringAdapter.toJson(writer, value_.nickname)
    writer.name("image_b")
    nullableStringAdapter.toJson(writer, value_.imageB)
    writer.name("image_s")
    nullableStringAdapter.toJson(writer, value_.imageS)
    writer.name("level_img")
    nullableStringAdapter.toJson(writer, value_.levelImg)
    writer.name("level_id")
    nullableStringAdapter.toJson(writer, value_.levelId)
    writer.name("rule_description_url")
    nullableStringAdapter.toJson(writer, value_.ruleDescriptionUrl)
    writer.name("attention_relation")
    nullableIntAdapter.toJson(writer, value_.attentionRelation)
    writer.name("resume")
    nullableStringAdapter.toJson(writer, value_.resume)
    writer.name("idea_creator_types")
    nullableArrayOfIntAdapter.toJson(writer, value_.ideaCreatorTypes)
    writer.endObject()
  }
}
