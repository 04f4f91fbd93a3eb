/*
 * Sets up the Moshi adapter for Edith2ConfiglistPhotoAlbumsRes. It names the four JSON keys and
 * fetches three delegates from Moshi: a boxed Boolean adapter, an array adapter whose elements
 * Moshi resolves by the Edith2ConfiglistPhotoAlbums type, and one BigDecimal adapter that matches
 * both decimal properties.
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
public class Edith2ConfiglistPhotoAlbumsResJsonAdapter(
  moshi: Moshi
) : GenModelJsonAdapter<Edith2ConfiglistPhotoAlbumsRes>(moshi) {
  /**
   * The keys are the snake_case forms of the data class properties, in constructor order.
   */
  override val options: JsonReader.Options = JsonReader.Options.of("has_next",
      "photo_albums", "category_id", "version")

  private var nullableBooleanAdapter: JsonAdapter<Boolean?>? =
      moshi.adapter(Boolean::class.javaObjectType, emptySet())

  private var nullableArrayOfEdith2ConfiglistPhotoAlbumsAdapter:
      JsonAdapter<Array<Edith2ConfiglistPhotoAlbums>?>? =
      moshi.adapter(Types.arrayOf(Edith2ConfiglistPhotoAlbums::class.java), emptySet())

  private var nullableBigDecimalAdapter: JsonAdapter<BigDecimal?>? =
      moshi.adapter(BigDecimal::class.java, emptySet())

  @Volatile
  private var constructorRef: Constructor<Edith2ConfiglistPhotoAlbumsRes>? = null

  /**
   * Capacity 52 is exact: 21 prefix characters, 30 for the class name and one parenthesis.
   */
  override fun toString(): String = buildString(52) {
      append("GeneratedJsonAdapter(").append("Edith2ConfiglistPhotoAlbumsRes").append(')') }
}
