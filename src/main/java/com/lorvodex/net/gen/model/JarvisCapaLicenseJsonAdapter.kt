package com.lorvodex.net.gen.model

import json.JsonAdapter
import json.JsonReader
import json.Moshi

public class JarvisCapaLicenseJsonAdapter(moshi: Moshi) : JsonAdapter<JarvisCapaLicense>() {
    /**
     * Keys are matched by position, so "url" and "md5" must stay in this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("url", "md5")

    private val stringAdapter: JsonAdapter<String?> =
        moshi.adapter<String?>(String::class.java, emptySet(), "url")

    public override fun toString(): String {
        return "GeneratedJsonAdapter(JarvisCapaLicense)"
    }
}
