package com.lorvodex.net.gen.model

import moshi.JsonAdapter
import moshi.JsonReaderOptions
import moshi.Moshi
import moshi.Types
import java.lang.reflect.Constructor

public class Edith2ImageSlotJsonAdapter(moshi: Moshi) : JsonAdapter<Edith2ImageSlot>() {
    /**
     * Key order gives abilities index 0, extra_cv_json 1 and replace 2. The JSON key extra_cv_json
     * fills extraCvJson.
     */
    private val options: JsonReaderOptions = JsonReaderOptions.of("abilities", "extra_cv_json", "replace")

    /**
     * Array<Int> holds boxed Integer elements, not a primitive int array.
     */
    private  lateinit var nullableArrayOfIntAdapter: JsonAdapter<Array<Int>?>

    private  lateinit var nullableStringAdapter: JsonAdapter<String?>

    private  lateinit var nullableBooleanAdapter: JsonAdapter<Boolean?>

    @Volatile
    private var constructorRef: Constructor<Edith2ImageSlot>? = null

    init {
        Types.arrayOf(Int::class.javaObjectType)
        emptySet<Annotation>()
        // Construction always fails at this point.
        throw NullPointerException()
    }

    override fun toString(): String = "GeneratedJsonAdapter(" + "Edith2ImageSlot" + ')'
}
