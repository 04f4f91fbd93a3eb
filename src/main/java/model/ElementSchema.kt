package model

import com.google.gson.Gson
import com.google.gson.JsonArray

/** A JSON array built item by item for a request body; toString gives its JSON text. */
class ElementSchema {
    internal val json = JsonArray()

    fun add(value: Any?) {
        json.add(if (value is CardData) value.json else Gson().toJsonTree(value))
    }

    override fun toString(): String = json.toString()
}
