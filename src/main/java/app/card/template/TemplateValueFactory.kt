/*
 * Pairs a resolved JsonElement with an optional variable key as a CardVariable.
 */
package app.card.template

import app.card3.CardVariable
import com.google.gson.JsonElement

// 将值包装为模板变量
fun JsonElement.wrapValue(variableKey: String?): CardVariable {
    return CardVariable(this, variableKey)
}
