/*
 * Runs an ad-driven runtime permission request. It reads a JSON list of permission names from the
 * ad's "list" parameter, maps each entry through permissionAliases, and matches it against the
 * permissions the app's manifest declares, collecting those currently denied. Denied permissions
 * are requested all at once from the current activity. The action then records the request time
 * and registers completionCallback with ActivityCallbacks; otherwise it finishes.
 * permissionAliases must be set before startAction, or the lookup throws and the action finishes.
 */
package ads.permission;

import action.InteractiveAction;

import ads.interactive.IxteNexController;
import app.ixtenex.AdAction;
import obleno.sdk.ActivityCallbacks;
import app.logging.LogLevel;
import app.logging.Logger2;
import app.logging.LogUtils;
import app.sensor.LruMap;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.Locale;

import org.json.JSONArray;

public final class PermissionRequestAction extends InteractiveAction {
  public LruMap permissionAliases;
  public ArrayList missingPermissions;
  public JSONArray permissionList;
  public String logTag;
  public Context context;
  public PermissionCheckCallback completionCallback;
  public long requestTime;
  public boolean awaitingPermission;

  public PermissionRequestAction(Object object) {
    super(object);
  }

  @Override
  public final void startAction(Context context) {
    // Without a "list" parameter there is nothing to request, so the action ends at once.
    if (!((AdAction) action).params.containsKey("list")) {
      Logger2.log(
          LogLevel.ERRORS,
          "IxteNex",
          " Permission list missing from Ad");
      finish();
      return;
    }
    this.context = context;
    try {
      // A malformed JSON string throws here, and the catch block finishes the action.
      permissionList = new JSONArray((String) ((AdAction) action).params.get("list"));
      Activity activity =
          ((IxteNexController) app.obleno.sdk.OblenoSdk.getEventDispatcher()).getActivity();
      if (activity != null) {
        PackageInfo packageInfo =
            context
                .getPackageManager()
                .getPackageInfo(context.getPackageName(), PackageManager.GET_PERMISSIONS);
        String[] requested = packageInfo.requestedPermissions;
        // With no declared permissions, missingPermissions stays null and awaitingPermission stays
        // false, so the action finishes at the end.
        if (requested != null) {
          missingPermissions = new ArrayList<>();
          // go through the list of requested permissions and match with what asked from the ad
          // we won't show any permissions dialog for permissions that we do not have in our manifest
          for (int i = 0; i < permissionList.length(); ++i) {
            // Matching is a case-insensitive substring test, so the entry "camera" with no alias
            // matches "android.permission.CAMERA". The break keeps only the first matching
            // manifest permission per entry, granted or not. Two entries that match the same
            // permission add it twice.
            for (String permission : requested) {
              // an entry without an alias is matched by its own name
              String alias = (String) permissionAliases.get(permissionList.getString(i));
              if (alias == null) {
                alias = permissionList.getString(i);
              }
              if (permission
                  .toLowerCase(Locale.ROOT)
                  .contains(alias.toLowerCase(Locale.ROOT))) {
                if (ContextCompat.checkSelfPermission(context, permission)
                    == PackageManager.PERMISSION_DENIED) {
                  missingPermissions.add(permission);
                }
                break;
              }
            }
          }

          if (missingPermissions.size() > 0) {
            // ask for permissions all together
            ActivityCompat.requestPermissions(
                activity,
                (String[]) missingPermissions.toArray(new String[0]),
                420);
            awaitingPermission = true;
          }
        }
      } else {
        finish();
        Logger2.log(LogLevel.ERRORS, logTag, "Could not get current Activity");
      }
    } catch (Exception e) {
      finish();
      StringBuilder builder = LogUtils.newBuilder("Could not start action with reason: ");
      LogUtils.appendException(e, builder, ": ");
      LogUtils.logException(e, builder, LogLevel.ERRORS, logTag);
    }
    // Only a pending request keeps the action open. Every other path reaches the else branch and
    // calls finish(), including paths that have already called it.
    if (awaitingPermission) {
      requestTime = System.currentTimeMillis();
      ActivityCallbacks.instance.addCallback(completionCallback);
    } else finish();
  }
}
