/*
 * Declares the Moshi adapter for Edith2PasserMediaMedias. Its keys mirror the model's four
 * properties: the numeric type goes through the BigDecimal slot, and raw_data, file_id and url
 * share the String slot.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import java.math.BigDecimal

public class Edith2PasserMediaMediasJsonAdapter(moshi: Moshi) : GenModelJsonAdapter<Edith2PasserMediaMedias>(moshi)
    {

    override val options: JsonReader.Options = JsonReader.Options.of("type",
        "raw_data",
        "file_id",
        "url")

    private var nullableBigDecimalAdapter: JsonAdapter<BigDecimal?>? = null

    private var nullableStringAdapter: JsonAdapter<String?>? = null

    @Volatile
    private var constructorRef: Constructor<Edith2PasserMediaMedias>? = null

    /**
     * Capacity 45 is the exact length: 21 for the prefix, 23 for the name and 1 for the
     * parenthesis, so the builder never grows.
     */
    public override fun toString(): String = buildString(45) {
        append("GeneratedJsonAdapter(").append("Edith2PasserMediaMedias").append(')')
    }
}
