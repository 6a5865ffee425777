/*
 * Pairs a SpeechDetector with a task type so that recording can be started or stopped later from a
 * Handler. SpeechDetector posts a type 0 instance after its start delay, and LexSpeechDetector
 * posts a type 1 instance after its maximum duration.
 */
package app.speech;

import app.logging.LogLevel;
import app.logging.Logger2;

/**
 * Type 0 starts recording once the audio permission is confirmed; any other type stops recording.
 */
public final class DetectorTask implements Runnable {
  public final int taskType;
  public final SpeechDetector detector;

  public DetectorTask(SpeechDetector speechDetector, int taskType) {
    this.taskType = taskType;
    this.detector = speechDetector;
  }

  @Override // java.lang.Runnable
  public final void run() {
    switch (taskType) {
      case 0:
        SpeechDetector speechDetector = this.detector;
        // Any result other than 0 (PERMISSION_GRANTED) means the permission is denied, so the
        // detector fails and recording never starts.
        if (speechDetector.context.checkCallingOrSelfPermission("android.permission.RECORD_AUDIO") != 0) {
          Logger2.log(LogLevel.DEVELOPER_ERRORS, "SpeechDetector", "Missing android.permission.RECORD_AUDIO permission");
          speechDetector.fail("Missing android.permission.RECORD_AUDIO permission");
          return;
        }
        speechDetector.startRecording();
        return;
      default:
        this.detector.stopRecording();
        return;
    }
  }
}
