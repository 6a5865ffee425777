package com.prilano.citynews.feature.navigation.navargs

import android.os.Parcel
import android.os.Parcelable

/**
 * What VideoPlayerActivity plays, passed in the "videoData" extra: the video's id, whether it is a
 * live stream, the Brightcove account and policy (the player's own values win when it has them),
 * the region's site for the ad parameters, and the pre-roll ad to request before it.
 */
class VideoPlayerNavArgs(
    val videoID: String,
    val title: String? = null,
    val thumbnail: String? = null,
    val isLive: Boolean = false,
    val isShown: Boolean = false,
    val previewUrl: String? = null,
    val accountId: String? = null,
    val policyId: String? = null,
    val regionUrl: String? = null,
    val videoAd: PreRollVideoAd? = null,
) : Parcelable {

    /**
     * The pre-roll ad: its ad unit (iu), the show name sent with the ad request and the video's
     * length in seconds, when known.
     */
    class PreRollVideoAd(
        val iu: String?,
        val showName: String? = null,
        val videoLength: Long? = null,
    ) : Parcelable {
        override fun describeContents() = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(iu)
            dest.writeString(showName)
            dest.writeValue(videoLength)
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<PreRollVideoAd> {
                override fun createFromParcel(source: Parcel) = PreRollVideoAd(
                    source.readString(),
                    source.readString(),
                    source.readValue(Long::class.java.classLoader) as Long?,
                )

                override fun newArray(size: Int) = arrayOfNulls<PreRollVideoAd>(size)
            }
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(videoID)
        dest.writeString(title)
        dest.writeString(thumbnail)
        dest.writeInt(if (isLive) 1 else 0)
        dest.writeInt(if (isShown) 1 else 0)
        dest.writeString(previewUrl)
        dest.writeString(accountId)
        dest.writeString(policyId)
        dest.writeString(regionUrl)
        dest.writeParcelable(videoAd, flags)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<VideoPlayerNavArgs> {
            override fun createFromParcel(source: Parcel) = VideoPlayerNavArgs(
                videoID = source.readString().orEmpty(),
                title = source.readString(),
                thumbnail = source.readString(),
                isLive = source.readInt() != 0,
                isShown = source.readInt() != 0,
                previewUrl = source.readString(),
                accountId = source.readString(),
                policyId = source.readString(),
                regionUrl = source.readString(),
                videoAd = source.readParcelable(PreRollVideoAd::class.java.classLoader),
            )

            override fun newArray(size: Int) = arrayOfNulls<VideoPlayerNavArgs>(size)
        }
    }
}
