// Stand-in for the Amazon Lex interaction kit (aws-android-sdk-lex is not served): builds a LexAudioRecorder.
package com.amazonaws.mobileconnectors.lex.interactionkit.internal.audio;

import android.content.Context;

import com.amazonaws.mobileconnectors.lex.interactionkit.internal.audio.encoder.AudioEncoder;
import com.amazonaws.mobileconnectors.lex.interactionkit.internal.vad.config.DnnVADConfig;

public class LexAudioRecorderBuilder {
    private AudioEncoder encoder;
    private AudioTimeouts timeouts = new AudioTimeouts(3000, 15000);

    public LexAudioRecorderBuilder(Context context) {
    }

    public LexAudioRecorderBuilder audioEncoder(AudioEncoder encoder) {
        this.encoder = encoder;
        return this;
    }

    public LexAudioRecorderBuilder audioTimeouts(AudioTimeouts timeouts) {
        this.timeouts = timeouts;
        return this;
    }

    public LexAudioRecorderBuilder dnnVADConfig(DnnVADConfig config) {
        return this;
    }

    public LexAudioRecorder build() {
        return new LexAudioRecorder(encoder, timeouts);
    }
}
