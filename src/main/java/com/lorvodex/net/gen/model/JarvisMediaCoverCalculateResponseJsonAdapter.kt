/*
 * Prepares Moshi JSON conversion of JarvisMediaCoverCalculateResponse. It maps tip_message and
 * is_hit to the model's two properties, with one delegate adapter for each.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

class JarvisMediaCoverCalculateResponseJsonAdapter(
    moshi: Moshi
) : GenModelJsonAdapter<JarvisMediaCoverCalculateResponse>(moshi) {
    override val options: JsonReader.Options = JsonReader.Options.of("tip_message", "is_hit")

    private var nullableStringAdapter: JsonAdapter<String?>? = moshi.adapter(
        String::class.java,
        emptySet(),
        "tipMessage"
    )

    /**
     * Uses the boxed Boolean class so that isHit can hold a JSON null.
     */
    private var nullableBooleanAdapter: JsonAdapter<Boolean?>? = moshi.adapter(
        Boolean::class.javaObjectType,
        emptySet(),
        "isHit"
    )

    @Volatile
    private var constructorRef: Constructor<JarvisMediaCoverCalculateResponse>? = null

    override fun toString(): String {
        // Capacity 55 matches the text exactly: 21 + 33 + 1 characters.
        return buildString(55) {
            append("GeneratedJsonAdapter(").append("JarvisMediaCoverCalculateResponse").append(')')
        }
    }
}
