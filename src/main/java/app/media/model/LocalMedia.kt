/*
 * Holds one media item's metadata as an immutable value that Android can pass between components
 * as a Parcel. writeToParcel writes the fields in a fixed order, and the Parcel constructor reads
 * them back in that same order. CREATOR is the entry point Android uses to rebuild instances from
 * that constructor. The nullable duration and the Boolean isChecked have no direct Parcel form, so
 * both go through an Int, and the two methods must agree on that encoding.
 */
package app.media.model

import android.os.Parcel
import android.os.Parcelable

data class LocalMedia(
    val mediaId: Long,
    val bucketId: Long,
    val path: String,
    val realPath: String,
    val fileName: String,
    val fileExt: String,
    val parentFolderName: String?,
    val duration: Long?,
    val mimeType: String,
    val width: Int,
    val height: Int,
    val size: Long,
    val dateAdded: Long,
    val videoThumbnailPath: String?,
    val isChecked: Boolean = false
) : Parcelable {

    /**
     * Reads must follow writeToParcel's order exactly. Adding or moving a field means changing
     * both places. The non-null String slots use !!, so a null read there throws.
     */
    constructor(parcel: Parcel) : this(
        mediaId = parcel.readLong(),
        bucketId = parcel.readLong(),
        path = parcel.readString()!!,
        realPath = parcel.readString()!!,
        fileName = parcel.readString()!!,
        fileExt = parcel.readString()!!,
        parentFolderName = parcel.readString(),
        duration = if (parcel.readInt() == 0) null else parcel.readLong(),
        mimeType = parcel.readString()!!,
        width = parcel.readInt(),
        height = parcel.readInt(),
        size = parcel.readLong(),
        dateAdded = parcel.readLong(),
        videoThumbnailPath = parcel.readString(),
        isChecked = parcel.readInt() != 0
    ) {
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        with(out) {
            writeLong(mediaId)
            writeLong(bucketId)
            writeString(path)
            writeString(realPath)
            writeString(fileName)
            writeString(fileExt)
            writeString(parentFolderName)
            // A marker Int goes before duration so the reader knows whether a Long follows: 5000
            // writes 1 then 5000, while null writes only 0.
            if (duration == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeLong(duration)
            }
            writeString(mimeType)
            writeInt(width)
            writeInt(height)
            writeLong(size)
            writeLong(dateAdded)
            writeString(videoThumbnailPath)
            // Written as 1 or 0; the constructor treats any nonzero Int as true.
            writeInt(if (isChecked) 1 else 0)
        }
    }

    override fun describeContents(): Int = 0
    override fun toString(): String {
        return "LocalMedia(id=$mediaId, bucketId=$bucketId, path=$path, realPath=$realPath, fileName=$fileName, fileExt=$fileExt, parentFolderName=$parentFolderName, duration=$duration, mimeType=$mimeType, width=$width, height=$height, size=$size, dateAdded=$dateAdded, videoThumbnailPath=$videoThumbnailPath, isChecked=$isChecked)"
    }

    /**
     * Android finds this companion by the name CREATOR when unparceling. newArray returns an array
     * filled with nulls of the requested size.
     */
    companion object CREATOR : Parcelable.Creator<LocalMedia> {
        override fun createFromParcel(parcel: Parcel): LocalMedia {
            return LocalMedia(parcel)
        }

        override fun newArray(size: Int): Array<LocalMedia?> {
            return arrayOfNulls(size)
        }
    }


}
