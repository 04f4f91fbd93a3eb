/*
 * Carries a voice clip's URL, key, name, size, duration and extension as a Parcelable value.
 * writeToParcel and the Parcel constructor handle the six fields in the same order, and CREATOR
 * rebuilds instances through that constructor.
 */
package app.media.model

import android.os.Parcel
import android.os.Parcelable

data class VoiceBean(val url: String, val key: String, val name: String, val size: Int, val duration: Int, val ext: String) : Parcelable {
    /**
     * Every String is read with !!, so a null written into any String slot throws during
     * unparceling.
     */
    constructor(parcel: Parcel) : this(
        url = parcel.readString()!!,
        key = parcel.readString()!!,
        name = parcel.readString()!!,
        size = parcel.readInt(),
        duration = parcel.readInt(),
        ext = parcel.readString()!!
    ) {
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(url)
        out.writeString(key)
        out.writeString(name)
        out.writeInt(size)
        out.writeInt(duration)
        out.writeString(ext)
    }

    companion object CREATOR : Parcelable.Creator<VoiceBean> {
        override fun createFromParcel(parcel: Parcel): VoiceBean {
            return VoiceBean(parcel)
        }

        override fun newArray(size: Int): Array<VoiceBean?> {
            return arrayOfNulls(size)
        }
    }
}
