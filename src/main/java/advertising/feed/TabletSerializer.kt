// Shaped like plugin-generated code, so it relies on kotlinx.serialization internals.
@file:OptIn(InternalSerializationApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package advertising.feed

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.EMPTY_SERIALIZER_ARRAY
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.IntSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

/**
 * Serializer for Tablet with two optional elements: a nullable start_at and a list of Ad2 encoded
 * through ListSerializer.
 */
object TabletSerializer : GeneratedSerializer<Tablet> {

     override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.prilano.advertising.feed.v1.Tablet", TabletSerializer, 2)           .apply {

        addElement("start_at", true)

        addElement("ads", true)

    }

    /**
     * Slot 0 holds the nullable Int serializer and slot 1 the list serializer. Both slots are
     * filled before the cast.
     */
    @Suppress("UNCHECKED_CAST")
    override fun childSerializers(): Array<KSerializer<*>> {

        val serializers = arrayOfNulls<KSerializer<*>>(2)

        val intNullableSerializer = IntSerializer.nullable

        val adXIListSerializer = ListSerializer(Ad2.serializer())

        serializers[0] = intNullableSerializer

        serializers[1] = adXIListSerializer

        return serializers as Array<KSerializer<*>>

    }

    /**
     * Loops until DECODE_DONE, recording index 0 or 1 in bitMask1. Neither element is required, so
     * there is no missing-field check.
     */
    override fun deserialize(decoder: Decoder): Tablet {

        var startAt: Int? = null

        var ads: List<Ad2>? = null

        var bitMask1 = 0

        val desc = descriptor

        val compositeDecoder  = decoder.beginStructure(desc)

        var decodeInputLoop = true

        while (decodeInputLoop) {

            when (val index = compositeDecoder.decodeElementIndex(desc)) {

                CompositeDecoder.DECODE_DONE -> {decodeInputLoop =false}

                0 -> {

                    // start_at may be absent or an explicit null, and in either case startAt ends
                    // up null.
                    startAt = compositeDecoder
                        .decodeNullableSerializableElement(desc, 0,
                            IntSerializer, startAt
                    )

                    bitMask1 = bitMask1 or  (1 shl 0)

                }


                1 -> {

                    ads = compositeDecoder
                        .decodeSerializableElement(desc,1,ListSerializer(Ad2.serializer()), ads
                    )

                    bitMask1 = bitMask1 or  (1 shl 1)

                }


                else -> throw UnknownFieldException(index)

            }

        }

        compositeDecoder.endStructure(desc)

        // When bit 1 was never set, the list was absent, so it is replaced by an empty list to
        // match the Tablet default. This is what makes the later cast to List<Ad2> hold.
        if (bitMask1 and (1 shl 1) == 0) {

            ads = emptyList()

        }

        return Tablet (startAt = startAt

            , ads = ads as List<Ad2>

                                   )

    }

    override fun serialize(encoder: Encoder, value: Tablet) {

        val desc = descriptor

        val compositeEncoder  = encoder.beginStructure(desc)

        // startAt is left out when it is null, unless the format encodes defaults.
        if (compositeEncoder .shouldEncodeElementDefault(desc, 0) || value.startAt  != null) {

            compositeEncoder .encodeNullableSerializableElement(  desc , 0, IntSerializer,value.startAt )

        }

        // This compares by list equality, so any empty list is left out unless the format asks for
        // defaults, not only the default instance. A Tablet with two ads always writes them.
        if (compositeEncoder .shouldEncodeElementDefault(desc, 1) || value.ads  != emptyList<Ad2>()) {

            compositeEncoder.encodeSerializableElement( desc , 1,ListSerializer(Ad2.serializer()),value.ads)

        }

        compositeEncoder .endStructure(desc)

    }

    /**
     * Tablet has no type parameters.
     */
    override fun typeParametersSerializers() = EMPTY_SERIALIZER_ARRAY

}
