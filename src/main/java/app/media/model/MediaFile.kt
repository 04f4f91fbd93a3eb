/*
 * Describes a media file whose path is either a plain file path or a URI string, and lets it cross
 * component boundaries as a Parcel. The constructor fields are parceled in a fixed order that the
 * Parcel constructor must mirror. Extra attributes stay as a JSON string in extraJson and are
 * parsed on demand into MediaBeanExtra. The isVideo check uses that parsed extra as well as the
 * mime type.
 */
package app.media.model

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import com.google.gson.Gson
import java.io.File

/**
 * @description 媒体文件，path 可为文件路径或 Uri e.g. [file:///storge/emulated/] [content://media/picker/0/xx]
 */
data class MediaFile(
    val path: String,
    val displayName: String,
    val mimeType: String,
    val size: Long,
    val width: Int,
    val height: Int,
    val ext: String,
    val extraJson: String? = null
) : Parcelable {

    /**
     * Declared outside the constructor, so it is not parceled, comes back null after unparceling,
     * and plays no part in equals or hashCode. toString still includes it.
     */
    var thumbnailPath: String? = null

    /**
     * Reads in the order writeToParcel writes. extraJson is the only String here that may come
     * back null.
     */
    constructor(parcel: Parcel) : this(
        path = parcel.readString()!!,
        displayName = parcel.readString()!!,
        mimeType = parcel.readString()!!,
        size = parcel.readLong(),
        width = parcel.readInt(),
        height = parcel.readInt(),
        ext = parcel.readString()!!,
        extraJson = parcel.readString()
    ) {
    }

    /**
     * Returns null for null or empty JSON. Otherwise a new Gson instance parses the string on
     * every call, with no caching.
     */
    fun parseExtra(): MediaBeanExtra? {
        if (TextUtils.isEmpty(extraJson)) return null
        return Gson().fromJson(extraJson, MediaBeanExtra::class.java)
    }



    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(path)
        parcel.writeString(displayName)
        parcel.writeString(mimeType)
        parcel.writeLong(size)
        parcel.writeInt(width)
        parcel.writeInt(height)
        parcel.writeString(ext)
        parcel.writeString(extraJson)
    }

    override fun describeContents(): Int = 0
    fun toUri(): Uri {
        var uri = Uri.parse(path)
        if (uri.scheme.isNullOrBlank()) {
            // 无 scheme 时按本地文件路径处理
            uri = Uri.fromFile(File(path))
        }
        return uri
    }

    /**
     * 是否是远程资源
     */
    val isRemote: Boolean get() {
        // The prefix match covers both http and https.
        return path.startsWith("http")
    }

    val isVideo: Boolean get() {
        // Either test is enough: an "image/jpeg" file whose extra has a non-empty videoUri still
        // counts as a video.
        return parseExtra()?.videoUri?.isNotEmpty()==true || mimeType.startsWith("video")
    }

    override fun toString(): String {
        return "(path:$path,displayName:$displayName,mimeType:$mimeType,size:$size,"+
                "width:$width,height:$height,ext:$ext,extraJson:$extraJson,thumbnailPath:$thumbnailPath)";
    }

    companion object CREATOR : Parcelable.Creator<MediaFile> {
        override fun createFromParcel(parcel: Parcel): MediaFile {
            return MediaFile(parcel)
        }

        override fun newArray(size: Int): Array<MediaFile?> {
            return arrayOfNulls(size)
        }
    }

}
