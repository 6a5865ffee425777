// Stand-in for the Amazon Lex interaction kit (aws-android-sdk-lex is not served): a bot's name and alias with the kit's default audio settings.
package com.amazonaws.mobileconnectors.lex.interactionkit.config;

import com.amazonaws.mobileconnectors.lex.interactionkit.utils.AudioEncoding;

public class InteractionConfig {
    private final String botName;
    private final String botAlias;

    public InteractionConfig(String botName, String botAlias) {
        this.botName = botName;
        this.botAlias = botAlias;
    }

    public String getBotName() { return botName; }

    public String getBotAlias() { return botAlias; }

    public AudioEncoding getAudioEncoding() { return AudioEncoding.LPCM; }

    public float getLrtThreshold() { return 50f; }

    public float getStartPointingThreshold() { return 4f; }

    public float getEndPointingThreshold() { return 0f; }
}
