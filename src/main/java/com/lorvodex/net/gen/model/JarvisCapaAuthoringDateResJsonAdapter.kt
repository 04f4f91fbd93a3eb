/*
 * Converts JarvisCapaAuthoringDateRes to and from a JSON object whose three optional keys each
 * hold a nested object. Every value is delegated to the adapter Moshi resolves for its nested
 * type. This class only routes keys, tracks their presence in mask0 and picks the constructor.
 * When all three keys appear the primary constructor is called; otherwise the reflective
 * default-arguments constructor, cached in constructorRef, fills the gaps.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker

public class JarvisCapaAuthoringDateResJsonAdapter(moshi: Moshi) :
    JsonAdapter<JarvisCapaAuthoringDateRes>() {
  /**
   * The order here gives selectName indices 0 to 2, which must match the when branches and mask
   * bits below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("task_level_info",
      "idea_user_info", "task_info")

  private val nullableJarvisCapaTaskLevelInfoAdapter: JsonAdapter<JarvisCapaTaskLevelInfo?> =
      moshi.adapter(JarvisCapaTaskLevelInfo::class.java, emptySet(), "taskLevelInfo")

  private val nullableJarvisCapaIdeaUserInfoAdapter: JsonAdapter<JarvisCapaIdeaUserInfo?> =
      moshi.adapter(JarvisCapaIdeaUserInfo::class.java, emptySet(), "ideaUserInfo")

  private val nullableJarvisCapaTaskInfoListAdapter: JsonAdapter<JarvisCapaTaskInfoList?> =
      moshi.adapter(JarvisCapaTaskInfoList::class.java, emptySet(), "taskInfo")

  @Volatile
  private var constructorRef: Constructor<JarvisCapaAuthoringDateRes>? = null

  public override fun toString(): String = buildString(48) {
      append("GeneratedJsonAdapter(").append("JarvisCapaAuthoringDateRes").append(')')
  }

  public override fun fromJson(reader: JsonReader): JarvisCapaAuthoringDateRes {
    var taskLevelInfo: JarvisCapaTaskLevelInfo? = null
    var ideaUserInfo: JarvisCapaIdeaUserInfo? = null
    var taskInfo: JarvisCapaTaskInfoList? = null
    // A set bit marks a parameter absent from the JSON, which then takes its default
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // Keys may arrive in any order, and a repeated key overwrites its earlier value.
      when (reader.selectName(options)) {
        0 -> {
          taskLevelInfo = nullableJarvisCapaTaskLevelInfoAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 0).inv()
        }
        1 -> {
          ideaUserInfo = nullableJarvisCapaIdeaUserInfoAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 1).inv()
        }
        2 -> {
          taskInfo = nullableJarvisCapaTaskInfoListAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 2).inv()
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // -1 shl 3 is -8. For example, task_info alone clears only bit 2, giving -5, so taskLevelInfo
    // and ideaUserInfo take their defaults through the constructor below.
    if (mask0 == (-1 shl 3)) {
      return JarvisCapaAuthoringDateRes(taskLevelInfo = taskLevelInfo,
          ideaUserInfo = ideaUserInfo, taskInfo = taskInfo)
    }
    // The parameter list is the three nested types in declaration order, then the Int mask and
    // DefaultConstructorMarker.
    val localConstructor: Constructor<JarvisCapaAuthoringDateRes> = constructorRef
        ?: JarvisCapaAuthoringDateRes::class.java.getDeclaredConstructor(
            JarvisCapaTaskLevelInfo::class.java, JarvisCapaIdeaUserInfo::class.java,
            JarvisCapaTaskInfoList::class.java, Int::class.javaPrimitiveType,
            DefaultConstructorMarker::class.java).also { constructorRef = it }
    return localConstructor.newInstance(taskLevelInfo, ideaUserInfo, taskInfo, mask0, null)
  }

  /**
   * All three keys are written in the order of options, nulls included, subject to the writer's
   * serializeNulls setting.
   */
  public override fun toJson(writer: JsonWriter, value_: JarvisCapaAuthoringDateRes?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("task_level_info")
    nullableJarvisCapaTaskLevelInfoAdapter.toJson(writer, value_.taskLevelInfo)
    writer.name("idea_user_info")
    nullableJarvisCapaIdeaUserInfoAdapter.toJson(writer, value_.ideaUserInfo)
    writer.name("task_info")
    nullableJarvisCapaTaskInfoListAdapter.toJson(writer, value_.taskInfo)
    writer.endObject()
  }
}
