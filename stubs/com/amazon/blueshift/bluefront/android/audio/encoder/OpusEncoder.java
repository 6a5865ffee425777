// Stand-in for the Amazon Lex interaction kit (aws-android-sdk-lex is not served): the Opus encoder; no Opus codec is at hand here, so encoding fails.
package com.amazon.blueshift.bluefront.android.audio.encoder;

import com.amazonaws.mobileconnectors.lex.interactionkit.internal.audio.encoder.AudioEncoder;

public class OpusEncoder implements AudioEncoder {
    @Override
    public Object getMediaType() {
        return "audio/x-cbr-opus-with-preamble; preamble-size=0; bit-rate=256000; frame-size-milliseconds=4";
    }

    @Override
    public byte[] encode(byte[] pcm, int length) {
        throw new UnsupportedOperationException("Opus encoding is not available");
    }
}
