/*
 * Declares the Moshi adapter for Edith2SingleVideoAnimationResponse. It matches only the
 * video_animation key and delegates that object to a nullable Edith2VideoAnimation adapter slot.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

public class Edith2SingleVideoAnimationResponseJsonAdapter(moshi: Moshi) :
    GenModelJsonAdapter<Edith2SingleVideoAnimationResponse>(moshi) {

    override val options: JsonReader.Options = JsonReader.Options.of("video_animation")

    private var nullableEdith2VideoAnimationAdapter: JsonAdapter<Edith2VideoAnimation?>? = null

    @Volatile
    private var constructorRef: Constructor<Edith2SingleVideoAnimationResponse>? = null

    /**
     * 56 = 21 for the prefix + 34 for the type name + 1 for the parenthesis, so the builder is
     * sized exactly.
     */
    public override fun toString(): String = buildString(56) {
        append("GeneratedJsonAdapter(").append("Edith2SingleVideoAnimationResponse").append(')')
    }
}
