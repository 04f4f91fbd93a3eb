package app.richtext

/** A long press on a message's content; param is what was pressed, if the caller knows it. */
interface OnLongPressListener {
    fun onLongPress(param: String?): Boolean
}
