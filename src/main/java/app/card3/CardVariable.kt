/*
 * Wraps one JSON value from a card definition that may contain ${key} placeholders. The init block
 * classifies it once, recording its keys and whether it is a template. Later, resolve does one of
 * three things: it returns the stored value, looks up a single bare key, or substitutes every key
 * into the value's string form. The into* methods convert resolve's result and turn conversion
 * exceptions into null.
 */
package app.card3

import app.card.template.CardTransformUtils
import app.util.Logger
import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive

class CardVariable(srcJE: JsonElement, text: String?) {
    val text: String?
    val value: JsonElement
    val keys: Set<String>?
    val isTemplate: Boolean
    /**
     * Set for objects and arrays, so that resolve JSON-escapes the plain strings it substitutes
     * into the stored JSON text.
     */
    private val isJsonText: Boolean = srcJE.isJsonObject || srcJE.isJsonArray


    init {
        this.text = text
        if (srcJE.isJsonPrimitive && srcJE.asJsonPrimitive.isString) {
            this.value = srcJE
            val key = CardTransformUtils.extractTemplateVariables(srcJE.asString)
            this.keys = key
            // A string is a template unless it is exactly one placeholder and nothing else.
            // "${name}" gives false, while "Hi ${name}" or "${a}${b}" give true. A null key set
            // also counts as a template, but resolve then returns the raw value.
            isTemplate = key == null || key.size != 1 || (srcJE.asString != "\${" + key.single() + "}")
            Logger.logDebug("CardVariable", "key:" + key)
        } else if (srcJE.isJsonObject || srcJE.isJsonArray) {
            val str = srcJE.toString()
            val key = CardTransformUtils.extractTemplateVariables(str)
            this.keys = key

            // An object or array with placeholders is stored as its JSON text, so resolve can
            // substitute into it as a string.
            if (key.isNullOrEmpty()) {
                this.value = srcJE
                isTemplate = false
            } else {
                this.value = JsonPrimitive(str)
                isTemplate = true
            }
        } else {
            this.value = srcJE
            this.keys = null
            isTemplate = false
        }
    }

    fun resolve(data: JsonObject?): JsonElement? {
        var value: JsonElement? = null
        if (keys.isNullOrEmpty()) {
            value = this.value
            Logger.logDebug("CardVariable", "getValue $value")
        } else if (data != null) {
            // A lone bare placeholder resolves to the looked-up element itself and keeps its JSON
            // type, e.g. a number stays a number.
            if (keys.size == 1 && !isTemplate) {
                Logger.logDebug("CardVariable", "getValue key:" + keys.first())
                value = CardTransformUtils.resolveTemplateValue(keys.first(), text, data)
            } else {
                var finalValue = this.value.asString
                for (key in keys) {
                    val value = CardTransformUtils.resolveTemplateValue(key, text, data)
                    // An object or array value replaces the placeholder together with its
                    // surrounding quotes, which splices in raw JSON. Any other value replaces only
                    // ${key}, and a null value leaves an empty string.
                    if ((value?.isJsonObject == true) || (value?.isJsonArray) == true) {
                        finalValue =
                            finalValue.replace("\"\${${key}}\"", value.toString())
                    } else {
                        val str = value?.safeAsString() ?: ""
                        finalValue =
                            finalValue.replace("\${${key}}", if (isJsonText) escapeJson(str) else str)
                    }
                }
                Logger.logDebug("CardVariable", "getValue $finalValue")
                value = JsonPrimitive(finalValue)
            }
        } else {
            Logger.logWarning("CardVariable", "getValue key:$keys data null")
        }
        return value
    }

    fun getSingleKey():String? {
        if (keys.isNullOrEmpty()) {
            return null
        }
        return if(keys.size == 1){
            keys.single()
        } else { null }
    }

    /**
     * Empty means one of these: unresolved, an empty string, a number equal to 0, false, an empty
     * array or object, or JSON null. The string "0.0" counts as non-empty.
     */
    fun isEmpty2(data: JsonObject?): Boolean {
        val value = resolve(data) ?: return true
        if (value is JsonPrimitive) {
            val primitive = value
            if (primitive.isString && primitive.asString.isNullOrEmpty()) return true
            if (primitive.isNumber && primitive.asNumber.toFloat() == 0.0f) return true
            if (primitive.isBoolean) return !primitive.asBoolean
        }
        if (value.isJsonArray) {
            return value.asJsonArray.isEmpty()
        }
        if (value.isJsonObject) {
            return value.asJsonObject.isEmpty()
        }
        return value.isJsonNull
    }

    fun intoString(data: JsonObject?): String? {
        return try {
            // asString throws for objects, arrays and JSON null; the catch turns that into null.
            resolve(data)?.asString
        } catch (e: Throwable) {
            Logger.logErrorWithCause("CardVariable", "intoString error", e)
            null
        }
    }

    /**
     * Strings are converted by toDoubleOrNull and numeric primitives are returned unchanged. Anything
     * else, or any exception, yields null.
     */
    fun intoNumber(data: JsonObject?): Number? {
        try {
            val value = resolve(data)
            if (value != null && value.isJsonPrimitive) {
                val primitive = value.asJsonPrimitive
                if (primitive.isString) {
                    Logger.logInfo("CardVariable", "intoNumber from string $primitive")
                    val text = primitive.asString
                    return text.toDoubleOrNull()
                } else if (primitive.isNumber) {
                    return primitive.asNumber

                } else {
                    Logger.logVerbose("CardVariable", "intoNumber from prim failed $primitive")
                }
            } else
                Logger.logVerbose("CardVariable", "intoNumber from noPrim failed $value")
        } catch (e: Throwable) {
            Logger.logErrorWithCause("CardVariable", "intoNumber error", e)
        }
        return null
    }

    fun intoBoolean(data: JsonObject?): Boolean? {
        return try {
            // Gson parses a string primitive, so "TRUE" gives true and "yes" gives false.
            resolve(data)?.asBoolean
        } catch (e: Throwable) {
            Logger.logErrorWithCause("CardVariable", "intoBoolean error", e)
            null
        }
    }

    fun intoJsonElement(data: JsonObject?): JsonElement? {
        return try {
            val value = resolve(data)
            value
        } catch (e: Throwable) {
            Logger.logWarning("CardVariable", "intoJsonElement error $e")
            null
        }
    }

    fun intoJsonObject(data: JsonObject?): JsonObject? {
        return try {
            val value = resolve(data)
            // A string result, such as the JSON text kept for object templates, is parsed back
            // into an object.
            if (value is JsonPrimitive && value.isString) {
                Logger.logInfo("CardVariable", "intoJsonObject from string")
                Gson().fromJson(value.asString, JsonObject::class.java)
            } else {
                resolve(data)?.asJsonObject
            }
        } catch (e: Throwable) {
            Logger.logErrorWithCause("CardVariable", "intoJsonObject error", e)
            null
        }
    }

    override fun toString(): String {
        return "{key:$keys,value:$value}"
    }

    private fun escapeJson(s: String): String {
        // Gson quotes and escapes the string; cutting off the first and last characters leaves
        // only the escaped body, e.g. a"b becomes a\"b.
        val quoted = JsonPrimitive(s).toString()
        return quoted.substring(1, quoted.length - 1)
    }
}
