package sensor.detect;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.webkit.WebView;

import app.adsdk.SensorInteractionConfig;
import app.dratabex.RegistrationState;
import app.ixtenex.AdInteraction;
import detection.ScriptConfig;
import sdk.settings.SdkSettings;

/**
 * Special type of protocol detection where the detection is delegated to a {@link WebView}.
 */
public final class WebViewDetector extends AbstractDetector {

    public WebView webView;

    public static WebViewDetector create(final Context context, final AdInteraction adInteraction) {
        // retrieve the script
        final SensorInteractionConfig data = SdkSettings.getInstance().findDetectionInfo(1);
        // Unlike the web socket detector, a config that is not a ScriptConfig throws out of create
        // uncaught.
        final ScriptConfig script = (ScriptConfig) data.detector;

        // create the detector and post its setup to the main thread
        WebViewDetector instance = new WebViewDetector(context, adInteraction);
        // WebView work must run on the main thread, so setup is posted there. create therefore
        // returns before webView is assigned.
        new Handler(Looper.getMainLooper()).post(new RegistrationState(instance, 3, context, script.javascriptLocation));
        return instance;
    }

    public WebViewDetector(final Context context, final AdInteraction adInteraction) {
        super(context, adInteraction, 0);
    }

    @Override
    public final void doStart() {
        // nothing to do here
    }

    @Override public final void release() {
        // Asks the page script to stop, then drops the reference to the view.
        if (webView != null) {
            webView.loadUrl("javascript:stopDetecting()");
            webView = null;
        }
    }
}
