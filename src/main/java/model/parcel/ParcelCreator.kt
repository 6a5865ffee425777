/*
 * Rebuilds many unrelated Parcelable types through one Creator class whose integer kind selects
 * the type, and each type's CREATOR field holds an instance with its own kind, as
 * FullScreenParcelable does with kind 0. createFromParcel either hands the parcel to a library
 * type's own CREATOR or reads fields one by one in the exact order the writer wrote them. Reads
 * consume the parcel sequentially, so a single order or type mismatch shifts every later field.
 * newArray returns an array typed for the same kind, so array reads get the right element type.
 * Kinds 2 and 3 nest a kind 4 creator to read an Image inline.
 */
package model.parcel

import app.audio.AudioFile
import app.audio.AudioStream
import app.audio.AudioType
import app.audio.Image
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import androidx.media3.container.MdtaMetadataEntry
import androidx.media3.extractor.metadata.dvbsi.AppInfoTable
import androidx.media3.extractor.metadata.emsg.EventMessage
import androidx.media3.extractor.metadata.flac.PictureFrame
import androidx.media3.extractor.metadata.flac.VorbisComment
import androidx.media3.extractor.metadata.icy.IcyHeaders
import androidx.media3.extractor.metadata.icy.IcyInfo
import androidx.media3.extractor.metadata.id3.ApicFrame
import androidx.media3.extractor.metadata.id3.BinaryFrame
import androidx.media3.extractor.metadata.id3.ChapterFrame
import androidx.media3.extractor.metadata.id3.ChapterTocFrame
import androidx.media3.extractor.metadata.id3.CommentFrame
import androidx.media3.extractor.metadata.id3.GeobFrame
import androidx.media3.extractor.metadata.id3.InternalFrame
import androidx.media3.extractor.metadata.id3.MlltFrame
import androidx.media3.extractor.metadata.id3.PrivFrame
import androidx.media3.extractor.metadata.id3.TextInformationFrame
import androidx.media3.extractor.metadata.id3.UrlLinkFrame
import androidx.media3.extractor.metadata.mp4.SlowMotionData
import androidx.media3.extractor.metadata.mp4.SmtaMetadataEntry
import androidx.media3.extractor.metadata.scte35.PrivateCommand
import androidx.media3.extractor.metadata.scte35.SpliceScheduleCommand
import androidx.versionedparcelable.ParcelImpl
import com.google.common.collect.ImmutableList
import com.urbanairship.UALog
import com.urbanairship.json.JsonException
import com.urbanairship.json.JsonValue
import com.urbanairship.push.PushMessage

/* Shared creator; the kind selects which type is read from the parcel. */
class ParcelCreator(val kind: Int) : Parcelable.Creator<Any> {
    /**
     * Strings asserted with !! must have been written non-null; a null there throws
     * NullPointerException instead of producing a partly built object.
     */
    override fun createFromParcel(source: Parcel): Any {
        // Kinds 0 to 28 are explicit; any other kind is read as SpliceScheduleCommand.
        when (kind) {
            // Any nonzero int reads as true, so the 1 written for a full-screen value returns true
            // and the 0 returns false.
            0 -> return FullScreenParcelable(source.readInt() != 0)
            1 -> return ParcelImpl.CREATOR.createFromParcel(source)
            // Same layout as AudioStream plus a trailing long. The Image is read inline through kind 4
            // rather than readParcelable, so the writer must not put a class name before
            // it.
            2 -> return AudioFile(
                source.readInt(),
                source.readString()!!,
                source.readString()!!,
                source.readString()!!,
                ParcelCreator(4).createFromParcel(
                    source
                ) as Image,
                source.readInt(),
                AudioType.valueOf(
                    source.readString()!!
                ),
                source.readLong()
            )

            // Reads in this order: int, three strings, the four-string Image, int, then an enum
            // name. AudioType.valueOf throws IllegalArgumentException when the name matches no
            // constant.
            3 -> return AudioStream(
                source.readInt(),
                source.readString()!!,
                source.readString()!!,
                source.readString()!!,
                ParcelCreator(4).createFromParcel(
                    source
                ) as Image,
                source.readInt(),
                AudioType.valueOf(
                    source.readString()!!
                )
            )

            // Reads exactly four strings in constructor order; kinds 2 and 3 rely on this count to
            // find the int that follows the Image.
            4 -> return Image(
                source.readString()!!,
                source.readString()!!,
                source.readString()!!,
                source.readString()!!
            )

            5 -> {
                // the string is written before the int
                val value = source.readString()!!
                // The constructor takes the int first, so the string is buffered in a local to
                // keep the parcel read order while matching the argument order.
                return AppInfoTable(
                    source.readInt(),
                    value
                )
            }

            6 -> return EventMessage.CREATOR.createFromParcel(source)
            // A string that fails to parse is logged and becomes JsonValue.NULL instead of
            // throwing, so callers always get a value.
            7 -> try {
                return JsonValue.parseString(
                    source.readString()
                )
            } catch (ex: JsonException) {
                UALog.e(
                    ex,
                    "JsonValue - Unable to create JsonValue from parcel."
                )
                return JsonValue.NULL
            }

            // Kinds 8 to 20, 22, 23, 26, 28 and the default delegate to each type's own CREATOR,
            // so that type's writer alone defines the byte layout.
            8 -> return PictureFrame.CREATOR.createFromParcel(source)
            9 -> return VorbisComment.CREATOR.createFromParcel(source)
            10 -> return IcyHeaders.CREATOR.createFromParcel(source)
            11 -> return IcyInfo.CREATOR.createFromParcel(source)
            12 -> return ApicFrame.CREATOR.createFromParcel(source)
            13 -> return BinaryFrame.CREATOR.createFromParcel(source)
            14 -> return ChapterFrame.CREATOR.createFromParcel(source)
            15 -> return ChapterTocFrame.CREATOR.createFromParcel(source)
            16 -> return CommentFrame.CREATOR.createFromParcel(source)
            17 -> return GeobFrame.CREATOR.createFromParcel(source)
            18 -> return InternalFrame.CREATOR.createFromParcel(source)
            19 -> return MlltFrame.CREATOR.createFromParcel(source)
            20 -> return PrivFrame.CREATOR.createFromParcel(source)
            // The id must be non-null, the description may be null, and the values come from a
            // string array that is copied into an ImmutableList; a null array throws.
            21 -> return TextInformationFrame(
                source.readString()!!,
                source.readString(),
                ImmutableList.copyOf(
                    source.createStringArray()!!
                )
            )

            22 -> return UrlLinkFrame.CREATOR.createFromParcel(source)
            23 -> return MdtaMetadataEntry.CREATOR.createFromParcel(source)
            24 -> {
                // Filled in place by readList, which appends every element written for the list,
                // in order.
                val tmpTexts: MutableList<SlowMotionData.Segment> =
                    ArrayList()
                // The Segment class loader is passed so list elements are rebuilt with the
                // app's classes.
                source.readList(
                    tmpTexts,
                    SlowMotionData.Segment::class.java.classLoader
                )
                // An empty list written by the sender yields SlowMotionData with no segments, not
                // null.
                return SlowMotionData(
                    tmpTexts
                )
            }

            // Reads two longs and then an int, in constructor order.
            25 -> return SlowMotionData.Segment(
                source.readLong(),
                source.readLong(),
                source.readInt()
            )

            26 -> return SmtaMetadataEntry.CREATOR.createFromParcel(source)
            27 -> {
                // The PushMessage class loader lets values inside the bundle resolve to the app's
                // classes.
                val bundle = source.readBundle(
                    PushMessage::class.java.classLoader
                )
                // readBundle returns null when a null bundle was written; an empty Bundle is
                // substituted so PushMessage always receives one.
                return PushMessage(bundle ?: Bundle())
            }

            28 -> return PrivateCommand.CREATOR.createFromParcel(source)
            else -> return SpliceScheduleCommand.CREATOR.createFromParcel(source)
        }
    }

