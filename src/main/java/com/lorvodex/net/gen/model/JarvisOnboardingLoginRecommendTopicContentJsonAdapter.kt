/*
 * Prepares Moshi JSON conversion of JarvisOnboardingLoginRecommendTopicContent. The options list
 * holds the eight JSON keys in property order, and delegate adapters are fetched from Moshi once,
 * one for each value type. The tags adapter handles a nested array of
 * JarvisOnboardingLoginRecommendTopicTag, and Moshi resolves the conversion of each element.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import java.math.BigDecimal

class JarvisOnboardingLoginRecommendTopicContentJsonAdapter(
    moshi: Moshi
) : GenModelJsonAdapter<JarvisOnboardingLoginRecommendTopicContent>(moshi) {
    override val options: JsonReader.Options = JsonReader.Options.of(
        "title",
        "total",
        "ratio",
        "select_min",
        "sub_title",
        "tags",
        "flag",
        "style_flag"
    )

    private var nullableStringAdapter: JsonAdapter<String?>? = moshi.adapter(
        String::class.java,
        emptySet(),
        "title"
    )

    /**
     * Shared by total, ratio and selectMin.
     */
    private var nullableBigDecimalAdapter: JsonAdapter<BigDecimal?>? = moshi.adapter(
        BigDecimal::class.java,
        emptySet(),
        "total"
    )

    /**
     * Keyed by the array class, so Moshi builds an array adapter that converts each element as a
     * JarvisOnboardingLoginRecommendTopicTag.
     */
    private var nullableArrayOfJarvisOnboardingLoginRecommendTopicTagAdapter: JsonAdapter<Array<JarvisOnboardingLoginRecommendTopicTag>?>? =
            moshi.adapter(
            Array<JarvisOnboardingLoginRecommendTopicTag>::class.java,
            emptySet(),
            "tags"
        )

    /**
     * Uses the boxed Integer class and is shared by flag and styleFlag, so either one can be null.
     */
    private var nullableIntAdapter: JsonAdapter<Int?>? = moshi.adapter(
        Int::class.javaObjectType,
        emptySet(),
        "flag"
    )

    @Volatile
    private var constructorRef: Constructor<JarvisOnboardingLoginRecommendTopicContent>? = null

    override fun toString(): String {
        // Capacity 64 is 21 characters for the prefix, 42 for the class name and 1 for the closing
        // parenthesis.
        return buildString(64) {
            append("GeneratedJsonAdapter(")
                .append("JarvisOnboardingLoginRecommendTopicContent").append(')')
        }
    }
}
