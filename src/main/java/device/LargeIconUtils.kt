package device

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory

/** A notification's large icon from a drawable resource; null when it can't be decoded. */
object LargeIconUtils {
    fun getLargeIcon(context: Context, id: Int): Bitmap? =
        if (id == 0) null else BitmapFactory.decodeResource(context.resources, id)
}
