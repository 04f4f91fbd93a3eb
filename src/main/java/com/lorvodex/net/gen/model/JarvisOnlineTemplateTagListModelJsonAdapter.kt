/*
 * Reads and writes JarvisOnlineTemplateTagListModel as a JSON object with one optional
 * template_tag_list array. fromJson walks the object's names and hands that array to an element
 * adapter obtained from Moshi at construction. It records in a bit mask whether the key was seen,
 * then builds the model through the reflective constructor cached in constructorRef. toJson writes
 * the same key back through the same adapter.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class JarvisOnlineTemplateTagListModelJsonAdapter(moshi: Moshi) :
        JsonAdapter<JarvisOnlineTemplateTagListModel>() {
  private val options: JsonReader.Options =
          JsonReader.Options.of("template_tag_list")

  private var nullableArrayOfJarvisTemplateTagInfoDTOAdapter:
          JsonAdapter<Array<JarvisTemplateTagInfoDTO>?> =
          moshi.adapter(Types.arrayOf(JarvisTemplateTagInfoDTO::class.java), emptySet(), "templateTagList")

  @Volatile
  private var constructorRef: Constructor<JarvisOnlineTemplateTagListModel>? = null

  override fun toString(): String = buildString(54) {
    append("GeneratedJsonAdapter(").append("JarvisOnlineTemplateTagListModel").append(')')
  }

  override fun fromJson(reader: JsonReader): JarvisOnlineTemplateTagListModel {
    var templateTagList: Array<JarvisTemplateTagInfoDTO>? = null
    // Starts with every bit set, so every parameter takes its default; bit 0 is cleared once
    // template_tag_list is read, even when its value is JSON null.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          templateTagList = nullableArrayOfJarvisTemplateTagInfoDTOAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 0).inv()
        }
        -1 -> {
          // Unknown names are skipped together with their whole value, objects and arrays
          // included, so extra fields do not break parsing.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 通过带默认值掩码的合成构造函数创建对象
    val localConstructor = constructorRef ?: JarvisOnlineTemplateTagListModel::class.java
            .getDeclaredConstructor(Array<JarvisTemplateTagInfoDTO>::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER)
            .also { constructorRef = it }
    return localConstructor.newInstance(templateTagList, mask0, null)
  }

  override fun toJson(writer: JsonWriter, value: JarvisOnlineTemplateTagListModel?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("template_tag_list")
    nullableArrayOfJarvisTemplateTagInfoDTOAdapter.toJson(writer, value.templateTagList)
    writer.endObject()
  }
}
