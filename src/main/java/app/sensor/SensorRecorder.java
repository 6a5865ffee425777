/*
 * Buffers sensor samples per sensor name and drives sampling and upload with timers. onSensorData
 * counts each sample against a cap of 3000 and, under a one-permit semaphore, appends a map of the
 * event to that sensor's list. startSampling and stopSampling manage a fixed-rate timer running
 * SonarTimerTask variant 1; stopSampling also detaches from the collector when listening and
 * always ends with uploadData, which queues SensorDataTask variant 0 on a shared pool. addMetadata
 * fills a map with base parameters and the first-sample time and passes it to Analytics.track.
 */
package app.sensor;

import android.content.Context;
import android.hardware.SensorEvent;
import android.media.AudioManager;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.concurrent.Semaphore;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import sonar.data.Analytics;
import sensor.collector.SensorCollector;
import sensor.collector.SensorListener;
import video.ads.EventParams;
import app.logging.LogLevel;
import app.logging.Logger2;
import app.logging.LogUtils;
import sensor.config.SensorType;
import sdk.settings.SdkSettings;

public final class SensorRecorder implements SensorListener {
    public final String tag = SensorRecorder.class.getSimpleName();
    public SensorCollector controller;
    public Handler handler;
    /**
     * Replaced on each startSampling and nulled by stopSampling.
     */
    public Timer samplingTimer;
    /**
     * Cancelled and cleared by stopSampling; nothing in this class assigns it.
     */
    public Timer delayTimer;

    public Timer uploadTimer;

    /**
     * One permit, held around the list append and map put in onSensorData.
     */
    public final Semaphore lock = new Semaphore(1);

    public final Context context;
    public final AudioManager audioManager;
    public final AtomicBoolean started = new AtomicBoolean(false);
    public final AtomicBoolean paused = new AtomicBoolean(false);
    /**
     * While set, stopSampling stops the collector and removes this listener; it is cleared first
     * so a repeat call skips that step.
     */
    public final AtomicBoolean listening = new AtomicBoolean(false);

    // Number of samples buffered so far; new samples are dropped above 3000.
    public final AtomicInteger counter = new AtomicInteger();
    /**
     * Milliseconds before the one-shot check scheduled by scheduleDelayedCheck runs.
     */
    public final int delayMillis = 10000;
    /**
     * Set on first scheduling so scheduleDelayedCheck starts at most one check; nothing here
     * resets it.
     */
    public final AtomicBoolean musicCheckScheduled = new AtomicBoolean(false);
    public final EventParams sensorNames = new EventParams();
    /**
     * Read once from SdkSettings at construction.
     */
    public final long bufferedAt;

    /**
     * Wall-clock milliseconds of the first sample stored into an empty map; 0 until then, and sent
     * as firstEntryEpoch.
     */
    public long firstEntryTime;
    /**
     * Sensor name + list of samples from that sensor.
     */
    public final HashMap dataByType = new HashMap();

    public SensorRecorder(Context context) {
        this.context = context;
        bufferedAt = SdkSettings.getInstance().sonarDynamicUploadInterval;
        firstEntryTime = 0L;
        Object systemService = this.context.getSystemService(Context.AUDIO_SERVICE);
        this.audioManager = (AudioManager) systemService;
        sensorNames.put("accelerometer", "acc");
        sensorNames.put("gyroscope", "gyro");
    }


    /**
     * Only when no music is playing and no check is pending does this start a Timer running
     * SonarTimerTask variant 0 after 10000 ms; the Timer is a local, so stopSampling does not
     * cancel it.
     */
    public static void scheduleDelayedCheck(SensorRecorder recorder) {

        if (!recorder.audioManager.isMusicActive()) {
            final AtomicBoolean isScheduled = recorder.musicCheckScheduled;

            if (!isScheduled.get()) {
                isScheduled.set(true);

                Timer timer = new Timer();
                timer.schedule(new SonarTimerTask(recorder, 0), recorder.delayMillis);
            }
        }
    }

