package app.richtext

/** Hears a long press on a rich-text element (link, mention, image, file), by the element's key. */
fun interface LinkListener {
    fun onLinkClick(id: String)
}
