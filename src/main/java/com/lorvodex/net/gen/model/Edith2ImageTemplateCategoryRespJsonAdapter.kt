/*
 * Declares the Moshi JsonAdapter for Edith2ImageTemplateCategoryResp, matching
 * image_template_categories and count, with one nullable adapter slot per property and a volatile
 * cached constructor.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Constructor
import java.math.BigDecimal

public class Edith2ImageTemplateCategoryRespJsonAdapter(moshi: Moshi) :
    GenModelJsonAdapter<Edith2ImageTemplateCategoryResp>(moshi) {
    /**
     * image_template_categories is selectName index 0 and count is index 1.
     */
    override val options: JsonReader.Options = JsonReader.Options.of("image_template_categories", "count")

    private  lateinit var nullableArrayOfEdith2ImageTemplateCategoryAdapter:
            JsonAdapter<Array<Edith2ImageTemplateCategory>?>

    private  lateinit var nullableBigDecimalAdapter: JsonAdapter<BigDecimal?>

    @Volatile
    private var constructorRef: Constructor<Edith2ImageTemplateCategoryResp>? = null

    init {
        // Builds the reflective Edith2ImageTemplateCategory[] type that matches the array
        // property's element class.
        Types.arrayOf(Edith2ImageTemplateCategory::class.java)
    }

    override fun toString(): String = "GeneratedJsonAdapter(" + "Edith2ImageTemplateCategoryResp" + ')'
}
