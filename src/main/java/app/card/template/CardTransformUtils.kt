/*
 * Finds ${...} placeholders in card template text and resolves a placeholder path against a JSON
 * object. extractTemplateVariables returns the distinct inner paths. resolveTemplateValue first
 * replaces a leading loopItem prefix with a caller-supplied path. It then walks dot-separated
 * segments, each with optional [n] indexes, and returns null as soon as a step cannot be followed.
 */
package app.card.template

import app.util.Logger
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive

/**
 * 卡片模板解析工具类
 * 
 * 功能：
 * - 提取模板中的模板变量引用
 * - 获取模板变量值
 */
object CardTransformUtils {
    /** 模板变量正则 */
    val variablePattern = Regex("""\$\{([a-zA-Z_]\w*(?:\.[a-zA-Z_]\w*|\[\d+\])*)\}""")

    /**
     * 提取文本中的模板变量引用
     * 例如：${todays.length} 或 ${items[0]}
     */
    fun extractTemplateVariables(text: String): Set<String>? {
        // Empty text gives null. Non-empty text with no placeholders gives an empty set, so
        // callers must handle both.
        if (text.isEmpty()) {
            Logger.logInfo(
                "CardTransformUtils",
                "extractTemplateVariables end text isEmpty"
            )
            return null
        }
        // Group 1 is the path without the ${ } wrapper, and the set merges repeats: "${items[0]}
        // and ${items[0]}" yields {"items[0]"}.
        return variablePattern.findAll(text).map { it.groupValues[1] }.toSet().also { variables ->
            Logger.logInfo(
                "CardTransformUtils",
                "extractTemplateVariables success variables:$variables"
            )
        }
    }

    /** 按路径获取模板变量值，支持下标访问和数组的 length */
    fun resolveTemplateValue(variable: String, dynamicFix: String?, value: JsonObject?): JsonElement? {
        if (value == null){
            return null
        }
        var fixVariablePath = variable
        // The prefix test ignores case, and exactly eight characters are cut off: "loopItem.name"
        // with dynamicFix "list[2]" becomes "list[2].name". Without dynamicFix the path is walked
        // unchanged.
        if (fixVariablePath.startsWith("loopItem", ignoreCase = true)){
            if (!dynamicFix.isNullOrEmpty()) {
                fixVariablePath = dynamicFix + variable.substring("loopItem".length)
            } else {
                Logger.logVerbose("CardTransformUtils", "loopItem without context variable:$variable")
            }
        }
        var currentTemp: JsonElement? = null
        var current: JsonElement? = value
        for (segment in fixVariablePath.split(".")) {
            // A null from the previous segment ends the walk with null instead of continuing.
            currentTemp = current ?: return null
            if (segment.contains("[")) {
                val name = segment.substringBefore("[")
                // "items[0][1]" splits into name "items" and indexes ["0", "1"], which are applied
                // in order.
                val indexes = segment.substringAfter("[").split("[").map { it.substringBefore("]") }
                // When the current element is not an object, the name part is ignored and the
                // indexes apply to the element itself.
                current = if (currentTemp is JsonObject) {
                    currentTemp[name]
                } else {currentTemp}
                for (index in indexes) {
                    // Each index needs a JsonArray and an in-range position. Otherwise the result
                    // is null, and every later index keeps it null.
                    current = if (current is JsonArray) {
                        try {
                            index.toInt().let { idx ->
                                if (idx >= 0 && idx < current.size()) {
                                    current[idx]
                                } else {
                                    null
                                }
                            }
                        } catch (e: NumberFormatException) {
                            Logger.logErrorWithCause(
                                "CardTransformUtils",
                                "getTemplateVariableValue failed",
                                e
                            )
                            null
                        }
                    } else {null}
                }
            } else {
                // On an array only "length", in any case, resolves: "todays.length" over a
                // 3-element array gives JsonPrimitive(3). Primitive values cannot be stepped into.
                current = when (currentTemp) {
                    is JsonObject -> currentTemp[segment]
                    is JsonArray -> if (segment.equals("length", true)) JsonPrimitive(currentTemp.size()) else null
                    else -> null
                }
            }
        }
        return current
    }
}
