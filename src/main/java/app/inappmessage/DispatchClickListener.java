package app.inappmessage;

import android.view.View;

import androidx.mediarouter.app.C_2;

import app.media.PlaybackItem;

public final class DispatchClickListener implements View.OnClickListener {

    public final Object value;

    public final Object owner;
    // 0: button of an in-app dialog; any other value: media controller item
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
            default: {
                C_2 mediaController = (C_2) owner;

                PlaybackItem mediaItem = (PlaybackItem) value;
                (mediaController.e.g.D = mediaItem).select();
                mediaController.b.setVisibility(View.INVISIBLE);
                mediaController.c.setVisibility(View.VISIBLE);
                return;
            }
        }
    }
}
