/*
 * Records speech with the Lex interaction kit, sends it to the Lex runtime for transcription, and
 * then checks the transcript against the ad's keywords. startRecording builds a recorder and
 * buffers its consumer stream. It builds the PostContentRequest on a RequestBuilderTask thread
 * while an AudioRecordingTask records. stopRecording then posts that request on a PostContentTask
 * thread, which closes the stream, reports the result and calls finish. The request, audioStream
 * and postingStarted fields are shared between these threads. release cancels the recorder, the
 * recording task and the pending handler tasks.
 */
package app.speech;

import android.content.Context;

import com.amazon.blueshift.bluefront.android.audio.encoder.OpusEncoder;
import com.amazonaws.ClientConfiguration;
import com.amazonaws.auth.CognitoCredentialsProvider;
import com.amazonaws.mobileconnectors.lex.interactionkit.config.InteractionConfig;
import com.amazonaws.mobileconnectors.lex.interactionkit.internal.audio.AudioRecordingTask;
import com.amazonaws.mobileconnectors.lex.interactionkit.internal.audio.AudioTimeouts;
import com.amazonaws.mobileconnectors.lex.interactionkit.internal.audio.LexAudioRecorder;
import com.amazonaws.mobileconnectors.lex.interactionkit.internal.audio.LexAudioRecorderBuilder;
import com.amazonaws.mobileconnectors.lex.interactionkit.internal.audio.encoder.AudioEncoder;
import com.amazonaws.mobileconnectors.lex.interactionkit.internal.audio.encoder.BufferedAudioEncoder;
import com.amazonaws.mobileconnectors.lex.interactionkit.internal.audio.encoder.L16PcmEncoder;
import com.amazonaws.mobileconnectors.lex.interactionkit.internal.vad.config.DnnVADConfig;
import com.amazonaws.mobileconnectors.lex.interactionkit.utils.AudioEncoding;
import com.amazonaws.regions.Regions;
import com.amazonaws.services.lexrts.AmazonLexRuntime;
import com.amazonaws.services.lexrts.AmazonLexRuntimeClient;
import com.amazonaws.services.lexrts.model.PostContentRequest;
import com.amazonaws.util.StringUtils;

import app.ixtenex.AdInteraction;

import app.logging.LogUtils;

import app.logging.LogLevel;
import app.logging.Logger2;

import java.io.BufferedInputStream;
import java.util.concurrent.TimeUnit;

public final class LexSpeechDetector extends SpeechDetector {
    public BufferedInputStream audioStream;
    public final InteractionConfig config;
    public final CognitoCredentialsProvider credentials;
    public final AudioEncoder encoder;
    public final AmazonLexRuntime lexClient;
    public LexAudioRecorder recorder;
    public AudioRecordingTask recordingTask;
    public PostContentRequest request;
    public final AudioTimeouts timeouts;
    public final DnnVADConfig vadConfig;
    /**
     * Set once the request has been handed to a PostContentTask, so a later stopRecording call
     * finishes instead of posting a second time.
     */
    public boolean postingStarted = false;
    /**
     * Fallback region, kept when the configured region name cannot be resolved.
     */
    public Regions region = Regions.US_EAST_1;

    public LexSpeechDetector(Context context, AdInteraction adInteraction, String botName, String botAlias, String identityPoolId, String regionName, int silenceStartPosition, int silenceDuration) {
        super(context, adInteraction, silenceStartPosition, silenceDuration);
        InteractionConfig interactionConfig = new InteractionConfig(botName, botAlias);
        this.config = interactionConfig;
        try {
            // Regions.fromName throws for an unknown name; the catch logs it, and construction
            // continues with the US_EAST_1 default.
            this.region = Regions.fromName(regionName);
        } catch (Throwable th) {
            Logger2.log(LogLevel.ERRORS, "com.obleno.obfuscated.d0.c",
                    LogUtils.newBuilder("Invalid region for LexSpeechDetector: ").append(th.getMessage())
                    .append(". Switching to default region: ").append(this.region.getName()).toString());
        }
        CognitoCredentialsProvider cognitoCredentialsProvider = new CognitoCredentialsProvider(identityPoolId, this.region);
        this.credentials = cognitoCredentialsProvider;
        ClientConfiguration clientConfiguration = new ClientConfiguration();
        // Prefixes the default user agent with INTERACTION_CLIENT, with no separator, or uses
        // INTERACTION_CLIENT alone when the default is blank.
        clientConfiguration.setUserAgent(!StringUtils.isBlank(clientConfiguration.getUserAgent()) ? LogUtils.newBuilder("INTERACTION_CLIENT").append(clientConfiguration.getUserAgent()).toString() : "INTERACTION_CLIENT");
        this.lexClient = new AmazonLexRuntimeClient(cognitoCredentialsProvider, clientConfiguration);
        // An LPCM configuration gets an L16 PCM encoder and every other encoding gets Opus; both
        // are wrapped in a BufferedAudioEncoder.
        if (AudioEncoding.LPCM.equals(interactionConfig.getAudioEncoding())) {
            this.encoder = new BufferedAudioEncoder(new L16PcmEncoder());
        } else {
            this.encoder = new BufferedAudioEncoder(new OpusEncoder());
        }
        // Both recorder timeouts are set to maxTimeout, which is the silenceDuration passed to the
        // superclass.
        this.timeouts = new AudioTimeouts(this.maxTimeout, this.maxTimeout);
        this.vadConfig = new DnnVADConfig(interactionConfig.getLrtThreshold(), interactionConfig.getStartPointingThreshold(), interactionConfig.getEndPointingThreshold());
    }

