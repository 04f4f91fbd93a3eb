package com.lorvodex.net.gen.model

class Edith2ApiSnsV1VideoTemplateImageTemplatesPostRequestBodyJsonAdapter(moshi: B8.e_2) : B8.a_2<Edith2ApiSnsV1VideoTemplateImageTemplatesPostRequestBody>() {
    /**
     * Keys follow the constructor's parameter order, in snake_case.
     */
    private val options: B8.b_2 = B8.b_2.a("image_template_id", "category_id", "page_size", "is_position", "version", "source")
    private var nullableBigDecimalAdapter: B8.a_2<java.math.BigDecimal?>? = null
    private var nullableIntAdapter: B8.a_2<Int?>? = null
    private var nullableBooleanAdapter: B8.a_2<Boolean?>? = null
    @Volatile
    private var constructorRef: java.lang.reflect.Constructor<Edith2ApiSnsV1VideoTemplateImageTemplatesPostRequestBody>? = null

    init {
        // Construction always fails once the options are set up.
        lb.Q_2.e()
        throw NullPointerException()
    }

    /**
     * 78 is the exact length: 21 for the prefix, 56 for the class name and 1 for the closing
     * parenthesis.
     */
    override fun toString(): String = buildString(78) {
        append("GeneratedJsonAdapter(").append("Edith2ApiSnsV1VideoTemplateImageTemplatesPostRequestBody").append(')')
    }
}
