// Stand-in for the Amazon Lex interaction kit (aws-android-sdk-lex is not served): the recorder's no-speech and maximum-speech timeouts, in ms.
package com.amazonaws.mobileconnectors.lex.interactionkit.internal.audio;

public class AudioTimeouts {
    private final int noSpeechTimeout;
    private final int maxSpeechTimeout;

    public AudioTimeouts(int noSpeechTimeout, int maxSpeechTimeout) {
        this.noSpeechTimeout = noSpeechTimeout;
        this.maxSpeechTimeout = maxSpeechTimeout;
    }

    public int getNoSpeechTimeout() { return noSpeechTimeout; }

    public int getMaxSpeechTimeout() { return maxSpeechTimeout; }
}
