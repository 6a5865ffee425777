/*
 * Collects sensor events into a sample list while holding open a web socket to an endpoint taken
 * from the detection config. create builds the collector from config entry 1, and the constructor
 * parses the endpoint and starts connecting. doStart registers with the sensor collector only when
 * both the collector and the socket exist, and fails otherwise. release unregisters the listener
 * and closes the socket.
 */
package sensor.detect;

import android.content.Context;
import android.hardware.SensorEvent;

import app.adsdk.SensorInteractionConfig;
import app.ixtenex.AdInteraction;
import app.ixtenex.DetectedAction;
import detection.RemoteConfig;
import sampling.SampleBuffer;
import sampling.SensorSample;
import sdk.settings.SdkSettings;
import sensor.collector.SensorCollector;
import sensor.collector.SensorListener;
import sensor.config.SensorType;
import app.logging.LogLevel;
import app.logging.Logger2;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.Semaphore;

import org.java_websocket.drafts.Draft_6455;

/**
 * {@link AbstractDetector} that collects sensor samples while keeping a web socket connection
 * to a remote endpoint open.
 */
public final class WebSocketSensorCollector extends AbstractDetector implements SensorListener {

    public final SensorCollector manager;
    public final ArrayList<SensorSample> samples;
    /**
     * A semaphore with one permit acts as a mutex, so only one onSensorData call touches samples
     * at a time.
     */
    public final Semaphore lock = new Semaphore(1);

    /**
     * Stays null when the endpoint cannot be parsed or is empty; doStart then fails with
     * "WebSocket is null".
     */
    public SocketClient socket;

    public WebSocketSensorCollector(final Context context, final SensorCollector manager, final AdInteraction adInteraction, final String endpoint) {
        super(context, adInteraction);

        this.manager = manager;
        new HashMap<>();
        new SampleBuffer();
        this.samples = new ArrayList<>();

        // use the endpoint to create a new websocket and to connect to it
        URI uri = null;
        try {
            // A null endpoint makes the URI constructor throw, and the general catch absorbs it,
            // so uri stays null and no socket is created.
            uri = new URI(endpoint);
        } catch (URISyntaxException e) {
            Logger2.log(LogLevel.ERRORS, "com.obleno.obfuscated.b0.b", "Exception type: " + e.getClass().getSimpleName() + " with message: " + e.getMessage());
        } catch (Exception ignore) {}
        // check the uri/endpoint
        if ((uri != null) && (!endpoint.isEmpty())) {
            // add origin to the handshake
            HashMap<String, String> headers = new HashMap<String, String>() {{
                put("Origin", "http://vendor.example");
            }};
            // create/connect to the endpoint
            socket = new SocketClient(uri, new Draft_6455(), headers);
            // The library's connect() starts the handshake on its own thread without blocking this
            // constructor.
            socket.connect();
        }
    }

    /**
     * Returns null after logging when any Throwable occurs, including a config entry whose
     * detector is not a RemoteConfig and missing library classes.
     */
    public static WebSocketSensorCollector create(final Context context, final AdInteraction adInteraction) {
        WebSocketSensorCollector detector = null;

        try {
            final SensorInteractionConfig data = SdkSettings.getInstance().findDetectionInfo(1);
            final RemoteConfig remoteConfig = (RemoteConfig) data.detector;
            detector = new WebSocketSensorCollector(context, SensorCollector.getInstance(context), adInteraction, remoteConfig.url);

        } catch (NoClassDefFoundError e) {
            final String msg = e.getLocalizedMessage();
            // Chooses which dependency to name in the log by checking whether the missing class's
            // message mentions WebSocketClient.
            final String dependency = msg.contains("WebSocketClient") ? "org.java-websocket:Java-WebSocket:x.x.x" : "com.google.protobuf.nano:protobuf-javanano:x.x.x";
            Logger2.log(LogLevel.DEVELOPER_ERRORS, "IxteNex", "Could not create " + "GRServiceDetector".toString() + ". Missing implementation '" + dependency + "' from gradle. Exception: " + e.getClass().getSimpleName() + " : " + e.getLocalizedMessage());
        } catch (Throwable t) {
            Logger2.log(LogLevel.ERRORS, "IxteNex", "Could not create " + "GRServiceDetector".toString() + " with reason: " + t.getClass().getSimpleName() + " : " + t.getLocalizedMessage());
        }

        return detector;
    }

    @Override
    public void onSensorData(final SensorType sensorType, final SensorEvent event) {
        try {
            // guards the sample list against concurrent access
            lock.acquire();

            final SensorSample sample = new SensorSample();
            try {
                final float[] values = event.values;
                final float x = values[0];
                final float y = values[1];
                final float z = values[2];
                app.obleno.sdk.OblenoSdk.isTrackingEnabled();
            } catch (Exception ignored) {}

            // The sample is appended even when reading the event values throws, because the inner
            // catch swallows that error.
            samples.add(sample);
        } catch (Exception e) {
            Logger2.log(LogLevel.ERRORS, "b", "Exception type: " + e.getClass().getSimpleName() + " with message: " + e.getMessage());
        } finally {
            // Runs on every path so the single permit is handed back for the next event.
            lock.release();
        }
    }

    @Override
    public final void doStart() {
        final DetectedAction action = adResponse.method;
        final SensorInteractionConfig info = SdkSettings.getInstance().findDetectionInfo(action.detectionType);

        if ((manager != null) && (socket != null)) {
            manager.startCollecting(info.sensors, this);
        } else {
            // The manager is checked first, so when both are null the reason given is "Collector
            // is null".
            final String reason = (manager == null) ? "Collector is null" : "WebSocket is null";
            fail(reason);
        }
    }

    @Override
    public final void release() {
        final DetectedAction action = adResponse.method;
        final SensorInteractionConfig info = SdkSettings.getInstance().findDetectionInfo(action.detectionType);

        if (manager != null) {
            // Stops the configured sensors and removes this listener so that no further samples
            // arrive.
            manager.stopCollecting2(info.sensors);
            manager.listeners.remove(this);
        }

        if (socket != null) {
            socket.close();
            // Clearing the field makes a second release skip close().
            socket = null;
        }
    }
}
