/*
 * Evaluates one card visibility condition. evaluate resolves both sides to strings through
 * CardVariable and picks the test by operator, in symbol or word form. The ordering operators go
 * to compare instead, which resolves both sides as numbers.
 */
package app.card3

import com.google.gson.JsonObject

/**
 * One visibility test: both sides are resolved against the card data, then compared by operator.
 */
data class CardCondition(
    val leftValue: CardVariable?,
    val rightValue: CardVariable?,
    val operator: String?,
) {
    fun evaluate(data: JsonObject?): Boolean {
        val left = leftValue?.intoString(data)
        val right = rightValue?.intoString(data)
        // A null or unknown operator gives false. Two missing sides compare equal (null == null).
        // isEmpty with no left side counts as empty.
        return when (operator) {
            "==", "equal" -> left == right
            "!=", "notEqual" -> left != right
            ">", "greaterThan" -> compare(data)?.let { it > 0 } ?: false
            ">=", "greaterOrEqual" -> compare(data)?.let { it >= 0 } ?: false
            "<", "lessThan" -> compare(data)?.let { it < 0 } ?: false
            "<=", "lessOrEqual" -> compare(data)?.let { it <= 0 } ?: false
            "isEmpty" -> leftValue?.isEmpty2(data) ?: true
            "isNotEmpty" -> !(leftValue?.isEmpty2(data) ?: true)
            "contains" -> right != null && left?.contains(right) == true
            else -> false
        }
    }

    /**
     * Returns null when either side is missing or yields no number, which makes every ordering
     * operator false; for example, 3 against 10 gives -1, so "<" holds.
     */
    private fun compare(data: JsonObject?): Int? {
        val left = leftValue?.intoNumber(data)?.toDouble() ?: return null
        val right = rightValue?.intoNumber(data)?.toDouble() ?: return null
        return left.compareTo(right)
    }
}
