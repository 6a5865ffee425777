/*
 * Runs deferred work when a resume callback fires, choosing the job by type. Type 0 treats target
 * as an IxteNexController: it dispatches every pending FinishedAction and then clears the set. Any
 * other type treats target as an InAppDialogAd and restarts the ad when its dialog is gone.
 */
package ads.interactive;

import app.ad.InAppDialogAd;
import app.inappmessage.InAppDialog;
import app.ixtenex.FinishedAction;

import app.logging.LogUtils;

import java.lang.ref.Reference;

import lifecycle.ResumeCallback;
import java.util.concurrent.CopyOnWriteArraySet;

public final class ActionRunnable implements ResumeCallback {
  public final int type;
  public final Object target;

  public ActionRunnable(Object target, int type) {
    this.type = type;
    this.target = target;
  }

  @Override
  public final void onResume() {
    switch (type) {
      case 0: {
          IxteNexController controller = (IxteNexController) target;
          try {
            // If a dispatch throws, the loop stops and clear is skipped, so the remaining actions
            // stay pending for the next resume.
            for (FinishedAction action : (CopyOnWriteArraySet<FinishedAction>) controller.pendingActions) {
              controller.dispatchAction(action);
            }
            controller.pendingActions.clear();
          } catch (Throwable th) {
            StringBuilder builder = LogUtils.newBuilder("Exception type: ");
            LogUtils.appendException(" with message: ", builder, th);
            LogUtils.logException("IxteNex", builder, th);
          }
          return;
        }
      default: {
          InAppDialogAd inAppDialogAd = (InAppDialogAd) target;
          Reference reference = inAppDialogAd.dialogRef;
          // A null reference and a cleared reference both count as no dialog, and both cases call
          // start2.
          InAppDialog inAppDialog = reference != null ? (InAppDialog) reference.get() : null;
          if (inAppDialog == null) {
            inAppDialogAd.start2();
          }
        }
    }
  }
}
