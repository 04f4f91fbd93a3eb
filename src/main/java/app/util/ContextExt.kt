/*
 * Gathers Android helpers on Context and numbers: dp and sp conversion, a MediaStore metadata
 * lookup that falls back to decoding bitmap bounds, drawable tinting, a package check, screen
 * size, toasts and a .nomedia marker. Most extensions have a top-level twin that takes the Context
 * as its first argument. @JvmName renames one of each pair because both compile to the same static
 * JVM signature. The functions share no state, and only createNoMediaFile suspends, moving its
 * disk work to Dispatchers.IO.
 */
package app.util

import android.content.Context
import android.content.pm.PackageInfo
import android.content.res.Resources
import android.graphics.BitmapFactory
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import android.util.DisplayMetrics
import android.util.TypedValue
import android.view.WindowManager
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File

/**
 * 跟android有关的一些扩展方法
 */

typealias IScreenSizeInfo = Pair<Int, Int>

/**
 * 将dp转为px
 *
 * @receiver 上下文
 * @param dp dp值
 * @return 转换后的px值
 */
fun Context.dpToPx(dp: Float): Float {
    // applyDimension multiplies by displayMetrics.density and does not round: at density 2.75, 10
    // dp gives 27.5 px.
    return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, resources.displayMetrics)
}

@JvmName("dpToPxCall") fun dpToPx(context: Context, dp: Float): Float = context.dpToPx(dp)

/**
 * 将dp转为px，使用系统资源的屏幕密度
 *
 * @receiver dp值
 * @return 转换后的px值（Int）
 */
fun Number.dpToPxSystem(): Int {
    // Uses the system density rather than this app's resources, and toInt() drops the fraction
    // before scaling: 1.5 at density 3 gives 1 * 3 = 3, and 5 at density 2.75 gives 13.75,
    // truncated to 13.
    val density = Resources.getSystem().displayMetrics.density
    return (toInt() * density).toInt()
}

/**
 * 将dp转为px，使用系统资源的屏幕密度
 *
 * @param dp dp值
 * @return 转换后的px值（Int）
 */
fun dpToPxSystemInt(dp: Int): Int {
    return dp.dpToPxSystem()
}

/**
 * The call inside resolves to the one-argument top-level function, not back to this extension, so
 * there is no recursion.
 */
@JvmName("dpToPxSystemIntCall") fun Int.dpToPxSystemInt(): Int = dpToPxSystemInt(this)

/**
 * 将sp转为px
 *
 * @receiver 上下文
 * @param sp sp值
 * @return 转换后的px值
 */
fun Context.spToPx(sp: Float): Float {
    // SP scaling includes the user's font scale, so the result can exceed dpToPx for the same
    // number.
    return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, resources.displayMetrics)
}

/**
 * 获取媒体文件的元数据
 *
 * @param uri    媒体文件 URI
 * @return 媒体文件元数据，名称为空或宽高无效时返回 null
 */
@JvmName("getMediaMetadataCall") fun getMediaMetadata(context: Context, uri: Uri): MediaMetaInfo? = context.getMediaMetadata(uri)

fun Context.getMediaMetadata(uri: Uri): MediaMetaInfo? {
    var name = ""
    var width = 0
    var height = 0
    var localPath: String? = null
    // Keeps only the MIME subtype, e.g. image/jpeg gives jpeg; an unknown type gives an empty
    // string.
    val resourceType = contentResolver.getType(uri)?.substringAfter("/").orEmpty()
    val projection = arrayOf(
        MediaStore.Images.Media.WIDTH, // 宽度列
        MediaStore.Images.Media.HEIGHT, // 高度列
        MediaStore.Images.Media.DISPLAY_NAME, // 显示名称
        MediaStore.Images.Media.DATA, // 媒体路径
    )
    // Only the first row is read; a null cursor leaves the defaults in place, so the function
    // returns null.
    contentResolver.query(uri, projection, null, null, null)?.use { cursor ->
        if (cursor.moveToFirst()) {
            // getColumnIndexOrThrow throws IllegalArgumentException when the provider lacks one of
            // the projected columns.
            val widthColumn = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.WIDTH)
            val heightColumn = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.HEIGHT)
            val displayNameColumn = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DISPLAY_NAME)
            val dataColumn = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA)
            width = cursor.getInt(widthColumn)
            height = cursor.getInt(heightColumn)
            name = cursor.getString(displayNameColumn).orEmpty()
            localPath = cursor.getString(dataColumn)
            // 如果从 MediaStore 获取不到尺寸，尝试解码图片获取
            if (width == 0 || height == 0) {
                val options = BitmapFactory.Options()
                // Bounds-only decoding reads the header without allocating pixels; when nothing
                // decodes, the sizes left here are not positive and fail the check below.
                options.inJustDecodeBounds = true
                contentResolver.openInputStream(uri)?.use { inputStream ->
                    BitmapFactory.decodeStream(inputStream, null, options)
                }
                width = options.outWidth
                height = options.outHeight
            }
            Logger.logInfo("ContextExt",
                "getMediaMetaExtended fileName:${name} extension:${resourceType} width:${width}" +
                    " height:${height} localPath:${localPath}")
        }
    }
    // For example, name a.jpg with width 1080 and height 0 returns null.
    if (name.isNotEmpty() && width > 0 && height > 0) {
        return MediaMetaInfo(name, resourceType, width, height, localPath)
    } else {
        return null
    }
}

