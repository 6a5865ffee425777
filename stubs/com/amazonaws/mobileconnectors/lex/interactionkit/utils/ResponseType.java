// Stand-in for the Amazon Lex interaction kit (aws-android-sdk-lex is not served): the response types.
package com.amazonaws.mobileconnectors.lex.interactionkit.utils;

public enum ResponseType { TEXT, AUDIO_MPEG, AUDIO_PCM }
