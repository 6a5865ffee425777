// Shaped like plugin-generated code, so it relies on kotlinx.serialization internals.
@file:OptIn(InternalSerializationApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package advertising.feed

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.BooleanSerializer
import kotlinx.serialization.internal.EMPTY_SERIALIZER_ARRAY
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.IntSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer
import kotlinx.serialization.internal.throwMissingFieldException

/**
 * Serializer for Setting, shaped like the plugin's output. The descriptor fixes eleven elements by
 * wire name and index, and both deserialize and serialize must address elements by those same
 * indexes.
 */
object SettingSerializer : GeneratedSerializer<Setting> {

     /**
      * The order of addElement calls sets each element's index. The boolean marks an element as
      * optional, so only minRefreshRateInSeconds at index 10 may be absent.
      */
     override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.prilano.advertising.feed.v1.Setting", SettingSerializer, 11)           .apply {

        addElement("name", false)

        addElement("bundle_id", false)

        addElement("platform", false)

        addElement("ad_zone", false)

        addElement("test_build", false)

        addElement("properties", false)

        addElement("ads_wizz_disabled", false)

        addElement("amazon_disabled", false)

        addElement("moat_disabled", false)

        addElement("refresh_in_seconds", false)

        addElement("minRefreshRateInSeconds", true)

    }

    /**
     * Returns one serializer per descriptor index. All eleven slots are filled, so the cast from
     * the nullable array holds. Indexes 9 and 10 are assigned out of order, which changes nothing
     * because both use the Int serializer.
     */
    @Suppress("UNCHECKED_CAST")
    override fun childSerializers(): Array<KSerializer<*>> {

        val serializers = arrayOfNulls<KSerializer<*>>(11)

        val stringSerializer = StringSerializer

        val boolSerializer = BooleanSerializer

        val intSerializer = IntSerializer

        serializers[0] = stringSerializer

        serializers[1] = stringSerializer

        serializers[2] = stringSerializer

        serializers[3] = stringSerializer

        serializers[4] = boolSerializer

        serializers[5] = Properties.serializer()

        serializers[6] = boolSerializer

        serializers[7] = boolSerializer

        serializers[8] = boolSerializer

        serializers[10] = intSerializer

        serializers[9] = intSerializer

        return serializers as Array<KSerializer<*>>

    }

    /**
     * Reads elements in whatever order the decoder reports them, storing each in a local and
     * setting bit n of bitMask1 when index n arrives. A repeated string, boolean or int element
     * overwrites the earlier value. An index outside 0..10 raises UnknownFieldException.
     */
    override fun deserialize(decoder: Decoder): Setting {

        var name: String? = null

        var bundleId: String? = null

        var platform: String? = null

        var adZone: String? = null

        var testBuild: Boolean? = null

        var properties: Properties? = null

        var oblenoDisabled: Boolean? = null

        var amazonDisabled: Boolean? = null

        var moatDisabled: Boolean? = null

        var refreshInSeconds: Int? = null

        var minRefreshRateInSeconds: Int? = null

        var bitMask1 = 0

        val desc = descriptor

        val compositeDecoder  = decoder.beginStructure(desc)

        var decodeInputLoop = true

        while (decodeInputLoop) {

            when (val index = compositeDecoder.decodeElementIndex(desc)) {

                CompositeDecoder.DECODE_DONE -> {decodeInputLoop =false}

                0 -> {

                    name = compositeDecoder.decodeStringElement(desc, 0)

                    bitMask1 = bitMask1 or  (1 shl 0)

                }


                1 -> {

                    bundleId = compositeDecoder.decodeStringElement(desc, 1)

                    bitMask1 = bitMask1 or  (1 shl 1)

                }


                2 -> {

                    platform = compositeDecoder.decodeStringElement(desc, 2)

                    bitMask1 = bitMask1 or  (1 shl 2)

                }


                3 -> {

                    adZone = compositeDecoder.decodeStringElement(desc, 3)

                    bitMask1 = bitMask1 or  (1 shl 3)

                }


                4 -> {

                    testBuild = compositeDecoder.decodeBooleanElement(desc, 4)

                    bitMask1 = bitMask1 or  (1 shl 4)

                }


                5 -> {

                    // The value decoded so far is passed in as the previous value, which the
                    // decoder may use if the element repeats.
                    properties = compositeDecoder
                        .decodeSerializableElement(desc, 5,Properties.serializer(), properties
                    )

                    bitMask1 = bitMask1 or  (1 shl 5)

                }


                6 -> {

                    oblenoDisabled = compositeDecoder.decodeBooleanElement(desc, 6)

                    bitMask1 = bitMask1 or  (1 shl 6)

                }


                7 -> {

                    amazonDisabled = compositeDecoder.decodeBooleanElement(desc, 7)

                    bitMask1 = bitMask1 or  (1 shl 7)

                }


                8 -> {

                    moatDisabled = compositeDecoder.decodeBooleanElement(desc, 8)

                    bitMask1 = bitMask1 or  (1 shl 8)

                }


                9 -> {

                    refreshInSeconds = compositeDecoder.decodeIntElement(desc, 9)

                    bitMask1 = bitMask1 or  (1 shl 9)

                }


                10 -> {

                    minRefreshRateInSeconds = compositeDecoder.decodeIntElement(desc, 10)

                    bitMask1 = bitMask1 or  (1 shl 10)

                }


                else -> throw UnknownFieldException(index)

            }

        }

        // This runs before the required-field check, so the whole object has been consumed by the
        // time that check runs.
        compositeDecoder.endStructure(desc)

        // The first ten elements are required.
        if (1023 != (bitMask1 and 0x3ff)) {

            // For example, input without refresh_in_seconds leaves bit 9 clear, giving 0x1ff.
            // Because that is not 1023, the mask seen and the mask expected are both handed over
            // so the missing element can be named.
            throwMissingFieldException(bitMask1, 1023, desc)

        }

        // The non-null assertions cannot fail once the mask check has passed. An absent floor
        // becomes 900, the same as the 15 * 60 default in Setting, and the Setting constructor
        // then clamps the decoded refresh value.
        return Setting (name = name!!, bundleId = bundleId!!, platform = platform!!, adZone = adZone!!, testBuild = testBuild!!, properties = properties as Properties

            , oblenoDisabled = oblenoDisabled!!, amazonDisabled = amazonDisabled!!, moatDisabled = moatDisabled!!, refreshInSeconds = refreshInSeconds!!, minRefreshRateInSeconds = minRefreshRateInSeconds ?: 900

                                       )

    }

    /**
     * Writes elements through a running index i, so the order of calls must match the descriptor
     * order. Moving one line would put a value under the wrong element name.
     */
    override fun serialize(encoder: Encoder, value: Setting) {

        val desc = descriptor

        val compositeEncoder  = encoder.beginStructure(desc)

        var i=0

        compositeEncoder.encodeStringElement( desc , i++, value.name)

        compositeEncoder.encodeStringElement( desc , i++, value.bundleId)

        compositeEncoder.encodeStringElement( desc , i++, value.platform)

        compositeEncoder.encodeStringElement( desc , i++, value.adZone)

        compositeEncoder.encodeBooleanElement( desc , i++, value.testBuild)

            compositeEncoder.encodeSerializableElement( desc , i++,Properties.serializer(),value.properties)

        compositeEncoder.encodeBooleanElement( desc , i++, value.oblenoDisabled)

        compositeEncoder.encodeBooleanElement( desc , i++, value.amazonDisabled)

        compositeEncoder.encodeBooleanElement( desc , i++, value.moatDisabled)

        compositeEncoder.encodeIntElement( desc, i++, value.refreshInSeconds)

        // The floor is skipped when it equals its 900 default, unless the format asks for
        // defaults. For example, under a format that omits defaults, a Setting with floor 900
        // encodes ten elements and one with floor 600 encodes eleven.
        if (compositeEncoder .shouldEncodeElementDefault(desc, i) || value.minRefreshRateInSeconds  != 900) {

            compositeEncoder.encodeIntElement( desc, i++, value.minRefreshRateInSeconds)

        }

        compositeEncoder .endStructure(desc)

    }

    /**
     * Setting has no type parameters, so there are no serializers to report here.
     */
    override fun typeParametersSerializers() = EMPTY_SERIALIZER_ARRAY

}
