// Stand-in for the Amazon Lex interaction kit (aws-android-sdk-lex is not served): records 16 kHz mono 16-bit audio from the microphone, encodes it and offers it as a stream until cancelled or the timeouts pass.
package com.amazonaws.mobileconnectors.lex.interactionkit.internal.audio;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;

import com.amazonaws.mobileconnectors.lex.interactionkit.internal.audio.encoder.AudioEncoder;

import java.io.IOException;
import java.io.InputStream;
import java.io.PipedInputStream;
import java.io.PipedOutputStream;

public class LexAudioRecorder {
    private final AudioEncoder encoder;
    private final AudioTimeouts timeouts;
    private final PipedOutputStream output = new PipedOutputStream();
    private final PipedInputStream consumer;
    private volatile boolean cancelled;

    LexAudioRecorder(AudioEncoder encoder, AudioTimeouts timeouts) {
        this.encoder = encoder;
        this.timeouts = timeouts;
        try {
            this.consumer = new PipedInputStream(output, 64 * 1024);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public InputStream getConsumerStream() {
        return consumer;
    }

    public boolean isCancelled() {
        return cancelled;
    }

    public void cancel() {
        cancelled = true;
    }

    /** Records on the calling thread until cancelled or both timeouts have passed. */
    void record() throws IOException {
        int rate = 16000;
        int size = Math.max(AudioRecord.getMinBufferSize(rate, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT), 3200);
        AudioRecord record = new AudioRecord(MediaRecorder.AudioSource.VOICE_RECOGNITION, rate, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, size);
        long end = System.currentTimeMillis() + timeouts.getNoSpeechTimeout() + timeouts.getMaxSpeechTimeout();
        byte[] buffer = new byte[size];
        try {
            record.startRecording();
            while (!cancelled && System.currentTimeMillis() < end) {
                int n = record.read(buffer, 0, buffer.length);
                if (n <= 0) {
                    break;
                }
                output.write(encoder.encode(buffer, n));
            }
        } finally {
            record.release();
            output.close();
        }
    }
}
