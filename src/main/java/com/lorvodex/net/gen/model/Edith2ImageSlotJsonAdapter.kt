/*
 * Declares the Moshi JsonAdapter for Edith2ImageSlot: three snake_case JSON keys, one delegate
 * adapter slot per property type, and a cached constructor reference.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Constructor

public class Edith2ImageSlotJsonAdapter(moshi: Moshi) : GenModelJsonAdapter<Edith2ImageSlot>(moshi) {
    /**
     * The keys follow property order: abilities 0, extra_cv_json 1, replace 2.
     */
    override val options: JsonReader.Options = JsonReader.Options.of("abilities", "extra_cv_json", "replace")

    private  lateinit var nullableArrayOfIntAdapter: JsonAdapter<Array<Int>?>

    private  lateinit var nullableStringAdapter: JsonAdapter<String?>

    private  lateinit var nullableBooleanAdapter: JsonAdapter<Boolean?>

    @Volatile
    private var constructorRef: Constructor<Edith2ImageSlot>? = null

    init {
        // javaObjectType gives java.lang.Integer, so the array type is Integer[] rather than
        // int[].
        Types.arrayOf(Int::class.javaObjectType)
    }

    override fun toString(): String = "GeneratedJsonAdapter(" + "Edith2ImageSlot" + ')'
}
