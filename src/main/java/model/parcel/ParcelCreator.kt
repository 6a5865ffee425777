package model.parcel

import json.HttpException
import json.JsonUtils
import appinfo.AppInfoEntry
import event.EventEntry
import flac.PictureBlock
import flac.CommentBlock
import icy.StreamHeaders
import icy.StreamInfo
import app.audio.AudioFile
import app.audio.AudioStream
import app.audio.AudioType
import app.audio.Image2
import app.id3.PrivFrame
import app.id3.UrlLinkFrame
import app.id3.AttachedPictureFrame
import app.id3.BinaryDataFrame
import app.id3.ChapterEntryFrame
import app.id3.ChapterTableFrame
import app.id3.CommentTextFrame
import app.id3.EncapsulatedObjectFrame
import app.id3.InternalDataFrame
import app.id3.LookupTableFrame
import app.id3.TextValuesFrame
import mp4.MetadataEntry
import mp4.SpeedSegment
import mp4.SpeedSegments
import mp4.CaptureMetadata
import splice.PrivateSpliceCommand
import splice.ScheduleSpliceCommand
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import androidx.versionedparcelable.ParcelImpl
import com.google.common.collect.ImmutableList
import com.urbanairship.UALog
import com.urbanairship.push.PushMessage

/* Shared creator; the kind selects which type is read from the parcel. */
class ParcelCreator(val kind: Int) : Parcelable.Creator<Any> {
    /**
     * Each branch must read fields in the same order and with the same types that the matching
     * writer used. A single mismatch shifts every later read.
     */
    override fun createFromParcel(source: Parcel): Any {
        // Kinds 0 to 28 are explicit; any other kind is read as ScheduleSpliceCommand.
        when (kind) {
            0 -> return FullScreenParcelable(source.readInt() != 0)
            1 -> return ParcelImpl(source)
            // Same layout as AudioStream plus a trailing long. Image2 is read inline through its
            // CREATOR rather than readParcelable, so the writer must not put a class name before
            // it.
            2 -> return AudioFile(
                source.readInt(),
                source.readString(),
                source.readString(),
                source.readString(),
                Image2.CREATOR.createFromParcel(
                    source
                ),
                source.readInt(),
                AudioType.valueOf(
                    source.readString()!!
                ),
                source.readLong()
            )

            3 -> return AudioStream(
                source.readInt(),
                source.readString(),
                source.readString(),
                source.readString(),
                Image2.CREATOR.createFromParcel(
                    source
                ),
                source.readInt(),
                AudioType.valueOf(
                    source.readString()!!
                )
            )

            4 -> return Image2(
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString()
            )

            5 -> {
                // the string is written before the int
                val value = source.readString()!!
                return AppInfoEntry(
                    source.readInt(),
                    value
                )
            }

            6 -> return EventEntry(source)
            // A parse failure is logged and becomes NULL_VALUE instead of failing the whole
            // unparcel.
            7 -> try {
                return JsonUtils.parseString(
                    source.readString()
                )
            } catch (ex: HttpException) {
                UALog.e(
                    ex,
                    "JsonValue - Unable to create JsonValue from parcel."
                )
                return JsonUtils.NULL_VALUE
            }

            8 -> return PictureBlock(source)
            9 -> return CommentBlock(source)
            10 -> return StreamHeaders(source)
            11 -> return StreamInfo(source)
            12 -> return AttachedPictureFrame(source)
            13 -> return BinaryDataFrame(source)
            14 -> return ChapterEntryFrame(source)
            15 -> return ChapterTableFrame(source)
            16 -> return CommentTextFrame(source)
            17 -> return EncapsulatedObjectFrame(source)
            18 -> return InternalDataFrame(source)
            19 -> return LookupTableFrame(source)
            20 -> return PrivFrame(source)
            // The first string must be non-null, the second may be null, and the string array must
            // be present.
            21 -> return TextValuesFrame(
                source.readString()!!,
                source.readString(),
                ImmutableList.copyOf(
                    source.createStringArray()!!
                )
            )

            22 -> return UrlLinkFrame(source)
            23 -> return MetadataEntry(source)
            24 -> {
                val tmpTexts: MutableList<SpeedSegment> =
                    ArrayList()
                // The SpeedSegment class loader is passed so list elements are rebuilt with the
                // app's classes.
                source.readList(
                    tmpTexts,
                    SpeedSegment::class.java.classLoader
                )
                return SpeedSegments(
                    tmpTexts
                )
            }

            25 -> return SpeedSegment(
                source.readLong(),
                source.readLong(),
                source.readInt()
            )

            26 -> return CaptureMetadata(source)
            27 -> {
                val bundle = source.readBundle(
                    PushMessage::class.java.classLoader
                )
                // A null bundle is replaced with an empty one, so PushMessage never receives null.
                return PushMessage(bundle ?: Bundle())
            }

            28 -> return PrivateSpliceCommand(source)
            else -> return ScheduleSpliceCommand(source)
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun newArray(size: Int): Array<Any?> {
        when (kind) {
            // The runtime type is the concrete class; for example, kind 2 with size 3 gives an
            // AudioFile array of three nulls. The unchecked cast passes because every reference
            // array is an Object array at runtime.
            0 -> return arrayOfNulls<FullScreenParcelable>(size) as Array<Any?>
            1 -> return arrayOfNulls<ParcelImpl>(size) as Array<Any?>
            2 -> return arrayOfNulls<AudioFile>(size) as Array<Any?>
            3 -> return arrayOfNulls<AudioStream>(size) as Array<Any?>
            4 -> return arrayOfNulls<Image2>(size) as Array<Any?>
            5 -> return arrayOfNulls<AppInfoEntry>(size) as Array<Any?>
            6 -> return arrayOfNulls<EventEntry>(size) as Array<Any?>
            7 -> return arrayOfNulls<JsonUtils>(size) as Array<Any?>
            8 -> return arrayOfNulls<PictureBlock>(size) as Array<Any?>
            9 -> return arrayOfNulls<CommentBlock>(size) as Array<Any?>
            10 -> return arrayOfNulls<StreamHeaders>(size) as Array<Any?>
            11 -> return arrayOfNulls<StreamInfo>(size) as Array<Any?>
            12 -> return arrayOfNulls<AttachedPictureFrame>(size) as Array<Any?>
            13 -> return arrayOfNulls<BinaryDataFrame>(size) as Array<Any?>
            14 -> return arrayOfNulls<ChapterEntryFrame>(size) as Array<Any?>
            15 -> return arrayOfNulls<ChapterTableFrame>(size) as Array<Any?>
            16 -> return arrayOfNulls<CommentTextFrame>(size) as Array<Any?>
            17 -> return arrayOfNulls<EncapsulatedObjectFrame>(size) as Array<Any?>
            18 -> return arrayOfNulls<InternalDataFrame>(size) as Array<Any?>
            19 -> return arrayOfNulls<LookupTableFrame>(size) as Array<Any?>
            20 -> return arrayOfNulls<PrivFrame>(size) as Array<Any?>
            21 -> return arrayOfNulls<TextValuesFrame>(size) as Array<Any?>
            22 -> return arrayOfNulls<UrlLinkFrame>(size) as Array<Any?>
            23 -> return arrayOfNulls<MetadataEntry>(size) as Array<Any?>
            24 -> return arrayOfNulls<SpeedSegments>(size) as Array<Any?>
            25 -> return arrayOfNulls<SpeedSegment>(size) as Array<Any?>
            26 -> return arrayOfNulls<CaptureMetadata>(size) as Array<Any?>
            27 -> return arrayOfNulls<PushMessage>(size) as Array<Any?>
            28 -> return arrayOfNulls<PrivateSpliceCommand>(size) as Array<Any?>
            else -> return arrayOfNulls<ScheduleSpliceCommand>(size) as Array<Any?>
        }
    }
}
