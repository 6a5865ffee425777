// Stand-in for the Amazon Lex interaction kit (aws-android-sdk-lex is not served): an encoder wrapper (the wrapped encoder does the work).
package com.amazonaws.mobileconnectors.lex.interactionkit.internal.audio.encoder;

public class BufferedAudioEncoder implements AudioEncoder {
    private final AudioEncoder encoder;

    public BufferedAudioEncoder(AudioEncoder encoder) {
        this.encoder = encoder;
    }

    @Override
    public Object getMediaType() {
        return encoder.getMediaType();
    }

    @Override
    public byte[] encode(byte[] pcm, int length) {
        return encoder.encode(pcm, length);
    }
}
