/*
 * Declares the Moshi adapter for JarvisCapaLicense, with two JSON keys, "url" and "md5", and one
 * nullable String adapter whose field name "url" labels Moshi's error messages.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi

public class JarvisCapaLicenseJsonAdapter(moshi: Moshi) : GenModelJsonAdapter<JarvisCapaLicense>(moshi) {
    override val options: JsonReader.Options = JsonReader.Options.of("url", "md5")

    private val stringAdapter: JsonAdapter<String?> =
        moshi.adapter<String?>(String::class.java, emptySet(), "url")

    public override fun toString(): String {
        return "GeneratedJsonAdapter(JarvisCapaLicense)"
    }
}
