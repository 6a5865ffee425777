// Stand-in for the Amazon Lex interaction kit (aws-android-sdk-lex is not served): the audio encodings.
package com.amazonaws.mobileconnectors.lex.interactionkit.utils;

public enum AudioEncoding { LPCM, OPUS }
