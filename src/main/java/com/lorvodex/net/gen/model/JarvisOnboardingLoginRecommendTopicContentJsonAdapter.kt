package com.lorvodex.net.gen.model

import B8.a_2
import B8.b_2
import B8.e_2
import java.lang.reflect.Constructor
import java.math.BigDecimal

class JarvisOnboardingLoginRecommendTopicContentJsonAdapter(
    moshi: e_2
) : a_2<JarvisOnboardingLoginRecommendTopicContent>() {
    private val options: b_2 = b_2.a(
        "title",
        "total",
        "ratio",
        "select_min",
        "sub_title",
        "tags",
        "flag",
        "style_flag"
    )

    private var nullableStringAdapter: a_2<String?>? = moshi.adapter(
        String::class.java,
        emptySet(),
        "title"
    )

    private var nullableBigDecimalAdapter: a_2<BigDecimal?>? = moshi.adapter(
        BigDecimal::class.java,
        emptySet(),
        "total"
    )

    /**
     * Array<JarvisOnboardingLoginRecommendTopicTag>::class.java is the JVM array class, so the
     * element type is kept.
     */
    private var nullableArrayOfJarvisOnboardingLoginRecommendTopicTagAdapter: a_2<Array<JarvisOnboardingLoginRecommendTopicTag>?>? =
            moshi.adapter(
            Array<JarvisOnboardingLoginRecommendTopicTag>::class.java,
            emptySet(),
            "tags"
        )

    /**
     * javaObjectType gives the boxed Integer, so flag can be null.
     */
    private var nullableIntAdapter: a_2<Int?>? = moshi.adapter(
        Int::class.javaObjectType,
        emptySet(),
        "flag"
    )

    @Volatile
    private var constructorRef: Constructor<JarvisOnboardingLoginRecommendTopicContent>? = null

    override fun toString(): String {
        // Capacity 64 is the exact length: 21 for the prefix, 42 for the name, 1 for ')'.
        return buildString(64) {
            append("GeneratedJsonAdapter(")
                .append("JarvisOnboardingLoginRecommendTopicContent").append(')')
        }
    }
}
