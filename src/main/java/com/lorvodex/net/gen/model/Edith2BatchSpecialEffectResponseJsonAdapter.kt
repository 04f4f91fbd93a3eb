/*
 * Holds Moshi adapter state for the batch special-effect response. It has the option
 * special_effects at index 0, a nullable Edith2SpecialEffect array adapter slot that starts null,
 * and a volatile cached constructor.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Constructor

class Edith2BatchSpecialEffectResponseJsonAdapter(moshi: Moshi) : GenModelJsonAdapter<Edith2BatchSpecialEffectResponse>(moshi) {
    override val options: JsonReader.Options = JsonReader.Options.of("special_effects")
    private var nullableArrayOfEdith2SpecialEffectAdapter: JsonAdapter<Array<Edith2SpecialEffect>?>? = null
    @Volatile
    private var constructorRef: Constructor<Edith2BatchSpecialEffectResponse>? = null

    init {
        Types.arrayOf(Edith2SpecialEffect::class.java)
    }

    /**
     * Capacity 54 is 21 characters of prefix, 32 of name and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(54) {
        append("GeneratedJsonAdapter(").append("Edith2BatchSpecialEffectResponse").append(')') }
}
