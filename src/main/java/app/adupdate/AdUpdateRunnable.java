package app.adupdate;

import android.view.View;

import app.companion.view.CompanionView;

/**
 * A companion view update run on the main thread: kind 0 clears its content, kind 1 hides it while
 * a request is pending, any other kind shows it.
 */
public final class AdUpdateRunnable implements Runnable {
    public final CompanionView view;
    public final int kind;

    public AdUpdateRunnable(CompanionView view, int kind) {
        this.view = view;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0:
                view.destroy();
                return;
            case 1:
                view.setVisibility(View.INVISIBLE);
                return;
            default:
                view.setVisibility(View.VISIBLE);
        }
    }
}
