package com.lorvodex.net.gen.model

import B8.a_2
import B8.b_2
import B8.e_2
import java.lang.reflect.Constructor
import java.math.BigDecimal

class Edith2ConfiglistEffectFontJsonAdapter(
    moshi: e_2
) : a_2<Edith2ConfiglistEffectFont>() {
  /**
   * Keys follow the property order of Edith2ConfiglistEffectFont.
   */
  private val options: b_2 = b_2.a("id", "name",
      "source_package_url", "source_package_md5", "play_start_time", "play_duration")

  /**
   * BigDecimal keeps id exact rather than rounding it through a Double.
   */
  private val bigDecimalAdapter: a_2<BigDecimal> =
      moshi.adapter<BigDecimal>(BigDecimal::class.java, emptySet(), "id")

  /**
   * Shared by name, sourcePackageUrl and sourcePackageMd5, all non-null.
   */
  private val stringAdapter: a_2<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "name")

  /**
   * Shared by playStartTime and playDuration, both of which may be null.
   */
  private val nullableBigDecimalAdapter: a_2<BigDecimal?> =
      moshi.adapter<BigDecimal?>(BigDecimal::class.java, emptySet(), "playStartTime")

  @Volatile
  private var constructorRef: Constructor<Edith2ConfiglistEffectFont>? = null

  /**
   * 21 + 26 + 1 = 48 characters.
   */
  public override fun toString(): String = buildString(48) {
      append("GeneratedJsonAdapter(").append("Edith2ConfiglistEffectFont").append(')')
  }
}
