/*
 * Sends the Lex request built for a LexSpeechDetector and acts on the returned transcript;
 * stopRecording runs it on its own thread.
 */
package app.speech;

import java.io.InputStream;

import app.logging.LogUtils;

public final class PostContentTask implements Runnable {
  public final LexSpeechDetector detector;

  public PostContentTask(LexSpeechDetector lexSpeechDetector) {
    this.detector = lexSpeechDetector;
  }

  @Override // java.lang.Runnable
  public final void run() {
    LexSpeechDetector lexSpeechDetector = this.detector;
    try {
      // postContent blocks this background thread until the runtime replies.
      String inputTranscript = lexSpeechDetector.lexClient.postContent(lexSpeechDetector.request).getInputTranscript();
      InputStream inputStream = lexSpeechDetector.audioStream;
      if (inputStream != null) {
        inputStream.close();
      }
      // An empty transcript is reported under the noSpeech key; otherwise the transcript is
      // wrapped as a one-element list for keyword matching.
      if (inputTranscript.isEmpty()) {
        lexSpeechDetector.notifyMessage(lexSpeechDetector.noSpeechKey);
      } else {
        lexSpeechDetector.detectKeyword(new StringList(inputTranscript));
      }
    } catch (Exception e) {
      StringBuilder builder = LogUtils.newBuilder("postContent error: ");
      builder.append(e.getMessage());
      LexSpeechDetector.reportError(lexSpeechDetector, builder.toString());
    }
    // finish runs after success and after a reported error alike.
    lexSpeechDetector.finish();
  }
}
