/*
 * Serializes a value to a JSON request body using a Gson adapter resolved before this converter
 * was built, with UTF-8 encoding and a matching content type.
 */
package com.lorvodex.skynet.convert

import com.lorvodex.skynet.convert.base.XYConverter
import com.google.gson.Gson
import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonWriter
import java.io.IOException
import java.io.OutputStreamWriter
import java.io.Writer
import java.nio.charset.Charset
import okhttp3.RequestBody
import okhttp3.MediaType
import okio.Buffer

internal class XYGsonRequestBodyConverter<T>(
    private val gson: Gson,
    private val adapter: TypeAdapter<T>
) : XYConverter<T, RequestBody> {
    @Throws(IOException::class)
    override fun convert(value: T): RequestBody {
        val buffer = Buffer()
        // The writer encodes in UTF-8 so that the bytes agree with the charset declared in
        // MEDIA_TYPE.
        val writer: Writer = OutputStreamWriter(buffer.outputStream(), UTF_8)
        val jsonWriter: JsonWriter = gson.newJsonWriter(writer)
        adapter.write(jsonWriter, value)
        // Closing flushes the writer's buffered characters into the okio Buffer; without it, the
        // byte string could be missing the end of the JSON.
        jsonWriter.close()
        // readByteString drains the buffer into an immutable copy that the request body can hold.
        return RequestBody.create(MEDIA_TYPE, buffer.readByteString())
    }

    companion object {
        private val MEDIA_TYPE: MediaType = MediaType.parse("application/json; charset=UTF-8")!!
        private val UTF_8: Charset = Charset.forName("UTF-8")
    }
}
