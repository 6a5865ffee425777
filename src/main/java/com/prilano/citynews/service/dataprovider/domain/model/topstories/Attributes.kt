/*
 * Carries the attributes of a top-story item. Kotlinx.serialization decodes it from JSON, with two
 * keys renamed, and Android components pass it as a Parcelable. writeToParcel and
 * Creator.createFromParcel must keep the same eight-field order, since the fields are read back by
 * position.
 */
package com.prilano.citynews.service.dataprovider.domain.model.topstories

import android.os.Parcel
import android.os.Parcelable

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class Attributes(
    val category: String? = null,
    val categoryTitle: String? = null,
    val id: String,
    val section: String? = null,
    val time: String? = null,
    val type: String? = null,
    @SerialName("video_id")
    val videoId: String? = null,
    @SerialName("pagename")
    val pageName: String? = null
):Parcelable {

    /**
     * This field and updatedTime are not written to the parcel, so both come back as null after a
     * parcel round trip.
     */
    var formattedTimeString: String? = null

    var updatedTime: String? = null

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(category)
        parcel.writeString(categoryTitle)
        parcel.writeString(id)
        parcel.writeString(section)
        parcel.writeString(time)
        parcel.writeString(type)
        parcel.writeString(videoId)
        parcel.writeString(pageName)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<Attributes> {
        override fun createFromParcel(parcel: Parcel): Attributes {
            // The third read is the id and is forced non-null with !!, so a null id in the parcel
            // throws here.
            return Attributes(
                parcel.readString(),
                parcel.readString(),
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<Attributes?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Attributes> = Creator()
    }

}
