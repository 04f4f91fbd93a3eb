/*
 * Reads "photo_albums" and "total_num" for JarvisCapaTemplateRes. Both model properties are
 * required and non-null, so the delegates are typed without '?'.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Types
import java.math.BigDecimal

public class JarvisCapaTemplateResJsonAdapter(
  moshi: Moshi,
) : GenModelJsonAdapter<JarvisCapaTemplateRes>(moshi) {
  override val options: JsonReader.Options = JsonReader.Options.of(
      "photo_albums",
      "total_num"
  )

  private val arrayOfJarvisCapaPhotoAlbumsAdapter: JsonAdapter<Array<JarvisCapaPhotoAlbums>> =
      moshi.adapter(Types.arrayOf(JarvisCapaPhotoAlbums::class.java), emptySet(), "photoAlbums")

  /**
   * Typed as non-null BigDecimal, matching the required totalNum.
   */
  private val bigDecimalAdapter: JsonAdapter<BigDecimal> = moshi.adapter(BigDecimal::class.java,
      emptySet(), "totalNum")

  /**
   * 43 = 21 + 21 + 1 characters.
   */
  override fun toString(): String = buildString(43) {
      append("GeneratedJsonAdapter(").append("JarvisCapaTemplateRes").append(')')
  }
}
