/*
 * Declares the Moshi adapter for Edith2SPECIALADJUSTPARAM. The five keys are listed in the model's
 * property order, and only two delegate slots are needed across them.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

public class Edith2SPECIALADJUSTPARAMJsonAdapter(moshi: Moshi) :
    GenModelJsonAdapter<Edith2SPECIALADJUSTPARAM>(moshi) {

    override val options: JsonReader.Options = JsonReader.Options.of("en_name",
        "cn_name",
        "default_value",
        "min_value",
        "max_value")

    private var nullableStringAdapter: JsonAdapter<String?>? = null

    /**
     * One Double? adapter serves all three numeric keys: default_value, min_value and max_value.
     */
    private var nullableDoubleAdapter: JsonAdapter<Double?>? = null

    @Volatile
    private var constructorRef: Constructor<Edith2SPECIALADJUSTPARAM>? = null

    public override fun toString(): String = buildString(46) {
        append("GeneratedJsonAdapter(").append("Edith2SPECIALADJUSTPARAM").append(')')
    }
}
