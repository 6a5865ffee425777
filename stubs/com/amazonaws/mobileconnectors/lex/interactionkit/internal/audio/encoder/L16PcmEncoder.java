// Stand-in for the Amazon Lex interaction kit (aws-android-sdk-lex is not served): 16-bit little-endian PCM, passed through.
package com.amazonaws.mobileconnectors.lex.interactionkit.internal.audio.encoder;

import java.util.Arrays;

public class L16PcmEncoder implements AudioEncoder {
    @Override
    public Object getMediaType() {
        return "audio/lpcm; sample-rate=16000; sample-size-bits=16; channel-count=1; is-big-endian=false";
    }

    @Override
    public byte[] encode(byte[] pcm, int length) {
        return Arrays.copyOf(pcm, length);
    }
}
