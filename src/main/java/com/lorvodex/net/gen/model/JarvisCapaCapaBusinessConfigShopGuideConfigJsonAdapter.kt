/*
 * Declares the Moshi adapter for JarvisCapaCapaBusinessConfigShopGuideConfig, with its JSON names,
 * value-adapter slots and a constructor slot.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

public class JarvisCapaCapaBusinessConfigShopGuideConfigJsonAdapter(moshi: Moshi) :
        GenModelJsonAdapter<JarvisCapaCapaBusinessConfigShopGuideConfig>(moshi) {

    /**
     * The snake-case names follow the property order: shop_guide is shopGuide at index 0,
     * shop_guide_title is 1 and shop_guide_link is 2.
     */
    override val options: JsonReader.Options = JsonReader.Options.of("shop_guide", "shop_guide_title", "shop_guide_link")
    private var nullableBigDecimalAdapter: JsonAdapter<*>? = null
    private var nullableStringAdapter: JsonAdapter<*>? = null
    @Volatile
    private var constructorRef: Constructor<JarvisCapaCapaBusinessConfigShopGuideConfig>? = null

    override fun toString(): String = ("GeneratedJsonAdapter(" + "JarvisCapaCapaBusinessConfigShopGuideConfig" + ')')
}
