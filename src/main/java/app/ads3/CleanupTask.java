/*
 * Runnable whose action depends on its constructor type: type 0 cancels the manager's cleanup task
 * on the main handler, and any other type walks the manager's weak listener list.
 */
package app.ads3;

import app.companion.view.CompanionView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public final class CleanupTask implements Runnable {

    public final int type;
    public final AdRequestManager manager;

    public CleanupTask(final AdRequestManager manager, final int type) {
        this.type = type;
        this.manager = manager;
    }

    @Override
    public void run() {
        switch (this.type) {
            case 0:
                AdRequestManager owner = this.manager;
                // removeCallbacks drops only queued posts of that exact task instance.
                owner.mainHandler.removeCallbacks(owner.cleanupTask);
                return;

            default:
                ArrayList listeners = this.manager.listeners;

                for (WeakReference reference : (ArrayList<WeakReference>) listeners) {
                    CompanionView checkedView = (CompanionView) reference.get();
                }

                return;
        }
    }
}
