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
import kotlinx.serialization.internal.EMPTY_SERIALIZER_ARRAY
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer
import kotlinx.serialization.internal.throwMissingFieldException

/**
 * Serializer for Targeting with a single element, test_ops, at index 0.
 */
object TargetingSerializer : GeneratedSerializer<Targeting> {

     /**
      * The false flag means an absent key is a decoding error, unlike the optional nullable
      * elements of Size.
      */
     override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.prilano.advertising.feed.v1.Targeting", TargetingSerializer, 1)           .apply {

        addElement("test_ops", false)

    }

    /**
     * A nullable String serializer lets the value be null while the element itself stays required.
     */
    @Suppress("UNCHECKED_CAST")
    override fun childSerializers(): Array<KSerializer<*>> {

        val serializers = arrayOfNulls<KSerializer<*>>(1)

        val stringNullableSerializer = StringSerializer.nullable

        serializers[0] = stringNullableSerializer

        return serializers as Array<KSerializer<*>>

    }

    /**
     * Reads elements until DECODE_DONE. Index 0 sets bit 0, and any other index raises
     * UnknownFieldException.
     */
    override fun deserialize(decoder: Decoder): Targeting {

        var testOps: String? = null

        var bitMask1 = 0

        val desc = descriptor

        val compositeDecoder  = decoder.beginStructure(desc)

        var decodeInputLoop = true

        while (decodeInputLoop) {

            when (val index = compositeDecoder.decodeElementIndex(desc)) {

                CompositeDecoder.DECODE_DONE -> {decodeInputLoop =false}

                0 -> {

                    // Nullable decoding means {"test_ops": null} sets the bit yet leaves testOps
                    // null, and that input still passes the check below.
                    testOps = compositeDecoder
                        .decodeNullableSerializableElement(desc, 0,
                            StringSerializer, testOps
                    )

                    bitMask1 = bitMask1 or  (1 shl 0)

                }


                else -> throw UnknownFieldException(index)

            }

        }

        compositeDecoder.endStructure(desc)

        // test_ops is required, though it may be null.
        if (1 != (bitMask1 and 1)) {

            // For example, an empty object leaves bitMask1 at 0, and since 1 != 0, test_ops is
            // reported as missing.
            throwMissingFieldException(bitMask1, 1, desc)

        }

        // testOps is passed through exactly as read, null included.
        return Targeting (test_ops = testOps

                                     )

    }

    /**
     * Always writes test_ops, even when its value is null, so the output still passes the
     * required-field check in deserialize.
     */
    override fun serialize(encoder: Encoder, value: Targeting) {

        val desc = descriptor

        val compositeEncoder  = encoder.beginStructure(desc)

        var i=0

        compositeEncoder .encodeNullableSerializableElement(  desc , i++, StringSerializer,value.test_ops )

        compositeEncoder .endStructure(desc)

    }

    /**
     * Targeting has no type parameters.
     */
    override fun typeParametersSerializers() = EMPTY_SERIALIZER_ARRAY

}
