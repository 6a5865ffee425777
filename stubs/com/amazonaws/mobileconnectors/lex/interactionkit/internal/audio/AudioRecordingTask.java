// Stand-in for the Amazon Lex interaction kit (aws-android-sdk-lex is not served): runs a recorder in the background.
package com.amazonaws.mobileconnectors.lex.interactionkit.internal.audio;

import android.os.AsyncTask;

public class AudioRecordingTask extends AsyncTask<Void, Void, Void> {
    private final LexAudioRecorder recorder;

    public AudioRecordingTask(LexAudioRecorder recorder, AudioRecordingTaskListener listener) {
        this.recorder = recorder;
    }

    @Override
    protected Void doInBackground(Void... params) {
        try {
            recorder.record();
        } catch (Exception e) {
            recorder.cancel();
        }
        return null;
    }
}
