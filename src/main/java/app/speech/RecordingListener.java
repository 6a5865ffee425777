/*
 * Empty AudioRecordingTaskListener handed to each AudioRecordingTask that LexSpeechDetector
 * starts.
 */
package app.speech;

import com.amazonaws.mobileconnectors.lex.interactionkit.internal.audio.AudioRecordingTaskListener;

public final class RecordingListener implements AudioRecordingTaskListener {}
