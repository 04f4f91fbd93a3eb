/*
 * Reads an element as a string, logging and returning null when asString throws.
 */
package app.card3

import app.util.Logger
import com.google.gson.JsonElement

fun JsonElement.safeAsString(): String? {
    return try {
        this.asString
    } catch (e: Throwable) {
        Logger.logErrorWithCause("CardVariable", "safeAsString error", e)
        null
    }
}
