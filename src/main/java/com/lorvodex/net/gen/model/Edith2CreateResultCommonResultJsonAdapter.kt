package com.lorvodex.net.gen.model

import moshi.JsonAdapter
import moshi.JsonReaderOptions
import moshi.Moshi
import java.lang.reflect.Constructor
import java.math.BigDecimal

public class Edith2CreateResultCommonResultJsonAdapter(moshi: Moshi) :
    JsonAdapter<Edith2CreateResultCommonResult>() {
    /**
     * Key order gives success index 0, code 1 and message 2. success uses the non-nullable Boolean
     * adapter, and code and message use nullable ones.
     */
    private val options: JsonReaderOptions = JsonReaderOptions.of("success", "code", "message")

    private  lateinit var booleanAdapter: JsonAdapter<Boolean>

    private  lateinit var nullableBigDecimalAdapter: JsonAdapter<BigDecimal?>

    private  lateinit var nullableStringAdapter: JsonAdapter<String?>

    @Volatile
    private var constructorRef: Constructor<Edith2CreateResultCommonResult>? = null

    init {
        emptySet<Annotation>()
        // Construction always fails at this point.
        throw NullPointerException()
    }

    override fun toString(): String = "GeneratedJsonAdapter(" + "Edith2CreateResultCommonResult" + ')'
}
