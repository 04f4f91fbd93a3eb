/*
 * Sets up Moshi parsing for SyscoreDNSResponse: it declares four JSON names that match the
 * property names and builds one adapter for each distinct property type once, at construction.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Constructor

public class SyscoreDNSResponseJsonAdapter(
  moshi: Moshi,
) : GenModelJsonAdapter<SyscoreDNSResponse>(moshi) {
  override val options: JsonReader.Options = JsonReader.Options.of("china",
      "out", "chost", "ohost")

  /**
   * Only one String-array adapter is held, although "china" and "out" both have that type; the
   * field name argument is what Moshi cites in lookup errors.
   */
  private val arrayOfStringAdapter: JsonAdapter<Array<String>> =
      moshi.adapter(Types.arrayOf(String::class.java), emptySet(), "china")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "chost")

  @Volatile
  private var constructorRef: Constructor<SyscoreDNSResponse>? = null

  /**
   * 40 = 21 + 18 + 1 characters, the exact length of the output.
   */
  override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("SyscoreDNSResponse").append(')')
  }
}