    @Override
    public final void onSensorData(SensorType sensorType, SensorEvent event) {
        final Semaphore localLock = lock;

        final AtomicInteger localCounter = this.counter;

        String tag = this.tag;
        LogLevel error = LogLevel.ERRORS;

        // The check comes before the increment, so a count of 3000 still admits one more sample,
        // making 3001, and every later sample is dropped; the counter is never lowered here.
        if (localCounter.get() > 3000) {
            Logger2.log(error, tag, "SensorDataContainerCounter limit has been reached: 3000");
            return;
        }
        localCounter.getAndIncrement();

        final HashMap bufferByType = dataByType;

        // Only the first sample, arriving while no key is stored yet, sets the timestamp.
        if (bufferByType.isEmpty()) {
            this.firstEntryTime = System.currentTimeMillis();
        }

        // Short sensor names are used as keys where one is known.
        String bufferName = (String) sensorNames.get(sensorType.name);
        // E.g. accelerometer is stored under acc, while an unmapped name is stored under itself.
        String key = (bufferName != null) ? bufferName : sensorType.name;
        ArrayList buffer = (ArrayList) bufferByType.get(key);

        // A new list starts with capacity 1000 and enters the map only after its first sample is
        // added under the lock.
        if (buffer == null) {
            int bufferSize = 1000;
            buffer = new ArrayList<>(bufferSize);
        }

        try {
            localLock.acquire();
            buffer.add(SensorCollector.eventToMap(event));
            bufferByType.put(key, buffer);
        } catch (InterruptedException ie) {
            Logger2.log(error, tag, ie.getClass().getSimpleName() + ": " + ie.getMessage());
        } finally {
            localLock.release();
        }
    }

    /**
     * Mutates destination: base parameters go in first, so firstEntryEpoch overwrites any same key
     * among them, and then the map is passed to Analytics.track with id 5.
     */
    public final void addMetadata(HashMap destination) {
        Map baseParams = SystemInfo.baseParams();
        destination.putAll(baseParams);
        destination.put("firstEntryEpoch", this.firstEntryTime);

        Analytics.track(5, destination);
    }

    public final void startSampling() {
        // The main-looper Handler is created once and kept across restarts.
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper());
        }

        // A running timer is cancelled first, so repeated calls do not stack fixed-rate timers.
        Timer timerToCancel = samplingTimer;
        if (timerToCancel != null) {
            timerToCancel.cancel();
            samplingTimer.purge();
            samplingTimer = null;
        }

        Timer newTimer = new Timer();
        samplingTimer = newTimer;
        // The first run is immediate, then repeats every sonarDynamicCheckInterval ms as read at
        // this call.
        newTimer.scheduleAtFixedRate(new SonarTimerTask(this, 1), 0L, SdkSettings.getInstance().sonarDynamicCheckInterval);
    }

    public final void stopSampling() {
        Timer localSamplingTimer = samplingTimer;
        if (localSamplingTimer != null) {
            localSamplingTimer.cancel();
            samplingTimer.purge();
            samplingTimer = null;
        }

        AtomicBoolean isListening = this.listening;
        if (isListening.get()) {
            isListening.set(false);
            // controller must be non-null whenever listening is true, or this throws
            // NullPointerException.
            controller.stopCollecting2(SdkSettings.getInstance().getSensorInfoList());
            controller.listeners.remove(this);
        }
        Timer localDelayTimer = delayTimer;
        if (localDelayTimer != null) {
            localDelayTimer.cancel();
            delayTimer.purge();
            delayTimer = null;
        }

        // The upload is queued even when nothing was running.
        uploadData();
    }

    public final void uploadData() {
        try {
            // The task runs on the pool, not here; any exception thrown while submitting it is
            // logged under the tag rather than propagated.
            app.obleno.sdk.OblenoSdk.highPriorityPool.execute(new SensorDataTask(this, 0));
        } catch (Exception e) {
            LogLevel error = LogLevel.ERRORS;
            LogUtils.logException(e, LogUtils.newBuilder("uploadData() exception="), error, this.tag);
        }
    }
}
