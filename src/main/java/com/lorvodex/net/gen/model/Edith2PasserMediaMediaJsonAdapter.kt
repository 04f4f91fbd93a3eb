/*
 * Declares the Moshi adapter for Edith2PasserMediaMedia. It holds the four JSON key names it
 * matches, lazily filled BigDecimal and String delegate slots, a constructor cache and a fixed
 * debug name.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import java.math.BigDecimal

public class Edith2PasserMediaMediaJsonAdapter(moshi: Moshi) : GenModelJsonAdapter<Edith2PasserMediaMedia>(moshi)
    {

    /**
     * Order matters here, because JsonReader.selectName returns the position of the matched name
     * in this list, or -1 for an unknown key.
     */
    override val options: JsonReader.Options = JsonReader.Options.of("type",
        "raw_data",
        "file_id",
        "url")

    private var nullableBigDecimalAdapter: JsonAdapter<BigDecimal?>? = null

    private var nullableStringAdapter: JsonAdapter<String?>? = null

    @Volatile
    private var constructorRef: Constructor<Edith2PasserMediaMedia>? = null

    public override fun toString(): String = buildString(44) {
        append("GeneratedJsonAdapter(").append("Edith2PasserMediaMedia").append(')')
    }
}
