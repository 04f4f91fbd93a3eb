/*
 * Holds Moshi adapter state for the generic response envelope and passes the type arguments in
 * types to GenModelJsonAdapter along with moshi. The options index code, success, msg and data as
 * 0 to 3.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import java.lang.reflect.Type

class Edith2BaseResponseJsonAdapter<T>(moshi: Moshi, types: Array<Type>) : GenModelJsonAdapter<Edith2BaseResponse<T>>(moshi, types) {
    override val options: JsonReader.Options = JsonReader.Options.of("code", "success", "msg", "data")
    private lateinit var intAdapter: JsonAdapter<Int>
    private lateinit var booleanAdapter: JsonAdapter<Boolean>
    private var nullableStringAdapter: JsonAdapter<String?>? = null
    /**
     * Adapter for the data payload of type parameter T, typed so that it accepts null.
     */
    private lateinit var tNullableAnyAdapter: JsonAdapter<T?>
    @Volatile
    private var constructorRef: Constructor<Edith2BaseResponse<T>>? = null

    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("Edith2BaseResponse").append(')') }
}
