// Stand-in for the Amazon Lex interaction kit (aws-android-sdk-lex is not served): told of a recording task's progress.
package com.amazonaws.mobileconnectors.lex.interactionkit.internal.audio;

public interface AudioRecordingTaskListener {
}
