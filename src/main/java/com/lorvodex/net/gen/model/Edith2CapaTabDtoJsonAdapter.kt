/*
 * Holds Moshi adapter state for Edith2CapaTabDto. The keys tab and text sit at indexes 0 and 1 and
 * share one nullable String adapter slot, alongside a cached constructor.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

class Edith2CapaTabDtoJsonAdapter(moshi: Moshi) : GenModelJsonAdapter<Edith2CapaTabDto>(moshi) {
    override val options: JsonReader.Options = JsonReader.Options.of("tab", "text")
    private var nullableStringAdapter: JsonAdapter<String?>? = null
    @Volatile
    private var constructorRef: Constructor<Edith2CapaTabDto>? = null

    /**
     * Capacity 38 is 21 + 16 + 1, the exact output length.
     */
    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("Edith2CapaTabDto").append(')') }
}
