/*
 * Runs on activity resume after a PermissionRequestAction has asked for permissions and decides
 * what that resume means. A resume 200 ms or more after the request counts as the user having
 * answered: the action's completion callback is removed from the resume callbacks, and each
 * missing permission is reported to the controller as granted or denied. A quicker resume opens
 * the app's settings page with status sendToSettings. The finally block finishes the action on
 * every path, including the early return when no permission is awaited.
 */
package ads.permission;

import android.content.Intent;
import android.net.Uri;
import androidx.core.content.ContextCompat;

import app.logging.LogLevel;
import app.logging.Logger2;
import ads.interactive.IxteNexController;
import app.ixtenex.FinishedAction;
import video.ads.EventParams;
import obleno.sdk.ActivityCallbacks;
import lifecycle.ResumeCallback;

public final class PermissionCheckCallback implements ResumeCallback {
    public final PermissionRequestAction adState;

    public PermissionCheckCallback(PermissionRequestAction permissionRequestAction) {
        this.adState = permissionRequestAction;
    }

    @Override
    public final void onResume() {
        PermissionRequestAction permissionRequestAction = this.adState;
        try {
            if (!permissionRequestAction.awaitingPermission) {
                return;
            }
            // For example, a resume 150 ms after requestTime opens settings, while one at 250 ms
            // checks the results.
            if (System.currentTimeMillis() - permissionRequestAction.requestTime >= 200L) {
                ActivityCallbacks.instance.resumeCallbacks.remove(permissionRequestAction.completionCallback);
                for (int i = 0; i < permissionRequestAction.missingPermissions.size(); i++) {
                    if (ContextCompat.checkSelfPermission(permissionRequestAction.context, (String) permissionRequestAction.missingPermissions.get(i)) == 0) {
                        // Each event carries this callback and the permission index; the third
                        // argument is 12 in the granted branch and 13 in the denied one.
                        EventParams task = new EventParams(this, i, 12);
                        IxteNexController controller = (IxteNexController) permissionRequestAction.controller;
                        // A null controller means the event for this permission is dropped.
                        if (controller != null) {
                            controller.handleActionEvent("granted", (FinishedAction) permissionRequestAction.action, task);
                        }
                    } else {
                        EventParams task = new EventParams(this, i, 13);
                        IxteNexController controller = (IxteNexController) permissionRequestAction.controller;
                        if (controller != null) {
                            controller.handleActionEvent("denied", (FinishedAction) permissionRequestAction.action, task);
                        }
                    }
                }
                return;
            }
            // Resumed within 200 ms of the request: open the app's settings page instead
            permissionRequestAction.setStatus("sendToSettings");
            Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS",
                    Uri.parse("package:" + permissionRequestAction.context.getPackageName()));
            permissionRequestAction.context.startActivity(intent);
        } catch (Exception e) {
            Logger2.log(LogLevel.ERRORS, permissionRequestAction.logTag,
                    "Could not check permissions after action with reason: " + e.getClass().getSimpleName() + ": "
                    + e.getMessage());
        } finally {
            permissionRequestAction.finish();
        }
    }
}
