/*
 * Declares the Moshi adapter for Edith2PasserMediaResult. The key name goes through the String
 * slot, and the nested value object goes through its own Edith2PasserMediaValue adapter slot.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

public class Edith2PasserMediaResultJsonAdapter(moshi: Moshi) : GenModelJsonAdapter<Edith2PasserMediaResult>(moshi)
    {

    override val options: JsonReader.Options = JsonReader.Options.of("key",
        "value")

    private var nullableStringAdapter: JsonAdapter<String?>? = null

    private var nullableEdith2PasserMediaValueAdapter: JsonAdapter<Edith2PasserMediaValue?>? = null

    @Volatile
    private var constructorRef: Constructor<Edith2PasserMediaResult>? = null

    public override fun toString(): String = buildString(45) {
        append("GeneratedJsonAdapter(").append("Edith2PasserMediaResult").append(')')
    }
}
