/*
 * Declares the Moshi adapter for Edith2RecommendRes. Both text keys share the String slot, and
 * templates goes through an array-of-Edith2ConfiglistPhotoAlbums slot.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

public class Edith2RecommendResJsonAdapter(moshi: Moshi) : GenModelJsonAdapter<Edith2RecommendRes>(moshi)
    {

    override val options: JsonReader.Options = JsonReader.Options.of("recommend_title",
        "recommend_desc",
        "templates")

    private var nullableStringAdapter: JsonAdapter<String?>? = null
  
    private var nullableArrayOfEdith2ConfiglistPhotoAlbumsAdapter:
        JsonAdapter<Array<Edith2ConfiglistPhotoAlbums>?>? = null

    @Volatile
    private var constructorRef: Constructor<Edith2RecommendRes>? = null

    /**
     * Capacity 40 is the exact output length: 21 for the prefix, 18 for the type name and 1 for
     * the parenthesis.
     */
    public override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("Edith2RecommendRes").append(')')
    }
}