    /**
     * Static entry point that PostContentTask uses to route a failure message into fail.
     */
    public static void reportError(LexSpeechDetector lexSpeechDetector, String message) {
        lexSpeechDetector.fail(message);
    }

    public final void cancelRecorder() {
        LexAudioRecorder lexAudioRecorder = this.recorder;
        // Skips a recorder that was never built or is already cancelled, so both release and
        // stopRecording can call this without cancelling twice.
        if (lexAudioRecorder != null && !lexAudioRecorder.isCancelled()) {
            this.recorder.cancel();
        }
    }

    @Override // app.adsdk.AdSession
    public final void release() {
        cancelRecorder();
        AudioRecordingTask audioRecordingTask = this.recordingTask;
        if (audioRecordingTask != null) {
            audioRecordingTask.cancel(true);
        }
        // Removes both pending DetectorTask callbacks, so neither a scheduled start nor a
        // scheduled stop fires after release.
        cancelTimeouts();
    }

    @Override // app.speech.SpeechDetector
    public final void startRecording() {
        AudioTimeouts audioTimeouts = this.timeouts;
        int noSpeechTimeout = audioTimeouts.getNoSpeechTimeout();
        // Example: maxTimeout 4000 gives 4000 + 4000 = 8000 ms, which is 8 seconds, so the buffer
        // is 8 × 32000 = 256000 bytes. Any total under 1000 ms truncates to 0 seconds.
        int maxSpeechTimeout = audioTimeouts.getMaxSpeechTimeout() + noSpeechTimeout;
        // Stream buffer of 32000 bytes per second of the longest possible recording.
        int seconds = ((int) TimeUnit.MILLISECONDS.toSeconds(maxSpeechTimeout)) * 32000;
        try {
            LexAudioRecorder build = new LexAudioRecorderBuilder(this.context).audioEncoder(this.encoder).audioTimeouts(audioTimeouts).dnnVADConfig(this.vadConfig).build();
            this.recorder = build;
            // BufferedInputStream rejects a size of zero or less, so that case uses its default
            // buffer size instead.
            this.audioStream = seconds > 0 ? new BufferedInputStream(build.getConsumerStream(), seconds) : new BufferedInputStream(build.getConsumerStream());
            // audioStream is assigned before this thread starts because RequestBuilderTask reads
            // it. The request is filled in asynchronously and can still be null when stopRecording
            // runs.
            new Thread(new RequestBuilderTask(this)).start();
        } catch (Throwable th) {
            // Any failure while building the recorder or the stream ends the session through fail,
            // and the recording task is never started.
            LogUtils.logException("com.obleno.obfuscated.d0.c",
                    LogUtils.newBuilder("Could not start ").append(LexSpeechDetector.class.getSimpleName()).append(" with reason: "), th);
            fail(th.getMessage());
            return;
        }
        if (this.recorder != null || this.audioStream != null) {
            try {
                AudioRecordingTask audioRecordingTask = new AudioRecordingTask(this.recorder, new RecordingListener());
                this.recordingTask = audioRecordingTask;
                audioRecordingTask.execute(new Void[0]);
                // After maxTimeout ms the type 1 DetectorTask calls stopRecording; if maxTimeout
                // is zero or negative, no automatic stop is scheduled here.
                if (this.maxTimeout > 0) {
                    this.handler.postDelayed(this.maxSpeechTimeoutTask, this.maxTimeout);
                }
            } catch (Exception e) {
                fail(e.getMessage());
            }
        }
    }

    @Override // app.speech.SpeechDetector
    public final void stopRecording() {
        // Posting needs a built request. If RequestBuilderTask has not assigned one yet, or
        // failed, or a post is already under way, the session finishes directly.
        if (!this.postingStarted && this.request != null) {
            this.postingStarted = true;
            new Thread(new PostContentTask(this)).start();
        } else {
            finish();
        }
        // The recorder is cancelled on both paths, after the post thread has been started.
        cancelRecorder();
    }
}
