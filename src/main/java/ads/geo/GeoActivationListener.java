package ads.geo;

import android.os.Handler;
import android.os.Looper;

import java.net.URL;

import ads.interactive.IxteNexController;
import app.ixtenex.AdInteraction;
import app.logging.LogLevel;
import app.logging.Logger2;
import request.RequestCallback;

/**
 * Receives the geo-activation campaign's answer: the interactions it holds have their actions
 * dispatched by the controller, on the main thread.
 */
public final class GeoActivationListener {
    public final IxteNexController controller;
    public final URL url;

    public GeoActivationListener(IxteNexController controller, URL url) {
        this.controller = controller;
        this.url = url;
    }

    public void onResponse(String body) {
        if (body == null || body.isEmpty()) {
            Logger2.log(LogLevel.INFORMATIONAL, "IxteNex", "DynamicGeoActivation: no campaign from " + url);
            return;
        }
        RequestCallback campaign = new RequestCallback(body);
        new Handler(Looper.getMainLooper()).post(() -> {
            for (Object interaction : campaign.interactions) {
                controller.dispatchAction(((AdInteraction) interaction).actionType);
            }
        });
    }
}
