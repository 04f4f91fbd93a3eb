/*
 * Declares the Moshi adapter for Edith2SingleSpecialEffectResponse. It matches only the
 * special_effect key and delegates that object to a nullable Edith2SpecialEffect adapter slot.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

public class Edith2SingleSpecialEffectResponseJsonAdapter(moshi: Moshi) :
    GenModelJsonAdapter<Edith2SingleSpecialEffectResponse>(moshi) {

    override val options: JsonReader.Options = JsonReader.Options.of("special_effect")

    private var nullableEdith2SpecialEffectAdapter: JsonAdapter<Edith2SpecialEffect?>? = null

    @Volatile
    private var constructorRef: Constructor<Edith2SingleSpecialEffectResponse>? = null

    /**
     * 55 = 21 for the prefix + 33 for the type name + 1 for the parenthesis, so the builder is
     * sized exactly.
     */
    public override fun toString(): String = buildString(55) {
        append("GeneratedJsonAdapter(").append("Edith2SingleSpecialEffectResponse").append(')')
    }
}
