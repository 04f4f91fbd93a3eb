/*
 * Builds the business config adapter from fifteen JSON names, which match the data class's @Json
 * names in declaration order.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi

class JarvisCapaCapaBusinessConfigJsonAdapter(moshi: Moshi) : GenModelJsonAdapter<JarvisCapaCapaBusinessConfig>(moshi) {
  /**
   * Each option's index follows its list position, so "is_birthday" is 0 and
   * "template_creator_apply_url" is 14; reordering the list shifts every index.
   */
  override val options: JsonReader.Options = JsonReader.Options.of(
      "is_birthday",
      "is_enterprise",
      "is_idea_creator",
      "idea_creator_types",
      "show_image_template",
      "default_show_type",
      "alert",
      "resource_version",
      "live_tab_config",
      "entrance_goods_note_type",
      "goods_types",
      "shop_guide_config",
      "show_mention_goods",
      "show_video_template",
      "template_creator_apply_url")

  override fun toString(): String = "GeneratedJsonAdapter(JarvisCapaCapaBusinessConfig)"
}
