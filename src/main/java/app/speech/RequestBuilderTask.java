/*
 * Builds the PostContentRequest on a background thread from the detector's config, credentials,
 * buffered audio stream and encoder media type, and asks for a text response.
 */
package app.speech;

import com.amazonaws.mobileconnectors.lex.interactionkit.utils.CreateLexServiceRequest;
import com.amazonaws.mobileconnectors.lex.interactionkit.utils.ResponseType;

import app.logging.LogUtils;

public final class RequestBuilderTask implements Runnable {
  public final LexSpeechDetector detector;

  public RequestBuilderTask(LexSpeechDetector lexSpeechDetector) {
    this.detector = lexSpeechDetector;
  }

  @Override // java.lang.Runnable
  public final void run() {
    try {
      LexSpeechDetector lexSpeechDetector = this.detector;
      lexSpeechDetector.request = CreateLexServiceRequest.generatePostContentRequest(null, lexSpeechDetector.config, lexSpeechDetector.credentials, ResponseType.TEXT, lexSpeechDetector.audioStream, lexSpeechDetector.encoder.getMediaType().toString());
    } catch (Throwable th) {
      StringBuilder builder = LogUtils.newBuilder("Amazon-Error: ");
      LogUtils.appendException(": ", builder, th);
      LogUtils.logException("c", builder, th);
    }
  }
}
