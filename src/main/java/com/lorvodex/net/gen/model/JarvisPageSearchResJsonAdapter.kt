/*
 * Reads and writes JarvisPageSearchRes, whose five keys each hold an optional array. Three of
 * them, goods, goods_order and goods_seller, share one JarvisCapaGoodInfo array adapter, so the
 * class keeps three adapters for five fields. fromJson assigns each recognised key to its local
 * and clears the matching bit of mask0. It then passes all five values and the mask to the cached
 * reflective constructor, and toJson emits the five keys in declaration order.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class JarvisPageSearchResJsonAdapter(moshi: Moshi) : JsonAdapter<JarvisPageSearchRes>() {
  private val options: JsonReader.Options =
          JsonReader.Options.of("locations", "users", "goods", "goods_order", "goods_seller")

  private var nullableArrayOfJarvisLocationDescInfoAdapter:
          JsonAdapter<Array<JarvisLocationDescInfo>?> =
          moshi.adapter(Types.arrayOf(JarvisLocationDescInfo::class.java), emptySet(), "locations")

  private var nullableArrayOfJarvisCapaUserInfoAdapter: JsonAdapter<Array<JarvisCapaUserInfo>?> =
          moshi.adapter(Types.arrayOf(JarvisCapaUserInfo::class.java), emptySet(), "users")

  /**
   * Used for goods, goodsOrder and goodsSeller alike; changing its element type affects all three.
   */
  private var nullableArrayOfJarvisCapaGoodInfoAdapter:
          JsonAdapter<Array<JarvisCapaGoodInfo>?> =
          moshi.adapter(Types.arrayOf(JarvisCapaGoodInfo::class.java), emptySet(), "goods")

  @Volatile
  private var constructorRef: Constructor<JarvisPageSearchRes>? = null

  override fun toString(): String = buildString(41) {
    append("GeneratedJsonAdapter(").append("JarvisPageSearchRes").append(')')
  }

  override fun fromJson(reader: JsonReader): JarvisPageSearchRes {
    var locations: Array<JarvisLocationDescInfo>? = null
    var users: Array<JarvisCapaUserInfo>? = null
    var goods: Array<JarvisCapaGoodInfo>? = null
    var goodsOrder: Array<JarvisCapaGoodInfo>? = null
    var goodsSeller: Array<JarvisCapaGoodInfo>? = null
    // Bit i stands for the i-th option name. Example: an object with only users and goods_seller
    // clears bits 1 and 4, so mask0 = -1 & ~2 & ~16 = -19, and locations, goods and goodsOrder
    // take their defaults.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          locations = nullableArrayOfJarvisLocationDescInfoAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 0).inv()
        }
        1 -> {
          users = nullableArrayOfJarvisCapaUserInfoAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 1).inv()
        }
        2 -> {
          goods = nullableArrayOfJarvisCapaGoodInfoAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 2).inv()
        }
        3 -> {
          goodsOrder = nullableArrayOfJarvisCapaGoodInfoAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 3).inv()
        }
        4 -> {
          goodsSeller = nullableArrayOfJarvisCapaGoodInfoAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 4).inv()
        }
        -1 -> {
          // Keys outside the five options are consumed with their whole value, so the loop stays
          // aligned on the next name.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 通过带默认值掩码的合成构造函数创建对象
    val localConstructor = constructorRef ?: JarvisPageSearchRes::class.java
            .getDeclaredConstructor(Array<JarvisLocationDescInfo>::class.java,
                    Array<JarvisCapaUserInfo>::class.java, Array<JarvisCapaGoodInfo>::class.java,
                    Array<JarvisCapaGoodInfo>::class.java, Array<JarvisCapaGoodInfo>::class.java,
                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
            .also { constructorRef = it }
    // Argument order must match the getDeclaredConstructor signature above: the five arrays, the
    // mask, then null for the marker.
    return localConstructor.newInstance(locations, users, goods, goodsOrder, goodsSeller, mask0, null)
  }

  override fun toJson(writer: JsonWriter, value: JarvisPageSearchRes?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("locations")
    nullableArrayOfJarvisLocationDescInfoAdapter.toJson(writer, value.locations)
    writer.name("users")
    nullableArrayOfJarvisCapaUserInfoAdapter.toJson(writer, value.users)
    writer.name("goods")
    nullableArrayOfJarvisCapaGoodInfoAdapter.toJson(writer, value.goods)
    writer.name("goods_order")
    nullableArrayOfJarvisCapaGoodInfoAdapter.toJson(writer, value.goodsOrder)
    writer.name("goods_seller")
    nullableArrayOfJarvisCapaGoodInfoAdapter.toJson(writer, value.goodsSeller)
    writer.endObject()
  }
}
