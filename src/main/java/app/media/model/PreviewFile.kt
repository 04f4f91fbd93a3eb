package app.media.model

import android.os.Parcel
import android.os.Parcelable

/**
 * 预览文件
 */
data class PreviewFile(val uuid: String, val fileUrl: String,
                       val filename: String, val fileSize: Long, val fileExt: String) : Parcelable {
    /**
     * progress, localPath and isChecked are outside the constructor. They are not parceled, reset to
     * defaults after unparceling, and play no part in equals or hashCode.
     */
    var progress: Float = 0f
    var localPath: String? = null
    var isChecked: Boolean = false

    constructor(parcel: Parcel) : this(
        uuid = parcel.readString()!!,
        fileUrl = parcel.readString()!!,
        filename = parcel.readString()!!,
        fileSize = parcel.readLong(),
        fileExt = parcel.readString()!!
    ) {
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(uuid)
        out.writeString(fileUrl)
        out.writeString(filename)
        out.writeLong(fileSize)
        out.writeString(fileExt)
    }

    companion object CREATOR : Parcelable.Creator<PreviewFile> {
        override fun createFromParcel(parcel: Parcel): PreviewFile {
            return PreviewFile(parcel)
        }

        override fun newArray(size: Int): Array<PreviewFile?> {
            return arrayOfNulls(size)
        }
    }
}
