package callback

/**
 * Called when an image span's picture has loaded after its placeholder was drawn, so the host can
 * redraw.
 */
typealias AsyncImageCallback = () -> Unit
