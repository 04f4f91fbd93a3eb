/*
 * Declares the Moshi JsonAdapter for Edith2CreateResultCommonResult, with its three JSON key names
 * and one delegate adapter slot per value type: Boolean, nullable BigDecimal and nullable String.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import java.math.BigDecimal

public class Edith2CreateResultCommonResultJsonAdapter(moshi: Moshi) :
    GenModelJsonAdapter<Edith2CreateResultCommonResult>(moshi) {
    /**
     * Key order fixes the index JsonReader.selectName returns: success is 0, code 1, message 2.
     */
    override val options: JsonReader.Options = JsonReader.Options.of("success", "code", "message")

    private  lateinit var booleanAdapter: JsonAdapter<Boolean>

    private  lateinit var nullableBigDecimalAdapter: JsonAdapter<BigDecimal?>

    private  lateinit var nullableStringAdapter: JsonAdapter<String?>

    @Volatile
    private var constructorRef: Constructor<Edith2CreateResultCommonResult>? = null

    override fun toString(): String = "GeneratedJsonAdapter(" + "Edith2CreateResultCommonResult" + ')'
}
