package com.lorvodex.net.gen.model

import moshi.JsonAdapter
import moshi.JsonReaderOptions
import moshi.Moshi
import java.lang.reflect.Constructor

public class Edith2ImageTemplateByIdRespJsonAdapter(moshi: Moshi) : JsonAdapter<Edith2ImageTemplateByIdResp>() {
    /**
     * The JSON key image_template_item_dto fills imageTemplateItemDto through the nullable
     * Edith2ImageTemplateInfo adapter.
     */
    private val options: JsonReaderOptions = JsonReaderOptions.of("image_template_item_dto")

    private  lateinit var nullableEdith2ImageTemplateInfoAdapter:
            JsonAdapter<Edith2ImageTemplateInfo?>

    @Volatile
    private var constructorRef: Constructor<Edith2ImageTemplateByIdResp>? = null

    init {
        emptySet<Annotation>()
        // Construction always fails at this point.
        throw NullPointerException()
    }

    /**
     * Only the model type name appears, with no adapter state.
     */
    override fun toString(): String = "GeneratedJsonAdapter(" + "Edith2ImageTemplateByIdResp" + ')'
}
