// Shaped like plugin-generated code, so it relies on kotlinx.serialization internals.
@file:OptIn(InternalSerializationApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package advertising.feed

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.BooleanSerializer
import kotlinx.serialization.internal.EMPTY_SERIALIZER_ARRAY
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer
import kotlinx.serialization.internal.throwMissingFieldException

/**
 * Serializer for Size with six indexed elements. Name and ad_type are required strings, and the
 * last four are optional nullable booleans.
 */
object SizeSerializer : GeneratedSerializer<Size> {

     /**
      * The true flag on indexes 2 to 5 lets those elements be left out of the input.
      */
     override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.prilano.advertising.feed.v1.Size", SizeSerializer, 6)           .apply {

        addElement("name", false)

        addElement("ad_type", false)

        addElement("auto_refresh", true)

        addElement("lazy_load_disabled", true)

        addElement("lazy_load_1st_slot_disabled", true)

        addElement("is_fluid", true)

    }

    /**
     * All four optional flags share one nullable Boolean serializer. An explicit null in the input
     * is therefore accepted, as well as an absent key.
     */
    @Suppress("UNCHECKED_CAST")
    override fun childSerializers(): Array<KSerializer<*>> {

        val serializers = arrayOfNulls<KSerializer<*>>(6)

        val stringSerializer = StringSerializer

        val boolNullableSerializer = BooleanSerializer.nullable

        serializers[0] = stringSerializer

        serializers[1] = stringSerializer

        serializers[2] = boolNullableSerializer

        serializers[3] = boolNullableSerializer

        serializers[4] = boolNullableSerializer

        serializers[5] = boolNullableSerializer

        return serializers as Array<KSerializer<*>>

    }

    /**
     * Collects elements in the order the decoder gives them, setting bit n of bitMask1 when index
     * n arrives. Unknown indexes raise UnknownFieldException. Optional flags that never arrive
     * keep their initial null.
     */
    override fun deserialize(decoder: Decoder): Size {

        var name: String? = null

        var adType: String? = null

        var autoRefresh: Boolean? = null

        var lazyLoadDisabled: Boolean? = null

        var lazyLoad1stSlotDisabled: Boolean? = null

        var isFluid: Boolean? = null

        var bitMask1 = 0

        val desc = descriptor

        val compositeDecoder  = decoder.beginStructure(desc)

        var decodeInputLoop = true

        while (decodeInputLoop) {

            when (val index = compositeDecoder.decodeElementIndex(desc)) {

                // DECODE_DONE ends the loop. The only other way out is an exception.
                CompositeDecoder.DECODE_DONE -> {decodeInputLoop =false}

                0 -> {

                    name = compositeDecoder.decodeStringElement(desc, 0)

                    bitMask1 = bitMask1 or  (1 shl 0)

                }


                1 -> {

                    adType = compositeDecoder.decodeStringElement(desc, 1)

                    bitMask1 = bitMask1 or  (1 shl 1)

                }


                2 -> {

                    // Nullable decoding lets the input carry an explicit null, which leaves
                    // autoRefresh null just as an absent key would. The value read so far is
                    // passed along in case the element repeats.
                    autoRefresh = compositeDecoder
                        .decodeNullableSerializableElement(desc, 2,
                            BooleanSerializer, autoRefresh
                    )

                    bitMask1 = bitMask1 or  (1 shl 2)

                }


                3 -> {

                    lazyLoadDisabled = compositeDecoder
                        .decodeNullableSerializableElement(desc, 3,
                            BooleanSerializer, lazyLoadDisabled
                    )

                    bitMask1 = bitMask1 or  (1 shl 3)

                }


                4 -> {

                    lazyLoad1stSlotDisabled = compositeDecoder
                        .decodeNullableSerializableElement(desc, 4,
                            BooleanSerializer, lazyLoad1stSlotDisabled
                    )

                    bitMask1 = bitMask1 or  (1 shl 4)

                }


                5 -> {

                    isFluid = compositeDecoder
                        .decodeNullableSerializableElement(desc, 5,
                            BooleanSerializer, isFluid
                    )

                    bitMask1 = bitMask1 or  (1 shl 5)

                }


                else -> throw UnknownFieldException(index)

            }

        }

        compositeDecoder.endStructure(desc)

        // name and ad_type are required.
        if (3 != (bitMask1 and 3)) {

            // The mask 3 covers bits 0 and 1 only. For example, input with name and is_fluid but
            // no ad_type gives 0b100001, whose low bits are 1 rather than 3, so decoding fails
            // here.
            throwMissingFieldException(bitMask1, 3, desc)

        }

        // The two assertions cannot fail after the mask check. The optional flags pass through as
        // null when absent, which matches the defaults declared on Size.
        return Size (name = name!!, adType = adType!!, autoRefresh = autoRefresh

            , lazyLoadDisabled = lazyLoadDisabled

            , lazyLoad1stSlotDisabled = lazyLoad1stSlotDisabled

            , isFluid = isFluid

                                    )

    }

    /**
     * Writes name and ad_type first through a running index, then writes the optional flags by the
     * fixed indexes 2 to 5.
     */
    override fun serialize(encoder: Encoder, value: Size) {

        val desc = descriptor

        val compositeEncoder  = encoder.beginStructure(desc)

        var i=0

        compositeEncoder.encodeStringElement( desc , i++, value.name)

        compositeEncoder.encodeStringElement( desc , i++, value.adType)

        // Each flag is written only when it is non-null or the format asks for defaults. So under
        // a format that omits defaults, a Size with all four flags null encodes just two elements.
        if (compositeEncoder .shouldEncodeElementDefault(desc, 2) || value.autoRefresh  != null) {

            compositeEncoder.encodeNullableSerializableElement(  desc , 2, BooleanSerializer,value.autoRefresh )

        }

        if (compositeEncoder .shouldEncodeElementDefault(desc, 3) || value.lazyLoadDisabled  != null) {

            compositeEncoder.encodeNullableSerializableElement(  desc , 3, BooleanSerializer,value.lazyLoadDisabled )

        }

        if (compositeEncoder .shouldEncodeElementDefault(desc, 4) || value.lazyLoad1stSlotDisabled  != null) {

            compositeEncoder.encodeNullableSerializableElement(  desc , 4, BooleanSerializer,value.lazyLoad1stSlotDisabled )

        }

        if (compositeEncoder .shouldEncodeElementDefault(desc, 5) || value.isFluid  != null) {

            compositeEncoder.encodeNullableSerializableElement(  desc , 5, BooleanSerializer,value.isFluid )

        }

        compositeEncoder .endStructure(desc)

    }

    /**
     * Size has no type parameters, so the array is empty.
     */
    override fun typeParametersSerializers() = EMPTY_SERIALIZER_ARRAY

}