    /**
     * Array allocation follows the same kind table as createFromParcel, with the element type
     * fixed per kind and every slot null.
     */
    @Suppress("UNCHECKED_CAST")
    override fun newArray(size: Int): Array<Any?> {
        when (kind) {
            0 -> return arrayOfNulls<FullScreenParcelable>(size) as Array<Any?>
            1 -> return arrayOfNulls<ParcelImpl>(size) as Array<Any?>
            2 -> return arrayOfNulls<AudioFile>(size) as Array<Any?>
            3 -> return arrayOfNulls<AudioStream>(size) as Array<Any?>
            4 -> return arrayOfNulls<Image>(size) as Array<Any?>
            5 -> return arrayOfNulls<AppInfoTable>(size) as Array<Any?>
            6 -> return arrayOfNulls<EventMessage>(size) as Array<Any?>
            7 -> return arrayOfNulls<JsonValue>(size) as Array<Any?>
            8 -> return arrayOfNulls<PictureFrame>(size) as Array<Any?>
            9 -> return arrayOfNulls<VorbisComment>(size) as Array<Any?>
            10 -> return arrayOfNulls<IcyHeaders>(size) as Array<Any?>
            11 -> return arrayOfNulls<IcyInfo>(size) as Array<Any?>
            12 -> return arrayOfNulls<ApicFrame>(size) as Array<Any?>
            13 -> return arrayOfNulls<BinaryFrame>(size) as Array<Any?>
            14 -> return arrayOfNulls<ChapterFrame>(size) as Array<Any?>
            15 -> return arrayOfNulls<ChapterTocFrame>(size) as Array<Any?>
            16 -> return arrayOfNulls<CommentFrame>(size) as Array<Any?>
            17 -> return arrayOfNulls<GeobFrame>(size) as Array<Any?>
            18 -> return arrayOfNulls<InternalFrame>(size) as Array<Any?>
            19 -> return arrayOfNulls<MlltFrame>(size) as Array<Any?>
            20 -> return arrayOfNulls<PrivFrame>(size) as Array<Any?>
            21 -> return arrayOfNulls<TextInformationFrame>(size) as Array<Any?>
            22 -> return arrayOfNulls<UrlLinkFrame>(size) as Array<Any?>
            23 -> return arrayOfNulls<MdtaMetadataEntry>(size) as Array<Any?>
            24 -> return arrayOfNulls<SlowMotionData>(size) as Array<Any?>
            25 -> return arrayOfNulls<SlowMotionData.Segment>(size) as Array<Any?>
            26 -> return arrayOfNulls<SmtaMetadataEntry>(size) as Array<Any?>
            27 -> return arrayOfNulls<PushMessage>(size) as Array<Any?>
            28 -> return arrayOfNulls<PrivateCommand>(size) as Array<Any?>
            else -> return arrayOfNulls<SpliceScheduleCommand>(size) as Array<Any?>
        }
    }
}
