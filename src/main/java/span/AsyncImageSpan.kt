/*
 * Shows a remote image inline in text. The constructor starts a Fresco fetch of imageUrl. Until a
 * decoded static bitmap arrives, getDrawable returns placeholder; after that it returns a copy of
 * that bitmap. draw and getSize both read the drawable through getDrawable, which always sizes it
 * to width by height, so the space reserved on the line stays the same when the image arrives.
 * draw records that the placeholder was shown, and the fetch callbacks invoke onLoaded only after
 * that.
 */
package span

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import android.text.style.DynamicDrawableSpan
import app.util.Logger
import callback.AsyncImageCallback
import com.facebook.datasource.DataSource
import com.facebook.datasource.DataSubscriber
import com.facebook.common.executors.UiThreadImmediateExecutorService
import com.facebook.imagepipeline.image.CloseableImage
import com.facebook.imagepipeline.image.CloseableStaticBitmap
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.common.references.CloseableReference
import com.facebook.imagepipeline.request.ImageRequestBuilder

internal open class AsyncImageSpan(
        private val context: Context,
        private val imageUrl: String,
        private val placeholder: Drawable,
        private val width: Int,
        private val height: Int,
        private val horizontalOffset: Int,
        private val endPadding: Int,
        private val onLoaded: AsyncImageCallback? = null,
) : DynamicDrawableSpan() {
    /**
     * Null until onNewResult stores a copy of a finished static bitmap; getDrawable falls back to
     * placeholder while it is null.
     */
    private var loadedDrawable: Drawable? = null

    /**
     * Written by draw and read by the fetch callbacks; nothing ever sets it back to false.
     */
    @Volatile
    private var placeholderShown: Boolean = false

    init {
        // Runs during construction, so the fetch starts as soon as the span exists.
        loadImage()
    }

    companion object {}

    override fun draw(
            canvas: Canvas,
            text: CharSequence?,
            start: Int,
            end: Int,
            x: Float,
            top: Int,
            y: Int,
            bottom: Int,
            paint: Paint
    ) {
        val fm = paint.fontMetrics
        //y: baseline, valid lines: ascent(negative) to descent(positive)
        Logger.logDebug(
                "AsyncImageSpan",
                "draw text:" + text + " start:" + start + " end:" + end + " x:" + x + " y:" + y + " top:" + top + " bottom:" + bottom + " fontMetrics:" + fm + " imageRect:(" + width + "," + height + ")"
        )

        //transform canvas to image location
        canvas.save()
        // Centres the drawable on the middle of the text's ascent-to-descent band: with y = 100,
        // ascent -20, descent 5 and a 30 px tall drawable, the y offset is 100 + 5 - 12.5 - 15 =
        // 77.5.
        canvas.translate(
                x + this.horizontalOffset,
                (y.toFloat() + fm.descent) - ((fm.descent - fm.ascent) / 2.toFloat()) - (drawable.bounds.bottom - drawable.bounds.top) / 2
        )

        //draw image
        val d = drawable
        if (d == placeholder) {
            placeholderShown = true //state: showing placeholder
        }
        if (d is BitmapDrawable) {
            // A recycled bitmap cannot be drawn, so the placeholder is drawn in its place.
            if (d.bitmap.isRecycled) { //couldn't allow this, only for desperation
                Logger.logWarning("AsyncImageSpan", "recycled " + d.bitmap)
                placeholder.draw(canvas) //draw placeholder since the loaded bitmap is already recycled
            } else {
                d.draw(canvas)
            }
        } else {
            // Only a non-bitmap placeholder reaches here, since a loaded drawable is always a
            // BitmapDrawable.
            placeholder.draw(canvas)
        }

        //resume canvas location before transformation
        canvas.restore()
    }

    private fun loadImage() {
        val request = ImageRequestBuilder.newBuilderWithSource(Uri.parse(imageUrl)).build()
        val dataSource = Fresco.getImagePipeline().fetchDecodedImage(request, context)
        dataSource.subscribe(object : DataSubscriber<CloseableReference<CloseableImage>> {
            override fun onCancellation(dataSource: DataSource<CloseableReference<CloseableImage>>) {}
            override fun onProgressUpdate(dataSource: DataSource<CloseableReference<CloseableImage>>) {}
            override fun onFailure(dataSource: DataSource<CloseableReference<CloseableImage>>) {
                // A failure still notifies the host if the placeholder was drawn; loadedDrawable
                // stays null.
                if (placeholderShown) {
                    onLoaded?.invoke()
                }
            }

            override fun onNewResult(dataSource: DataSource<CloseableReference<CloseableImage>>) {
                // Intermediate results are ignored; only the final result is used.
                if (!dataSource.isFinished) {
                    return
                }
                val ref = dataSource.result
                val image = ref?.get()
                if (image is CloseableStaticBitmap) {
                    val bitmap = image.underlyingBitmap
                    if (!bitmap.isRecycled) {
                        // Copied because the pipeline reference is closed below, after which the
                        // original bitmap may be released; a null config falls back to ARGB_8888.
                        loadedDrawable = BitmapDrawable(context.resources, bitmap.copy(bitmap.config ?: Bitmap.Config.ARGB_8888, false))
                        Logger.logDebug("AsyncImageSpan", "loaded $bitmap")
                        if (placeholderShown) {
                            onLoaded?.invoke()
                        }
                    }
                }
                // Reached for every finished result, including non-static images, and releases
                // both the reference and the data source.
                CloseableReference.closeSafely(ref)
                dataSource.close()
            }
        }, UiThreadImmediateExecutorService.getInstance())
    }

    override fun getDrawable(): Drawable {
        val drawable = loadedDrawable ?: placeholder
        drawable.setBounds(0, 0, width, height)
        //How about Drawable.intrinsicWidth/Height? Forget it.
        return drawable
    }

    override fun getSize(
            paint: Paint,
            text: CharSequence?,
            start: Int,
            end: Int,
            fontMetricsInt: Paint.FontMetricsInt?
    ): Int {
        val rect = drawable.bounds
        fontMetricsInt?.let {
            // center the image on the vertical middle of the text
            val fm = paint.fontMetricsInt
            var dr = rect
            val lineHeight = dr.bottom - dr.top
            // Midpoint of ascent and descent, relative to the baseline: with ascent -20, descent 5
            // and a 30 px image, baseline = -8, so the line gets ascent -23 and descent 7.
            val baseline = fm.ascent + (fm.descent - fm.ascent) / 2
            it.ascent = baseline - lineHeight / 2
            it.top = it.ascent
            it.descent = baseline + lineHeight / 2
            it.bottom = it.descent
        }

        // Width is the drawable width plus both paddings, e.g. 40 + 4 + 6 = 50.
        return rect.right + this.horizontalOffset + this.endPadding
    }

}
