package model

import com.google.gson.Gson
import com.google.gson.JsonObject

/** A JSON object built field by field for a request body; toString gives its JSON text. */
class CardData {
    internal val json = JsonObject()

    fun put(key: String, value: Any?) {
        json.add(key, Gson().toJsonTree(value))
    }

    fun add(key: String, value: ElementSchema) {
        json.add(key, value.json)
    }

    override fun toString(): String = json.toString()
}
