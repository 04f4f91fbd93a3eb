/*
 * A Moshi adapter factory with two cases. A BigDecimal gets an adapter that reads the number token
 * as text. A class in this package gets the class named after it plus "JsonAdapter", built by
 * reflection and made null-safe.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.math.BigDecimal

/**
 * Gives Moshi the <Model>JsonAdapter of each model of this package (as Moshi itself does only for
 * @JsonClass models) and reads BigDecimal numbers exactly.
 */
object GenModelJsonAdapterFactory : JsonAdapter.Factory {
    override fun create(type: Type, annotations: Set<Annotation>, moshi: Moshi): JsonAdapter<*>? {
        if (annotations.isNotEmpty()) return null
        val raw = Types.getRawType(type)
        if (raw == BigDecimal::class.java) return BigDecimalJsonAdapter.nullSafe()
        // Arrays and classes from other packages fall through to the next factory; a class with no
        // package falls through as well.
        if (raw.isArray || raw.`package`?.name != javaClass.`package`.name) return null
        val adapterClass = try {
            Class.forName(raw.name + "JsonAdapter", true, raw.classLoader)
        } catch (e: ClassNotFoundException) {
            return null
        }
        // This branch needs the adapter class to declare a (Moshi, Array<Type>) constructor; if it
        // has none, getDeclaredConstructor throws instead of returning null.
        val adapter = if (type is ParameterizedType) {
            adapterClass.getDeclaredConstructor(Moshi::class.java, Array<Type>::class.java)
                .newInstance(moshi, type.actualTypeArguments)
        } else {
            adapterClass.getDeclaredConstructor(Moshi::class.java).newInstance(moshi)
        }
        return (adapter as JsonAdapter<*>).nullSafe()
    }

    private object BigDecimalJsonAdapter : JsonAdapter<BigDecimal>() {
        override fun fromJson(reader: JsonReader): BigDecimal {
            // nextString also accepts a number token, so 0.1 is built from its digits without
            // passing through a double.
            val text = reader.nextString()
            return text.toBigDecimalOrNull() ?: throw JsonDataException("Expected a number but was $text at path ${reader.path}")
        }

        override fun toJson(writer: JsonWriter, value: BigDecimal?) {
            writer.value(value)
        }
    }
}
