/*
 * Passes Android speech recognizer callbacks on to its SpeechRecognizerAd owner. Ready-for-speech
 * reports progress 15 and marks the owner as listening. An error, final results, or a keyword
 * found in partial results clears listening and reports progress 16. The owner then restarts
 * listening, or finishes if a keyword was detected. Partial results are checked while holding the
 * owner's one-permit semaphore. The other callbacks only log or do nothing.
 */
package app.speech;

import android.os.Bundle;
import android.speech.RecognitionListener;

import app.adsdk.AdListener;
import app.logging.LogLevel;
import app.logging.Logger2;

import java.util.ArrayList;

public final class SpeechRecognitionListener implements RecognitionListener {
    public final SpeechRecognizerAd owner;

    public SpeechRecognitionListener(SpeechRecognizerAd speechRecognizerAd) {
        this.owner = speechRecognizerAd;
    }

    @Override // android.speech.RecognitionListener
    public final void onBeginningOfSpeech() {
        Logger2.log(LogLevel.INFORMATIONAL, "e", "onBeginningOfSpeech");
    }

    @Override // android.speech.RecognitionListener
    public final void onBufferReceived(byte[] buffer) {
        Logger2.log(LogLevel.INFORMATIONAL, "e", "onBufferReceived");
    }

    @Override // android.speech.RecognitionListener
    public final void onEndOfSpeech() {
        Logger2.log(LogLevel.INFORMATIONAL, "e", "onEndOfSpeech");
    }

    @Override // android.speech.RecognitionListener
    public final void onError(int i) {
        Logger2.log(LogLevel.ERRORS, "e", String.valueOf(i));
        SpeechRecognizerAd speechRecognizerAd = this.owner;
        // Progress 16 is reported only on the change out of listening, so several ending callbacks
        // in one session report it once.
        if (speechRecognizerAd.listening) {
            speechRecognizerAd.listening = false;
            AdListener adListener = speechRecognizerAd.listener;
            if (adListener != null) {
                adListener.onProgress(speechRecognizerAd, 16);
            }
        }
        // 6 is SpeechRecognizer.ERROR_SPEECH_TIMEOUT: the no-speech message is shown and
        // recognition goes through restartListening. Every other code fails the owner with the
        // code in the message.
        if (i == 6) {
            speechRecognizerAd.notifyMessage(speechRecognizerAd.noSpeechKey);
            speechRecognizerAd.restartListening();
        } else {
            speechRecognizerAd.fail("Error code: " + i);
        }
    }

    @Override // android.speech.RecognitionListener
    public final void onEvent(int i, Bundle bundle) {
    }

    @Override // android.speech.RecognitionListener
    public final void onPartialResults(Bundle bundle) {
        SpeechRecognizerAd speechRecognizerAd = this.owner;
        try {
            // acquire can throw InterruptedException. That, and any exception from the body, is
            // swallowed by the outer catch. release runs only after acquire has succeeded.
            speechRecognizerAd.semaphore.acquire();
            try {
                ArrayList<String> stringArrayList = bundle.getStringArrayList("results_recognition");
                // Partial results are ignored once keywordDetected is set. On a hit,
                // restartListening finishes the session instead of listening again, provided
                // keywordDetected is set by then.
                if (!speechRecognizerAd.keywordDetected && speechRecognizerAd.detectKeyword(stringArrayList)) {
                    if (speechRecognizerAd.listening) {
                        speechRecognizerAd.listening = false;
                        AdListener adListener = speechRecognizerAd.listener;
                        if (adListener != null) {
                            adListener.onProgress(speechRecognizerAd, 16);
                        }
                    }
                    speechRecognizerAd.restartListening();
                }
            } finally {
                speechRecognizerAd.semaphore.release();
            }
        } catch (Throwable ignored) {
        }
    }

    @Override // android.speech.RecognitionListener
    public final void onReadyForSpeech(Bundle bundle) {
        SpeechRecognizerAd speechRecognizerAd = this.owner;
        AdListener adListener = speechRecognizerAd.listener;
        if (adListener != null) {
            adListener.onProgress(speechRecognizerAd, 15);
        }
        // Nothing in these classes clears speechStarted, so it stays true after the first ready
        // callback.
        speechRecognizerAd.listening = true;
        speechRecognizerAd.speechStarted.set(true);
        Logger2.log(LogLevel.INFORMATIONAL, "com.obleno.obfuscated.d0.e", "onReadyForSpeech");
    }

    @Override // android.speech.RecognitionListener
    public final void onResults(Bundle bundle) {
        SpeechRecognizerAd speechRecognizerAd = this.owner;
        if (speechRecognizerAd.listening) {
            speechRecognizerAd.listening = false;
            AdListener adListener = speechRecognizerAd.listener;
            if (adListener != null) {
                adListener.onProgress(speechRecognizerAd, 16);
            }
        }
        // Unlike partial results, final results are checked even after a keyword was found, and
        // without the semaphore.
        speechRecognizerAd.detectKeyword(bundle.getStringArrayList("results_recognition"));
        speechRecognizerAd.restartListening();
    }

    @Override // android.speech.RecognitionListener
    public final void onRmsChanged(float f) {
        Logger2.log(LogLevel.INFORMATIONAL, "e", "RmsChanged: " + f);
    }
}
