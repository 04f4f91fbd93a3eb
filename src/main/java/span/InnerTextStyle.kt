package span

/**
 * The style of one run of text inside a RoundedBackgroundWithBorderSpan: its range, colours,
 * strike-through/underline flags and the Typeface style bits to add.
 */
data class InnerTextStyle(
    val start: Int,
    val end: Int,
    val textColor: Int,
    val backgroundColor: Int,
    val isStrikeThrough: Boolean,
    val isUnderline: Boolean,
    val textStyle: Int,
)
