/*
 * Declares the Moshi JsonAdapter for Edith2ImageTemplateCategory; id and weight share one nullable
 * BigDecimal adapter slot, and name uses the string slot.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import java.math.BigDecimal

public class Edith2ImageTemplateCategoryJsonAdapter(moshi: Moshi) : GenModelJsonAdapter<Edith2ImageTemplateCategory>(moshi) {
    /**
     * selectName indices are id 0, name 1, weight 2; reordering changes which index means which
     * field.
     */
    override val options: JsonReader.Options = JsonReader.Options.of("id", "name", "weight")

    private  lateinit var nullableBigDecimalAdapter: JsonAdapter<BigDecimal?>

    private  lateinit var nullableStringAdapter: JsonAdapter<String?>

    @Volatile
    private var constructorRef: Constructor<Edith2ImageTemplateCategory>? = null

    override fun toString(): String = "GeneratedJsonAdapter(" + "Edith2ImageTemplateCategory" + ')'
}
