package app.tasks;

import android.graphics.Color;
import android.widget.Button;

import java.util.Iterator;
import java.util.Map;

import action.InteractiveAction;
import ads.interactive.IxteNexController;
import app.adsdk.AdSession;
import app.ads3.AdTrackingState;
import app.inappmessage.ButtonInfo;
import app.inappmessage.InAppDialog;

/**
 * The SDK's timed runnables, by kind: 4 counts an in-app dialog's disabled buttons down each second;
 * 15 ends an extended interactive ad (its media file has played: detectors finish, event 19);
 * 16 finishes an action; 18 marks the extended ad's playback done.
 */
public final class DispatchRunnable implements Runnable {
    public final Object target;
    public final int kind;

    public DispatchRunnable(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 4: {
                InAppDialog dialog = (InAppDialog) target;
                Iterator it = dialog.buttonInfos.entrySet().iterator();
                while (it.hasNext()) {
                    Map.Entry entry = (Map.Entry) it.next();
                    Button button = (Button) entry.getKey();
                    ButtonInfo info = (ButtonInfo) entry.getValue();
                    info.skipOffset -= 1000;
                    if (info.skipOffset <= 0) {
                        button.setEnabled(true);
                        button.setText(info.text);
                        try {
                            button.setTextColor(Color.parseColor(info.color));
                        } catch (Exception e) {
                            button.setTextColor(Color.WHITE);
                        }
                        it.remove();
                    } else {
                        button.setText(info.text + " (" + (info.skipOffset / 1000) + ")");
                    }
                }
                if (dialog.skipOffsetMillis > 0) {
                    dialog.skipOffsetMillis = Math.max(0, dialog.skipOffsetMillis - 1000);
                }
                if (dialog.buttonInfos.size() > 0) {
                    dialog.handler.postDelayed(this, 1000);
                }
                return;
            }
            case 15: {
                IxteNexController controller = (IxteNexController) target;
                for (Object detector : controller.detectors) {
                    ((AdSession) detector).finish();
                }
                controller.listener.onOblenoEvent(19, null, null);
                return;
            }
            case 16:
                ((InteractiveAction) target).finish();
                return;
            default: {
                AdTrackingState state = (AdTrackingState) target;
                state.muted = false;
                state.released = true;
                state.lastUpdateMs = 0L;
            }
        }
    }
}
