/*
 * A SpeechDetector backed by Android's SpeechRecognizer. The constructor reads the language from
 * the interaction's method params, creates the recognizer with a SpeechRecognitionListener, and
 * builds a RECOGNIZE_SPEECH intent. startRecording starts listening and arms the max-speech
 * timeout. After each result, restartListening cancels and starts again unless a keyword has been
 * detected. stopRecording destroys the recognizer and reports progress 16 if it was listening. The
 * listening flag, semaphore and speechStarted are shared with the listener, which changes them
 * from its callbacks.
 */
package app.speech;

import android.content.Context;
import android.content.Intent;
import android.speech.SpeechRecognizer;

import app.adsdk.AdListener;
import app.ixtenex.AdInteraction;
import app.logging.LogLevel;
import app.logging.Logger2;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.Semaphore;
import java.util.concurrent.atomic.AtomicBoolean;

public final class SpeechRecognizerAd extends SpeechDetector {
    /**
     * This intent is built once in the constructor and reused for every startListening call.
     */
    public Intent recognizeIntent;
    public SpeechRecognizer recognizer;
    public boolean listening;
    /**
     * Has a single permit, taken by the listener while it checks partial results.
     */
    public final Semaphore semaphore;
    /** Set once the recognizer is ready for speech. */
    public final AtomicBoolean speechStarted = new AtomicBoolean(false);

    public SpeechRecognizerAd(Context context, AdInteraction adInteraction, int i, int i2) {
        super(context, adInteraction, i, i2);
        this.listening = false;
        this.semaphore = new Semaphore(1);
        SpeechRecognitionListener speechRecognitionListener = new SpeechRecognitionListener(this);
        LanguageDetailsReceiver languageDetailsReceiver = new LanguageDetailsReceiver();
        try {
            HashMap settings = adInteraction.method.params;
            HashSet enabledLevels = Logger2.enabledLevels;
            Set enabledLevelsCopy;
            // Snapshot of the enabled log levels, taken under the logger's lock
            synchronized (enabledLevels) {
                enabledLevelsCopy = Collections.unmodifiableSet(new HashSet<>(enabledLevels));
            }
            // The language-details broadcast only feeds the log, so it is sent only when
            // INFORMATIONAL logging is enabled.
            if (enabledLevelsCopy.contains(LogLevel.INFORMATIONAL)) {
                // Ordered broadcast whose final receiver is languageDetailsReceiver, with no
                // permission, scheduler or initial data, and an initial result code of -1.
                this.context.sendOrderedBroadcast(new Intent("android.speech.action.GET_LANGUAGE_DETAILS"), null, languageDetailsReceiver, null, -1, null, null);
            }
            // A missing "language" param makes replace throw, and the catch then fails the
            // detector. Underscores become hyphens, so "en_US" becomes "en-US".
            String language = ((String) settings.get("language")).replace("_", "-");
            this.recognizer = SpeechRecognizer.createSpeechRecognizer(this.context);
            this.recognizer.setRecognitionListener(speechRecognitionListener);
            Intent intent = new Intent("android.speech.action.RECOGNIZE_SPEECH");
            this.recognizeIntent = intent;
            intent.putExtra("android.speech.extra.LANGUAGE_MODEL", "free_form");
            this.recognizeIntent.putExtra("calling_package", this.context.getPackageName());
            this.recognizeIntent.putExtra("android.speech.extra.MAX_RESULTS", 10);
            // All three length and silence extras use maxTimeout, the same value that arms the
            // max-speech timer in startRecording.
            this.recognizeIntent.putExtra("android.speech.extras.SPEECH_INPUT_MINIMUM_LENGTH_MILLIS", maxTimeout);
            this.recognizeIntent.putExtra("android.speech.extras.SPEECH_INPUT_COMPLETE_SILENCE_LENGTH_MILLIS", maxTimeout);
            this.recognizeIntent.putExtra("android.speech.extras.SPEECH_INPUT_POSSIBLY_COMPLETE_SILENCE_LENGTH_MILLIS", maxTimeout);
            // With an empty language the recognizer still exists and the detector is not failed,
            // but the intent carries no language extras.
            if (language == null || language.isEmpty()) {
                Logger2.log(LogLevel.ERRORS, "IxteNex", "Invalid language");
                return;
            }
            this.recognizeIntent.putExtra("android.speech.extra.LANGUAGE", language);
            this.recognizeIntent.putExtra("android.speech.extra.EXTRA_ADDITIONAL_LANGUAGES", new String[]{language});
        } catch (Throwable throwable) {
            fail(throwable.getMessage());
        }
    }

    /**
     * After a result: a detected keyword ends the session; otherwise the recognizer listens again.
     */
    public final void restartListening() {
        if (this.keywordDetected) {
            finish();
            return;
        }
        SpeechRecognizer speechRecognizer = this.recognizer;
        if (speechRecognizer != null) {
            // Cancels any session still running before starting a new one with the same intent.
            speechRecognizer.cancel();
            speechRecognizer.startListening(this.recognizeIntent);
        }
    }

    @Override // app.speech.SpeechDetector
    public final void release() {
        stopRecording();
        cancelTimeouts();
    }

    @Override // app.speech.SpeechDetector
    public final void startRecording() {
        SpeechRecognizer speechRecognizer = this.recognizer;
        if (speechRecognizer != null) {
            speechRecognizer.startListening(this.recognizeIntent);
            int timeout = this.maxTimeout;
            // A maxTimeout of zero or less posts no max-speech timer.
            if (timeout > 0) {
                this.handler.postDelayed(this.maxSpeechTimeoutTask, timeout);
            }
        }
    }

    @Override // app.speech.SpeechDetector
    public final void stopRecording() {
        SpeechRecognizer speechRecognizer = this.recognizer;
        if (speechRecognizer != null) {
            speechRecognizer.destroy();
        }
        // Clearing the field turns later startRecording, restartListening and stopRecording calls
        // into no-ops, since each checks for null.
        this.recognizer = null;
        if (this.listening) {
            this.listening = false;
            AdListener adListener = this.listener;
            if (adListener != null) {
                adListener.onProgress(this, 16);
            }
        }
    }
}
