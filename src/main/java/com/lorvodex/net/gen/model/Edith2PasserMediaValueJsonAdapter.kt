/*
 * Declares the Moshi adapter for Edith2PasserMediaValue. Each of the four keys gets its own
 * delegate slot: status is a BigDecimal, media is a single object, medias is an array and feature
 * is a nested object.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import java.math.BigDecimal

public class Edith2PasserMediaValueJsonAdapter(moshi: Moshi) : GenModelJsonAdapter<Edith2PasserMediaValue>(moshi)
    {

    override val options: JsonReader.Options = JsonReader.Options.of("status",
        "media",
        "medias",
        "feature")

    private var nullableBigDecimalAdapter: JsonAdapter<BigDecimal?>? = null

    private var nullableEdith2PasserMediaMediaAdapter: JsonAdapter<Edith2PasserMediaMedia?>? = null

    /**
     * Typed as a nullable Array, so a JSON null or a missing medias key yields null rather than an
     * empty array.
     */
    private var nullableArrayOfEdith2PasserMediaMediasAdapter: JsonAdapter<Array<Edith2PasserMediaMedias>?>? = null

    private var nullableEdith2PasserMediaFeatureAdapter: JsonAdapter<Edith2PasserMediaFeature?>? = null

    @Volatile
    private var constructorRef: Constructor<Edith2PasserMediaValue>? = null

    /**
     * 44 = 21 prefix characters + 22 name characters + 1 closing parenthesis.
     */
    public override fun toString(): String = buildString(44) {
        append("GeneratedJsonAdapter(").append("Edith2PasserMediaValue").append(')')
    }
}
