/*
 * Detects a shake from accelerometer and linear accelerometer events. It keeps a time-ordered
 * queue of samples in the repurposed fields of an IndexedHeap, using GeoActivationConfig objects
 * as linked nodes and recycling them through a free pool. Each event evicts stale samples, appends
 * the new one, and fires "detected" once the window is long enough and has enough samples above
 * the threshold. doStart registers this listener with the collector for the configured sensors,
 * and release removes it.
 */
package sensor.detect;

import support.ConfigCallback;

import android.hardware.SensorEvent;

import app.adsdk.SensorInteractionConfig;
import app.ixtenex.AdInteraction;
import sdk.settings.SdkSettings;
import sensor.collector.SensorCollector;
import sensor.collector.SensorListener;
import sensor.config.SensorType;

/**
 * Basic {@link AbstractDetector} implementation which will detect if a user has shaken the device.
 * A shake is detected when, within a window of at most 0.5 seconds that spans at least 0.25 seconds,
 * at least three quarters of the accelerometer samples exceed the threshold.
 */
public final class ShakeDetector extends AbstractDetector implements SensorListener {

    public final SensorCollector manager;

    // reused as a queue of samples: handles = head, positions = tail, size = sample count,
    // freeHead = samples above the threshold, values = pool of free nodes
    public final IndexedHeap window;
    /**
     * Compared in squared form against the squared magnitude, so a sample counts when its
     * magnitude exceeds 15, that is, when the sum of squares exceeds 225.
     */
    public final int threshold = 15;

    public ShakeDetector(final SensorCollector manager, final AdInteraction adInteraction) {
        super(null, adInteraction, 0);
        this.manager = manager;
        this.window = new IndexedHeap();
        // The ConfigCallback's head field is the top of the free-node pool; it starts empty, so
        // the first nodes are allocated fresh.
        this.window.values = new ConfigCallback(7, false);
    }

    @Override
    public void onSensorData(SensorType sensorType, SensorEvent event) {
        if (sensorType == SensorType.ACCELEROMETER || sensorType == SensorType.LINEAR_ACCELEROMETER) {
            float ax = event.values[0];
            float ay = event.values[1];
            float az = event.values[2];

            float accelerationMagnitude = ax * ax + ay * ay + az * az;
            boolean isAboveThreshold = accelerationMagnitude > threshold*threshold;

            long currentTimestamp = event.timestamp;
            // Timestamps are in nanoseconds, so this sets the window start 0.5 s before the
            // current sample.
            long windowStart = currentTimestamp - 500000000;

            // Eviction runs only while four or more samples are queued, so at least three samples
            // always remain, however old they are.
            while (window.size >= 4) {
                GeoActivationConfig oldest = (GeoActivationConfig) window.handles;
                if (oldest == null) break;

                // Stops at the first sample that is not older than windowStart. The subtraction
                // form compares the two timestamps by their difference.
                if (windowStart - oldest.cooldownMillis <= 0) break;

                if (oldest.activationEnabled) window.freeHead--;
                window.size--;

                // Unlinks the head node. An emptied queue also clears the tail, and the freed node
                // is pushed onto the pool.
                window.handles = (GeoActivationConfig) oldest.campaignUrl;
                if (window.handles == null) window.positions = null;

                oldest.campaignUrl = ((ConfigCallback) window.values).head;
                ((ConfigCallback) window.values).head = oldest;
            }

            ConfigCallback pool = (ConfigCallback) window.values;
            GeoActivationConfig node = (GeoActivationConfig) pool.head;
            if (node == null) {
                node = new GeoActivationConfig();
            } else {
                // Reuses a pooled node when one exists, by popping it and advancing the pool head
                // to its next link.
                pool.head = (GeoActivationConfig) node.campaignUrl;
            }

            node.cooldownMillis = currentTimestamp;
            node.activationEnabled = isAboveThreshold;
            node.campaignUrl = null;

            // Appends the node at the tail. When the queue was empty, the node also becomes the
            // head.
            GeoActivationConfig last = (GeoActivationConfig) window.positions;
            if (last != null) last.campaignUrl = node;
            window.positions = node;
            if ((GeoActivationConfig) window.handles == null) window.handles = node;
            window.size++;

            if (node.activationEnabled) window.freeHead++;

            GeoActivationConfig first = (GeoActivationConfig) window.handles;
            if (first != null) {
                long span = currentTimestamp - first.cooldownMillis;
                // Needs a span of at least 0.25 s and an above-threshold count of at least size/2
                // + size/4, rounded down. For example, size 4 needs 3 samples and size 7 needs 4.
                if (span >= 250000000 && window.freeHead >= ((window.size >> 1) + (window.size >> 2))) {
                    // Returns every node to the pool and resets all counters, so the next shake is
                    // judged from an empty window.
                    while (window.handles != null) {
                        GeoActivationConfig toFree = (GeoActivationConfig) window.handles;
                        window.handles = (GeoActivationConfig) toFree.campaignUrl;
                        toFree.campaignUrl = pool.head;
                        pool.head = toFree;
                    }
                    window.positions = null;
                    window.size = 0;
                    window.freeHead = 0;
                    notifyEvent("detected", null);
                }
            }
        }
    }

    @Override
    public final void doStart() {
        // Looks up the sensor configuration by the ad's detection type. When manager is null, no
        // sensors are started.
        final SensorInteractionConfig detectionData = SdkSettings.getInstance().findDetectionInfo(adResponse.method.detectionType);

        if (manager != null) {
            manager.startCollecting(detectionData.sensors, this);
        }
    }

    @Override
    public final void release() {
        final SensorInteractionConfig info = SdkSettings.getInstance().findDetectionInfo(adResponse.method.detectionType);
        // Stops the configured sensors and drops this listener, so onSensorData no longer receives
        // events.
        manager.stopCollecting2(info.sensors);
        manager.listeners.remove(this);
    }
}
