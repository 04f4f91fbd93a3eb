/*
 * Converts JarvisOnlineTransitionListModel to and from a JSON object whose only known key is
 * transition_info_list. Parsing reads that key's array through a Moshi-supplied element adapter
 * and notes in mask0 whether the key appeared. It then creates the model with a constructor looked
 * up by reflection on first use and kept in constructorRef. Writing emits the key with the same
 * adapter, so both directions share one field mapping.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class JarvisOnlineTransitionListModelJsonAdapter(moshi: Moshi) :
        JsonAdapter<JarvisOnlineTransitionListModel>() {
  private val options: JsonReader.Options = JsonReader.Options.of("transition_info_list")

  private var nullableArrayOfJarvistransitionInfoAdapter: JsonAdapter<Array<JarvistransitionInfo>?> =
          moshi.adapter(Types.arrayOf(JarvistransitionInfo::class.java), emptySet(), "transitionInfoList")

  @Volatile
  private var constructorRef: Constructor<JarvisOnlineTransitionListModel>? = null

  /**
   * The capacity 53 equals the built text length: 21 characters of prefix, 31 of class name and
   * the closing parenthesis.
   */
  override fun toString(): String = buildString(53) {
    append("GeneratedJsonAdapter(").append("JarvisOnlineTransitionListModel").append(')')
  }

  override fun fromJson(reader: JsonReader): JarvisOnlineTransitionListModel {
    var transitionInfoList: Array<JarvistransitionInfo>? = null
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          transitionInfoList = nullableArrayOfJarvistransitionInfoAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 0).inv()
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 通过带默认值掩码的合成构造函数创建对象
    val localConstructor = constructorRef ?: JarvisOnlineTransitionListModel::class.java
            .getDeclaredConstructor(Array<JarvistransitionInfo>::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER)
            .also { constructorRef = it }
    // With the key absent, mask0 stays -1 and the property falls back to its default null; with it
    // present, bit 0 is clear and the parsed array, possibly null, is used.
    return localConstructor.newInstance(transitionInfoList, mask0, null)
  }

  override fun toJson(writer: JsonWriter, value: JarvisOnlineTransitionListModel?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("transition_info_list")
    nullableArrayOfJarvistransitionInfoAdapter.toJson(writer, value.transitionInfoList)
    writer.endObject()
  }
}
