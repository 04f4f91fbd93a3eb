package app.callback

/** Called once an asynchronously loaded image (e.g. of an image span) is ready to draw. */
fun interface AsyncImageCallback {
    operator fun invoke()
}
