/*
 * Declares the Moshi JsonAdapter for Edith2ImageTemplateByIdResp, matching only the
 * image_template_item_dto key and keeping one nullable Edith2ImageTemplateInfo adapter slot.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

public class Edith2ImageTemplateByIdRespJsonAdapter(moshi: Moshi) : GenModelJsonAdapter<Edith2ImageTemplateByIdResp>(moshi) {
    override val options: JsonReader.Options = JsonReader.Options.of("image_template_item_dto")

    private  lateinit var nullableEdith2ImageTemplateInfoAdapter:
            JsonAdapter<Edith2ImageTemplateInfo?>

    /**
     * Volatile, so a constructor cached by one thread is visible to readers on other threads.
     */
    @Volatile
    private var constructorRef: Constructor<Edith2ImageTemplateByIdResp>? = null

    override fun toString(): String = "GeneratedJsonAdapter(" + "Edith2ImageTemplateByIdResp" + ')'
}
