package com.lorvodex.net.gen.model

import moshi.JsonAdapter
import moshi.JsonReaderOptions
import moshi.Moshi
import java.lang.reflect.Constructor
import java.math.BigDecimal

public class Edith2ImageTemplateCategoryJsonAdapter(moshi: Moshi) : JsonAdapter<Edith2ImageTemplateCategory>() {
    /**
     * Key order gives id index 0, name 1 and weight 2. id and weight share one nullable BigDecimal
     * adapter.
     */
    private val options: JsonReaderOptions = JsonReaderOptions.of("id", "name", "weight")

    private  lateinit var nullableBigDecimalAdapter: JsonAdapter<BigDecimal?>

    private  lateinit var nullableStringAdapter: JsonAdapter<String?>

    @Volatile
    private var constructorRef: Constructor<Edith2ImageTemplateCategory>? = null

    init {
        emptySet<Annotation>()
        // Construction always fails at this point.
        throw NullPointerException()
    }

    override fun toString(): String = "GeneratedJsonAdapter(" + "Edith2ImageTemplateCategory" + ')'
}
