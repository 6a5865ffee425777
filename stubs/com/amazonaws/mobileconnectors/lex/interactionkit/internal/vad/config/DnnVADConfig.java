// Stand-in for the Amazon Lex interaction kit (aws-android-sdk-lex is not served): the voice-activity thresholds.
package com.amazonaws.mobileconnectors.lex.interactionkit.internal.vad.config;

public class DnnVADConfig {
    public final float lrtThreshold;
    public final float startPointingThreshold;
    public final float endPointingThreshold;

    public DnnVADConfig(float lrtThreshold, float startPointingThreshold, float endPointingThreshold) {
        this.lrtThreshold = lrtThreshold;
        this.startPointingThreshold = startPointingThreshold;
        this.endPointingThreshold = endPointingThreshold;
    }
}
