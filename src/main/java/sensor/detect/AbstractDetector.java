/*
 * Base class for the detectors below. It passes the context and interaction through to AdSession
 * and fixes the default extend time at 10000 for every subclass, because the override is final.
 */
package sensor.detect;

import android.content.Context;

import app.adsdk.AdSession;
import app.ixtenex.AdInteraction;

public abstract class AbstractDetector extends AdSession {

    public AbstractDetector(final Context context, final AdInteraction adInteraction) {
        super(context, adInteraction);
    }

    @Override
    public final int getDefaultExtendTime() {
        return 10000;
    }

    // the int parameter is not used
    public AbstractDetector(final Context context, final AdInteraction adInteraction, final int marker) {
        super(context, adInteraction);
    }
}
