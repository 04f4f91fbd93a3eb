/*
 * Declares the Moshi JsonAdapter for Edith2FootprintingResponse, matching the single "beats" key
 * and holding a slot for a nullable array adapter plus a cached constructor reference.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Constructor

public class Edith2FootprintingResponseJsonAdapter(moshi: Moshi) : GenModelJsonAdapter<Edith2FootprintingResponse>(moshi) {
    override val options: JsonReader.Options = JsonReader.Options.of("beats")

    private  lateinit var nullableArrayOfEdith2LgsqBeatsModelAdapter:
            JsonAdapter<Array<Edith2LgsqBeatsModel>?>

    /**
     * Volatile, so a constructor stored by one thread is visible to other threads.
     */
    @Volatile
    private var constructorRef: Constructor<Edith2FootprintingResponse>? = null

    init {
        // Types.arrayOf builds the reflective array type for Edith2LgsqBeatsModel elements.
        Types.arrayOf(Edith2LgsqBeatsModel::class.java)
    }

    override fun toString(): String = "GeneratedJsonAdapter(" + "Edith2FootprintingResponse" + ')'
}
