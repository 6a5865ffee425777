// Stand-in for the Amazon Lex interaction kit (aws-android-sdk-lex is not served): an audio encoder and the content type it produces.
package com.amazonaws.mobileconnectors.lex.interactionkit.internal.audio.encoder;

public interface AudioEncoder {
    Object getMediaType();

    byte[] encode(byte[] pcm, int length);
}
