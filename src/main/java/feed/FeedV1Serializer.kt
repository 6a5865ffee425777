/*
 * Writes and reads FeedV1 as a three-element structure in which "settings" is required and "sizes"
 * and "screens" are optional, with SettingSerializer, SizeSerializer and Screen's serializer
 * handling the children. Encoding skips empty lists unless the format asks for defaults. Decoding
 * records in a bit mask which elements arrived, rejects input that lacks settings, and fills
 * absent lists with empty ones. It then calls the FeedV1 constructor, whose init block builds the
 * lookup maps.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package feed

import advertising.feed.Screen
import advertising.feed.SettingSerializer
import advertising.feed.Setting
import advertising.feed.Size
import advertising.feed.SizeSerializer
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.ArrayListSerializer
import kotlinx.serialization.internal.EMPTY_SERIALIZER_ARRAY
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class)
object FeedV1Serializer : GeneratedSerializer<FeedV1> {

    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.prilano.advertising.feed.v1.implementation.FeedV1", this, 3)
            .apply {
                // The boolean marks whether the element is optional, and each element's position
                // is the index that serialize and deserialize use.
                addElement("settings", false)
                addElement("sizes", true)
                addElement("screens", true)
            }

    override fun typeParametersSerializers(): Array<KSerializer<*>> {
        return EMPTY_SERIALIZER_ARRAY
    }

    override fun childSerializers(): Array<KSerializer<*>> =
            arrayOf(SettingSerializer, ArrayListSerializer(SizeSerializer), ArrayListSerializer(Screen.serializer()))

    override fun serialize(encoder: Encoder, value: FeedV1) {
        val serialValue = value
        val compositeOutput = encoder.beginStructure(descriptor)
        compositeOutput.encodeSerializableElement(descriptor, 0, SettingSerializer, serialValue.setting)
        // An empty list is omitted unless the format requests defaults, so a feed with no sizes
        // writes only settings and screens.
        if (compositeOutput.shouldEncodeElementDefault(descriptor, 1) || serialValue.sizes != emptyList<Size>()) {
            compositeOutput.encodeSerializableElement(descriptor, 1, ArrayListSerializer(SizeSerializer), serialValue.sizes)
        }
        if (compositeOutput.shouldEncodeElementDefault(descriptor, 2) || serialValue.screens != emptyList<Screen>()) {
            compositeOutput.encodeSerializableElement(descriptor, 2, ArrayListSerializer(Screen.serializer()), serialValue.screens)
        }
        compositeOutput.endStructure(descriptor)
    }

    override fun deserialize(decoder: Decoder): FeedV1 {
        val compositeInput: CompositeDecoder = decoder.beginStructure(descriptor)
        var setting: Any? = null
        var sizes: Any? = null
        var screens: Any? = null
        var bitMask0 = 0
        var i = 1
        // Loops until decodeElementIndex returns -1, the end-of-structure marker. Each decoded
        // index sets its own bit: 1 for settings, 2 for sizes, 4 for screens.
        while (i != 0) {
            when (val index = compositeInput.decodeElementIndex(descriptor)) {
                -1 -> i = 0
                0 -> {
                    // The previous value is passed in case the same key appears again in the
                    // input.
                    setting = compositeInput.decodeSerializableElement(descriptor, 0, SettingSerializer, setting)
                    bitMask0 = bitMask0 or 1
                }
                1 -> {
                    sizes = compositeInput.decodeSerializableElement(descriptor, 1, ArrayListSerializer(SizeSerializer), sizes)
                    bitMask0 = bitMask0 or 2
                }
                2 -> {
                    screens = compositeInput.decodeSerializableElement(descriptor, 2, ArrayListSerializer(Screen.serializer()), screens)
                    bitMask0 = bitMask0 or 4
                }
                else ->
                    throw UnknownFieldException(index)
            }
        }

        compositeInput.endStructure(descriptor)

        // "settings" is required; missing lists fall back to their empty defaults
        if (1 != (bitMask0 and 1)) {
            throwMissingFieldException(bitMask0, 1, descriptor)
        }

        // For input holding only settings and screens, bitMask0 is 1 or 4 = 5, so the sizes bit 2
        // is clear and sizes becomes an empty list.
        return FeedV1(
            setting = setting as Setting,
            sizes = if ((bitMask0 and 2) == 0) emptyList() else sizes as List<Size>,
            screens = if ((bitMask0 and 4) == 0) emptyList() else screens as List<Screen>
        )
    }
}