/**
 * 设置drawable颜色，然后复制使用
 *
 * @receiver 上下文
 * @param drawableResId  资源drawble
 * @param tintColor 被改变成的颜色值
 * @return 着色后的drawable
 */
fun Context.tintDrawable(drawableResId: Int, tintColor: Int): Drawable {
    val originalDrawable = ContextCompat.getDrawable(this, drawableResId)!!
    // mutate() gives the wrapper its own state, so the tint does not reach other drawables loaded
    // from the same resource.
    val tintedDrawable = DrawableCompat.wrap(originalDrawable).mutate()
    DrawableCompat.setTint(tintedDrawable, tintColor)
    return tintedDrawable
}

/**
 * 检查某包名的应用是否已安装
 *
 * @receiver 上下文
 * @param packageName 包名
 * @return 是否存在
 */
fun Context.isPackageInstalled(packageName: String): Boolean {
    var info: PackageInfo? = null
    try {
        // getPackageInfo throws NameNotFoundException for an unknown package; it is logged, info
        // stays null and the result is false.
        info = packageManager.getPackageInfo(packageName, 0)
    } catch (e: Exception) {
        Logger.logWarning("ContextExt", e.toString())
    }
    return info != null
}

/**
 * 获取屏幕尺寸信息，API 30 及以上使用 WindowMetrics
 *
 * @return 屏幕宽高，第一个总是较短边
 */
@JvmName("getScreenSizeCall") fun getScreenSize(context: Context): IScreenSizeInfo = context.getScreenSize()

fun Context.getScreenSize(): IScreenSizeInfo {
    val wm = getSystemService(Context.WINDOW_SERVICE) as WindowManager
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
        val bounds = wm.currentWindowMetrics.bounds
        // Sorting puts the shorter side first whatever the orientation: a 2400 x 1080 landscape
        // window gives (1080, 2400).
        if(bounds.width() < bounds.height()) IScreenSizeInfo(bounds.width(),bounds.height()) else IScreenSizeInfo(bounds.height(),bounds.width())
    }else{
        // API 30 以下
        val dm = DisplayMetrics()
        @Suppress("DEPRECATION")
        wm.defaultDisplay.getMetrics(dm)
        if(dm.widthPixels < dm.heightPixels) IScreenSizeInfo(dm.widthPixels,dm.heightPixels) else IScreenSizeInfo(dm.heightPixels,dm.widthPixels)
    }
}

/**
 * 显示短时 Toast
 *
 * @param msg 提示文本
 */
@JvmName("showToastCall") fun showToast(context: Context, msg: String) = context.showToast(msg)

fun Context.showToast(msg: String) {
    // Toast.makeText needs a thread with a Looper, normally the main thread.
    Toast.makeText(this, msg, Toast.LENGTH_SHORT)
        .show()
}

/**
 * 在外部缓存目录中创建 .nomedia 文件
 *
 * @param context 上下文
 * @return 文件已存在或创建成功时为 true
 */
suspend fun createNoMediaFile(context: Context): Boolean = withContext(Dispatchers.IO) {
    val noMediaFile = File(context.getExternalCacheDir(), ".nomedia")
    // createNewFile returns false if the file appeared after the exists() check, and it throws
    // IOException when the cache directory is missing.
    if (noMediaFile.exists()) true else noMediaFile.createNewFile()
}
