package com.lorvodex.net.gen.model

import moshi.JsonAdapter
import moshi.JsonReaderOptions
import moshi.Moshi
import moshi.Types
import java.lang.reflect.Constructor

public class Edith2FootprintingResponseJsonAdapter(moshi: Moshi) : JsonAdapter<Edith2FootprintingResponse>() {
    /**
     * The single key "beats" fills the only property. Its adapter decodes a nullable Array of
     * Edith2LgsqBeatsModel.
     */
    private val options: JsonReaderOptions = JsonReaderOptions.of("beats")

    /**
     * Reading this before assignment throws UninitializedPropertyAccessException.
     */
    private  lateinit var nullableArrayOfEdith2LgsqBeatsModelAdapter:
            JsonAdapter<Array<Edith2LgsqBeatsModel>?>

    @Volatile
    private var constructorRef: Constructor<Edith2FootprintingResponse>? = null

    init {
        Types.arrayOf(Edith2LgsqBeatsModel::class.java)
        emptySet<Annotation>()
        // Construction always fails at this point.
        throw NullPointerException()
    }

    override fun toString(): String = "GeneratedJsonAdapter(" + "Edith2FootprintingResponse" + ')'
}
