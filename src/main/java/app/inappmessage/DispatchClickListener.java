package app.inappmessage;

import android.view.View;

public final class DispatchClickListener implements View.OnClickListener {

    public final Object value;

    public final Object owner;
    // 0: button of an in-app dialog. The R8-merged mediarouter route-item click (any other value)
    // is not kept: it set private fields of androidx.mediarouter's chooser dialog, which handles
    // its own clicks.
    public final int mode;

    public DispatchClickListener(int mode, Object owner, Object value) {
        this.mode = mode;
        this.owner = owner;
        this.value = value;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0: {
                InAppDialog dialog = (InAppDialog) owner;
                String track = (String) value;
                dialog.tracker.onWarning(null, track);
                return;
            }
        }
    }
}
