/*
 * Serializes a value to a JSON request body in the same way as XYGsonRequestBodyConverter, except
 * that it asks Gson for the adapter on every convert call instead of receiving one when the
 * converter is built.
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
import com.google.gson.reflect.TypeToken
import okhttp3.RequestBody
import okhttp3.MediaType
import okio.Buffer

internal class XYGsonRequestBodyConverterO<T>(
    private val gson: Gson,
    private val token: TypeToken<T>
) :
    XYConverter<T, RequestBody> {
    @Throws(IOException::class)
    override fun convert(value: T): RequestBody {
        // Because the lookup happens per call, an error in resolving the adapter for the type
        // shows up when a request is converted, not when the converter is created.
        val adapter: TypeAdapter<T> = gson.getAdapter(token)
        val buffer: Buffer = Buffer()
        val writer: Writer = OutputStreamWriter(buffer.outputStream(), UTF_8)
        val jsonWriter: JsonWriter = gson.newJsonWriter(writer)
        adapter.write(jsonWriter, value)
        // Closing flushes the pending characters into the buffer; the byte string read next would
        // otherwise be incomplete.
        jsonWriter.close()
        return RequestBody.create(
            MEDIA_TYPE,
            buffer.readByteString()
        )
    }

    companion object {
        private val MEDIA_TYPE: MediaType = MediaType.parse("application/json; charset=UTF-8")!!
        private val UTF_8: Charset = Charset.forName("UTF-8")
    }
}
