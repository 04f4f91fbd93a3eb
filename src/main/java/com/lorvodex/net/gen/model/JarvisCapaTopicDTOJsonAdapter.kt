package com.lorvodex.net.gen.model

import json.ChatHeaderBinding
import json.ChatInputItemsPackAdapter
import json.JsonAdapter
import java.lang.reflect.Constructor
import util.Util

class JarvisCapaTopicDTOJsonAdapter(moshi: ChatHeaderBinding) : JsonAdapter<JarvisCapaTopicDTO>() {
    private val options = ChatInputItemsPackAdapter.of("id", "name", "link", "page_id")

    /**
     * One nullable string adapter serves all four keys, since every field is String?.
     */
    private var nullableStringAdapter: JsonAdapter<String?>? = null

    @Volatile
    private var constructorRef: Constructor<JarvisCapaTopicDTO>? = null

    init {
        Util.emptySet()
        // Construction never completes: it always ends in a NullPointerException.
        throw NullPointerException()
    }

    /**
     * 40 = 21 for the prefix + 18 for the name + 1 for ')'.
     */
    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("JarvisCapaTopicDTO").append(')')
    }
}
