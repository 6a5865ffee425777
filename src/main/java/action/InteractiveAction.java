package action;

import android.content.Context;

import ads.interactive.IxteNexController;
import app.ixtenex.FinishedAction;
import lifecycle.ActivityListener;

/**
 * An interactive ad's action (browse, call, email ...). The controller starts it; the action reports
 * each status change to the controller and finishes once done.
 */
public abstract class InteractiveAction {
    /** The FinishedAction that describes this action. */
    public final Object action;
    public ActivityListener controller;
    public String status;

    public InteractiveAction(Object action) {
        this.action = action;
    }

    public void startAction(Context context) {
        execute(context);
    }

    public void execute(Context context) {
    }

    /** Records the status and reports it to the controller, which tracks it. */
    public final void setStatus(String status) {
        this.status = status;
        if (controller != null) {
            controller.handleActionEvent(status, (FinishedAction) action, null);
        }
    }

    /** The action is no longer running. */
    public final void finish() {
        if (controller instanceof IxteNexController) {
            ((IxteNexController) controller).runningActions.remove(this);
        }
    }

    /** The ad lacked what the action needs: reported as "rejected", then finished. */
    public final void reject() {
        setStatus("rejected");
        finish();
    }
}
