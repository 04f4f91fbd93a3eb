/*
 * Reads and writes a model class by reflection over its primary constructor, matched position by
 * position to the subclass's options. The model class comes from the subclass's superclass type
 * argument. Each constructor parameter then gets one Moshi adapter, one nullability flag and one
 * property, all computed lazily on first use. fromJson collects values by option index and calls
 * the constructor, and toJson writes each property under the same JSON name.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.lang.reflect.TypeVariable
import kotlin.reflect.KClass
import kotlin.reflect.KProperty1
import kotlin.reflect.KTypeParameter
import kotlin.reflect.full.memberProperties
import kotlin.reflect.full.primaryConstructor
import kotlin.reflect.jvm.javaType

/**
 * fromJson and toJson for the adapters that declare only their options: JSON name i of options is
 * the model's constructor parameter i. types holds the type arguments of a generic model.
 */
abstract class GenModelJsonAdapter<T>(private val moshi: Moshi, private val types: Array<Type> = emptyArray()) :
    JsonAdapter<T>() {
    protected abstract val options: JsonReader.Options

    @Suppress("UNCHECKED_CAST")
    private val model: KClass<Any> by lazy {
        // This is the type argument of the concrete subclass's direct superclass. For example,
        // FooJsonAdapter : GenModelJsonAdapter<Foo> gives Foo, and a generic Bar<X> gives its raw
        // class Bar.
        val type = (javaClass.genericSuperclass as ParameterizedType).actualTypeArguments[0]
        (((type as? ParameterizedType)?.rawType ?: type) as Class<Any>).kotlin
    }

    private val constructor by lazy { model.primaryConstructor!! }
    private val names by lazy { options.strings() }

    private val adapters: List<JsonAdapter<Any?>> by lazy {
        constructor.parameters.map { p ->
            val t = p.type.javaType
            // A parameter typed by a type variable takes the entry of types at that variable's
            // position among the model's type parameters. For example, for Bar<A, B> built with
            // types [String, Int], a parameter of type B gets the Int adapter.
            moshi.adapter(if (t is TypeVariable<*>) types[model.typeParameters.indexOfFirst { it.name == t.name }] else t)
        }
    }

    /** A type-variable property (data: T) takes null as its sibling generic adapters do. */
    private val nullable by lazy {
        constructor.parameters.map { it.type.isMarkedNullable || it.type.classifier is KTypeParameter }
    }

    @Suppress("UNCHECKED_CAST")
    private val properties by lazy {
        constructor.parameters.map { p -> model.memberProperties.first { it.name == p.name } as KProperty1<Any, Any?> }
    }

    @Suppress("UNCHECKED_CAST")
    override fun fromJson(reader: JsonReader): T? {
        val params = constructor.parameters
        val values = HashMap<Int, Any?>()
        reader.beginObject()
        while (reader.hasNext()) {
            val i = reader.selectName(options)
            if (i == -1) {
                reader.skipName()
                reader.skipValue()
                continue
            }
            // A JSON null is kept only for a nullable or type-variable parameter. For any other
            // parameter it fails, and the error names both the Kotlin name and the JSON name.
            values[i] = adapters[i].fromJson(reader)
                ?: if (nullable[i]) null else throw Util.unexpectedNull(params[i].name, names[i], reader)
        }
        reader.endObject()
        // Absent parameters that have defaults are left out, so callBy applies the default. Absent
        // nullable parameters without defaults are passed null, and any other absent parameter
        // throws missingProperty.
        val args = params.filterIndexed { i, p ->
            i in values || !p.isOptional && (nullable[i] || throw Util.missingProperty(p.name, names[i], reader))
        }.associateWith { values[it.index] }
        return constructor.callBy(args) as T
    }

    override fun toJson(writer: JsonWriter, value: T?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        properties.forEachIndexed { i, property ->
            writer.name(names[i])
            adapters[i].toJson(writer, property.get(value))
        }
        writer.endObject()
    }
}
