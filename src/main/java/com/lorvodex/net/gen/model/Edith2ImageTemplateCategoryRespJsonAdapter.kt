package com.lorvodex.net.gen.model

import moshi.JsonAdapter
import moshi.JsonReaderOptions
import moshi.Moshi
import moshi.Types
import java.lang.reflect.Constructor
import java.math.BigDecimal

public class Edith2ImageTemplateCategoryRespJsonAdapter(moshi: Moshi) :
    JsonAdapter<Edith2ImageTemplateCategoryResp>() {
    /**
     * image_template_categories fills imageTemplateCategories through the array adapter, and count
     * reuses the nullable BigDecimal adapter. Both properties may be null.
     */
    private val options: JsonReaderOptions = JsonReaderOptions.of("image_template_categories", "count")

    private  lateinit var nullableArrayOfEdith2ImageTemplateCategoryAdapter:
            JsonAdapter<Array<Edith2ImageTemplateCategory>?>

    private  lateinit var nullableBigDecimalAdapter: JsonAdapter<BigDecimal?>

    @Volatile
    private var constructorRef: Constructor<Edith2ImageTemplateCategoryResp>? = null

    init {
        Types.arrayOf(Edith2ImageTemplateCategory::class.java)
        emptySet<Annotation>()
        // Construction always fails at this point.
        throw NullPointerException()
    }

    override fun toString(): String = "GeneratedJsonAdapter(" + "Edith2ImageTemplateCategoryResp" + ')'
}
