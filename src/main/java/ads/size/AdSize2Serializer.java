package ads.size;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;

/**
 * The serializer of AdSize2: an object with the int fields "width" and "height", both required.
 */
public final class AdSize2Serializer implements KSerializer<AdSize2> {
    public static final AdSize2Serializer INSTANCE = new AdSize2Serializer();
    public static final SerialDescriptor descriptor;

    static {
        PluginGeneratedSerialDescriptor generated = new PluginGeneratedSerialDescriptor("AdSize", null, 2);
        generated.addElement("width", false);
        generated.addElement("height", false);
        descriptor = generated;
    }

    @Override
    public SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public void serialize(Encoder encoder, AdSize2 value) {
        CompositeEncoder output = encoder.beginStructure(descriptor);
        output.encodeIntElement(descriptor, 0, value.width);
        output.encodeIntElement(descriptor, 1, value.height);
        output.endStructure(descriptor);
    }

    @Override
    public AdSize2 deserialize(Decoder decoder) {
        CompositeDecoder input = decoder.beginStructure(descriptor);
        int seen = 0;
        int width = 0;
        int height = 0;
        while (true) {
            int index = input.decodeElementIndex(descriptor);
            if (index == CompositeDecoder.DECODE_DONE) {
                break;
            } else if (index == 0) {
                width = input.decodeIntElement(descriptor, 0);
                seen |= 1;
            } else if (index == 1) {
                height = input.decodeIntElement(descriptor, 1);
                seen |= 2;
            } else {
                throw new UnknownFieldException(index);
            }
        }
        input.endStructure(descriptor);
        return new AdSize2(seen, width, height);
    }
}
