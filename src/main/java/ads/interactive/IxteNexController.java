/*
 * Coordinates interactive ads, from starting detectors through to running the actions they unlock.
 * handleActionEvent starts an AdSession detector for each interaction listed in an "extended"
 * event, schedules a timeout from the media duration and reports to listener. Detectors report
 * back through the AdListener callbacks. onEvent gives device feedback, shows a notification,
 * tracks the event and passes the session's adDetails to dispatchAction. dispatchAction builds an
 * InteractiveAction and starts it, or parks it in pendingActions while the app is in the
 * background. context, listener and activityHolder are dereferenced without checks, so they must
 * be set before any callback arrives.
 */
package ads.interactive;

import app.format.DetectionTypes;
import app.ad.InAppDialogAd;
import app.action2.ActionType;
import app.adsdk.AdListener;
import app.adsdk.AdSession;
import app.adsdk.SensorInteractionConfig;
import app.ixtenex.AdAction;
import app.ixtenex.AdInteraction;
import app.ixtenex.DetectedAction;
import app.ixtenex.FinishedAction;
import app.sensor.SystemInfo;
import app.sonar.SonarUtils;
import app.tasks.DispatchRunnable;
import rules.UrlRequest;

import ads.notification.AdUtils;
import ads.notification.NotificationPresenter;
import ads.permission.AdActionHandler;
import ads.permission.CallAction;
import ads.permission.ImageDownloadAction;
import ads.permission.PermissionCheckCallback;
import ads.permission.PermissionRequestAction;

import sensor.collector.SensorCollector;
import sensor.config.SensorInfo;
import sensor.config.SensorType;
import sensor.detect.ShakeDetector;
import sensor.detect.WebSocketSensorCollector;

import sdk.settings.SdkSettings;

import detection.RemoteConfig;
import detection.DetectorType;
import types.MediaTypeUtils;
import app.logging.LogLevel;
import app.logging.Logger2;
import app.logging.LogUtils;
import app.format.MessageFormat;
import request.RequestCallback;
import tracking.TrackingRunnable;
import callback.CallbackTask;
import action.InteractiveAction;
import lifecycle.ActivityListener;
import obleno.sdk.ActivityCallbacks;
import obleno.sdk.OblenoCallback;
import obleno.sdk.OblenoSdk;
import sensor.detect.GeoActivationRequest;
import video.ads.EventParams;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.AudioAttributes;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.telephony.TelephonyManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CopyOnWriteArraySet;

public final class IxteNexController implements AdListener, ActivityListener {
  public OblenoCallback listener;
  public Context context;
  public OblenoSdk adConfig;
  /**
   * Only actions whose startAction returned without an exception are added here.
   */
  public CopyOnWriteArrayList runningActions;
  /**
   * Holds FinishedActions deferred by dispatchAction; ActionRunnable type 0 drains it on resume.
   */
  public CopyOnWriteArraySet pendingActions;
  public ActivityCallbacks activityHolder;
  public GeoActivationRequest geoActivationRequest;
  /**
   * Live detector sessions: added when a detector starts in handleActionEvent or onError, and
   * removed in onFinished.
   */
  public CopyOnWriteArrayList detectors;
  public ShakeDetector interactiveState;
  public long detectionStartTime;
  /**
   * Set in onEvent as the time since the last detector start recorded in detectionStartTime.
   */
  public long detectionDuration;
  /**
   * Every notification from this controller uses this id.
   */
  public int notificationId;
  /**
   * handler and timeoutRunnable are created lazily and then reused, so scheduling a new timeout
   * can cancel the earlier one.
   */
  public Handler handler;
  public DispatchRunnable timeoutRunnable;

  /**
   * Maps the action's status ordinal to a handler, for example ordinal 4 gives AdActionHandler
   * with code 5. Ordinal 0, a null status and any ordinal above 10 only log and start nothing.
   */
  public final void dispatchAction(FinishedAction finishedAction) {
    if (finishedAction != null) {
      LogLevel logLevel2 = LogLevel.ERRORS;
      ActionType actionType2 = finishedAction.status;
      InteractiveAction interactiveAction = null;
      if (actionType2 == null) {
        Logger2.log(logLevel2, "IxteNex", "Received NULL action!");
      } else {
        switch (actionType2.ordinal()) {
          case 0:
            Logger2.log(logLevel2, "IxteNex", "Received unknown action! Do nothing...");
            break;
          case 1:
            interactiveAction = new AdActionHandler(finishedAction, 2);
            break;
          case 2:
            interactiveAction = new ImageDownloadAction(finishedAction);
            break;
          case 3:
            interactiveAction = new CallAction(finishedAction);
            break;
          case 4:
            interactiveAction = new AdActionHandler(finishedAction, 5);
            break;
          case 5:
            interactiveAction = new AdActionHandler(finishedAction, 3);
            break;
          case 6:
            interactiveAction = new AdActionHandler(finishedAction, 0);
            break;
          case 7:
            interactiveAction = new AdActionHandler(finishedAction, 6);
            new DispatchRunnable(interactiveAction, 16);
            break;
          case 8: {
            // Permission requests need extra setup before starting: a log tag, a cleared waiting
            // flag, the known permission aliases, and a callback that checks the result.
            PermissionRequestAction permissionRequestAction = new PermissionRequestAction(finishedAction);
            interactiveAction = permissionRequestAction;
            permissionRequestAction.logTag = PermissionRequestAction.class.getSimpleName();
            permissionRequestAction.awaitingPermission = false;
            permissionRequestAction.permissionAliases = SystemInfo.permissions;
            permissionRequestAction.completionCallback = new PermissionCheckCallback(permissionRequestAction);
            break;
          }
          case 9:
            interactiveAction = new AdActionHandler(finishedAction, 1);
            break;
          case 10:
            interactiveAction = new AdActionHandler(finishedAction, 4);
            break;
          default:
            Logger2.log(logLevel2, "IxteNex", "Interactive Action not defined");
            break;
        }
      }
      if (interactiveAction != null) {
        // The controller is attached before the background check, so a deferred action still
        // refers to this controller.
        interactiveAction.controller = this;
        // On API 28 and above, while the app is in the background, the action is deferred rather than
        // started. ActionRunnable type 0 dispatches it later. Because pendingActions is a set, an
        // equal action is kept once.
        if (Build.VERSION.SDK_INT >= 28 && !ActivityCallbacks.foreground) {
          this.pendingActions.add(finishedAction);
          StringBuilder sb2 = LogUtils.newBuilder("Android 10 in background. ");
          sb2.append(interactiveAction.getClass().getSimpleName());
          sb2.append(" is added to pending actions");
          Logger2.log(logLevel2, "IxteNex", sb2.toString());
          return;
        }
        // If startAction throws, the error is logged and the action is not added to
        // runningActions.
        try {
          interactiveAction.startAction(this.context);
          this.runningActions.add(interactiveAction);
        } catch (Exception e) {
          StringBuilder sb = LogUtils.newBuilder("Action ");
          sb.append(interactiveAction.getClass().getSimpleName());
          sb.append(" failed to start with reason: ");
          LogUtils.logException(e, sb, logLevel2, "IxteNex");
        }
      }
    }
  }

  @Override
  public final void onFinished(AdSession adSession) {
    // Only removes the session and logs; no tracking or listener event happens here.
    this.detectors.remove(adSession);
    StringBuilder sb = LogUtils.newBuilder("onDetectorFinished: ");
    sb.append(adSession.getClass().getSimpleName());
    Logger2.log(LogLevel.INFORMATIONAL, "IxteNex", sb.toString());
  }

  @Override
  public final void onWarning(AdSession adSession, String str) {
    // A warning takes the full detection path, including finishing the session and dispatching its
    // action, with no event params.
    onEvent(adSession, str, null);
  }

  @Override
  public final void onEvent(AdSession adSession, String str, EventParams eventParams) {
    LogLevel logLevel = LogLevel.ERRORS;
    // Ringtone and vibration are skipped for in-app dialog sessions. Each has its own try block,
    // so a failed ringtone does not stop the vibration.
    if (!(adSession instanceof InAppDialogAd)) {
      Context context = this.context;
      // touches AdUtils so that its static setup runs
      int unusedState = AdUtils.ZERO;
      try {
        RingtoneManager.getRingtone(context, RingtoneManager.getDefaultUri(2)).play();
      } catch (Exception e) {
        StringBuilder sb = new StringBuilder();
        LogUtils.appendException(e, sb, ": ");
        LogUtils.logException(e, sb, logLevel, "IxteNex");
      }
      try {
        Vibrator vibrator = (Vibrator) context.getSystemService("vibrator");
        // Below API 26 the plain duration overload is used; from 26 on, a 500 ms one-shot effect
        // at default amplitude is used, with audio attributes.
        if (Build.VERSION.SDK_INT < 26) {
          vibrator.vibrate(500);
        } else {
          AudioAttributes build = new AudioAttributes.Builder().setContentType(4).setUsage(4).build();
          vibrator.vibrate(VibrationEffect.createOneShot(500, VibrationEffect.DEFAULT_AMPLITUDE), build);
        }
      } catch (Exception e2) {
        StringBuilder sb2 = new StringBuilder();
        LogUtils.appendException(e2, sb2, ": ");
        LogUtils.logException(e2, sb2, logLevel, "IxteNex");
      }
    }
    // The "detected" entry may be missing, which gives a null map that showNotification ignores.
    // The notifications map itself must not be null.
    showNotification((Map) adSession.adResponse.method.notifications.get("detected"));
    StringBuilder sb3 = LogUtils.newBuilder("onDetected: ");
    sb3.append(adSession.getClass().getSimpleName());
    sb3.append(" Event: ");
    sb3.append(str);
    Logger2.log(LogLevel.INFORMATIONAL, "IxteNex", sb3.toString());
    // The session is finished before its action is dispatched, so the detector stops before the
    // action starts.
    adSession.finish();
    // For example, a detector started at 10000 ms and detected at 13500 ms gives 3500. A session
    // started from onError does not reset the start time.
    this.detectionDuration = System.currentTimeMillis() - this.detectionStartTime;
    trackEvents(str, adSession.adResponse.method, eventParams);
    dispatchAction(adSession.adDetails);
    // Sends event code 14 to the listener through onProgress.
    onProgress(adSession, 14);
  }

  /**
   * Adds capability flags to the request params. Only positive flags are written, so a missing key
   * means the capability is absent.
   */
  public final void addRequestExtras(UrlRequest requestParams) {
    ((Map) requestParams.params).put("sdkiad", "1");
    Context context = this.context;
    TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService("phone");
    Map map = (Map) requestParams.params;
    // A phone type other than 0 sets "call".
    if (telephonyManager != null && telephonyManager.getPhoneType() != 0) {
      map.put("call", "1");
    }
    // A placeholder pass URL with the pkpass MIME type tests whether any installed browsable
    // activity can open passes.
    Intent intent = new Intent();
    intent.setFlags(268435456);
    intent.setAction("android.intent.action.VIEW");
    intent.addCategory("android.intent.category.BROWSABLE");
    intent.setDataAndType(Uri.parse("http://0.0.0.0/0.pkpass"), "application/vnd.apple.pkpass");
    if (intent.resolveActivity(context.getPackageManager()) != null) {
      map.put("pkpass", "1");
    }
    // activityHolder must not be null; a held activity means in-app notifications can be shown.
    if (this.activityHolder.activity != null) {
      map.put("inAppNotif", "1");
    }
    // A result of 0 means the permission is granted.
    if (context.checkCallingOrSelfPermission("android.permission.WRITE_EXTERNAL_STORAGE") == 0) {
      map.put("wrt_ext_storage", "1");
    }
    // A granted microphone permission sets both "mic" and "speech".
    if (context.checkCallingOrSelfPermission("android.permission.RECORD_AUDIO") == 0) {
      map.put("mic", "1");
      map.put("speech", "1");
    }
    map.put("aw_0_req.permissions", SystemInfo.getPermissionsStatus(context));
  }

  /**
   * Logs the error, finishes the session and tracks an "error" event.
   */
  @Override
  public final void onError(AdSession adSession, Error error) {
    StringBuilder sb = LogUtils.newBuilder("onDetectorError: ");
    sb.append(adSession.getClass().getSimpleName());
    sb.append(" with Error: ");
    sb.append(error.getMessage());
    Logger2.log(LogLevel.ERRORS, "IxteNex", sb.toString());
    adSession.finish();
    AdInteraction adInteraction = adSession.adResponse;
    trackEvents("error", adInteraction.method, null);
    // Fallback case: when the failed interaction's detection type is in category 0 and detection
    // config 1 uses a RemoteConfig detector, a NATIVE detector is started for the same
    // interaction. This path assumes config 1 exists.
    if (MediaTypeUtils.ordinal(adInteraction.method.detectionType) == 0 && SdkSettings.getInstance().findDetectionInfo(1).detector instanceof RemoteConfig) {
      Context context2 = this.context;
      DetectorType detectorType = DetectorType.NATIVE;
      // This fallback does not stop similar detectors or reset detectionStartTime.
      AdSession autoSonar = SonarUtils.createDetector(detectorType, context2, adInteraction);
      if (autoSonar != null) {
        this.detectors.add(autoSonar);
        autoSonar.listener = this;
        autoSonar.start2();
      }
    }
  }

  /**
   * finishedAction.status must be non-null because it is logged. Every event is tracked before
   * branching. "skip" sends event 17, "extended" starts detectors, and any other name is only
   * tracked.
   */
  public final void handleActionEvent(String str, FinishedAction finishedAction, HashMap hashMap) {
    AdSession adSession;
    SensorInteractionConfig findDetectionInfo;
    StringBuilder sb = LogUtils.newBuilder("onActionEvent: with eventName: ");
    sb.append(finishedAction.status.toString());
    sb.append(" action:");
    sb.append(str);
    LogLevel logLevel = LogLevel.INFORMATIONAL;
    Logger2.log(logLevel, "IxteNex", sb.toString());
    trackEvents(str, finishedAction, hashMap);
    if (!str.equals("skip")) {
      if (!str.equals("extended")) {
        return;
      }
      HashMap hashMap2 = finishedAction.params;
      // Without an "interactiveInfo" param nothing starts: no detectors, no timeout and no event
      // 18.
      RequestCallback requestCallback = hashMap2.containsKey("interactiveInfo") ? new RequestCallback((String) hashMap2.get("interactiveInfo")) : null;
      if (requestCallback != null) {
        Iterator it = requestCallback.interactions.iterator();
        while (it.hasNext()) {
          AdInteraction adInteraction = (AdInteraction) it.next();
          SensorInteractionConfig findDetectionInfo2 = SdkSettings.getInstance().findDetectionInfo(adInteraction.method.detectionType);
          DetectedAction detectedAction = adInteraction.method;
          // a detector may start only for a known config whose sensors all carry a name
          boolean z = false;
          if (findDetectionInfo2 != null) {
            int categoryOf = MediaTypeUtils.ordinal(findDetectionInfo2.sensorType);
            // In categories 0 and 1 an empty sensor list passes. In categories 2 and 3 any config
            // passes, while a missing config or any other category fails.
            if (categoryOf == 0 || categoryOf == 1) {
              z = true;
              for (SensorInfo sensorInfo : (List<SensorInfo>) findDetectionInfo2.sensors) {
                SensorType sensorType = sensorInfo.type;
                if (sensorType == null || sensorType.name == null || sensorType.name.isEmpty()) {
                  z = false;
                  break;
                }
              }
            } else if (categoryOf == 2 || categoryOf == 3) {
              z = true;
            }
          }
          if (!z) {
            StringBuilder sb2 = LogUtils.newBuilder("Could not start detector for event with ");
            sb2.append(DetectionTypes.name(detectedAction.detectionType));
            Logger2.log(LogLevel.ERRORS, "IxteNex", sb2.toString());
          } else {
            // Detection type 0 creates no session. Category 0 uses the method from config 1,
            // category 2 from config 3 and category 3 from config 4. Category 1 passes validation
            // but creates no session here.
            int i2 = detectedAction.detectionType;
            if (i2 == 0) {
              adSession = null;
            } else {
              int categoryOf2 = MediaTypeUtils.ordinal(i2);
              Context context = this.context;
              if (categoryOf2 == 0) {
                adSession = SonarUtils.createDetector(SdkSettings.getInstance().findDetectionInfo(1).detectionMethod, context, adInteraction);
              } else if (categoryOf2 == 2) {
                adSession = SonarUtils.createDetector(SdkSettings.getInstance().findDetectionInfo(3).detectionMethod, context, adInteraction);
              } else if (categoryOf2 == 3) {
                adSession = SonarUtils.createDetector(SdkSettings.getInstance().findDetectionInfo(4).detectionMethod, context, adInteraction);
              } else {
                adSession = null;
              }
            }
            if (adSession != null) {
              // Any running detector of the same class is finished first, so a new detector
              // replaces an older one of its kind.
              stopSimilarDetectors(adSession);
              this.detectionStartTime = System.currentTimeMillis();
              this.detectors.add(adSession);
              adSession.listener = this;
              // The tick reset to 0 happens before start2, after the listener is attached.
              adSession.onTick(0L);
              adSession.start2();
              StringBuilder sb3 = LogUtils.newBuilder("onDetectorStarted: ");
              sb3.append(adSession.getClass().getSimpleName());
              Logger2.log(logLevel, "IxteNex", sb3.toString());
              showNotification((Map) detectedAction.notifications.get("started"));
              // When the flag is on and the new detector is a ShakeDetector, a
              // WebSocketSensorCollector is started alongside it. The matching config's detector
              // is cast to RemoteConfig to take its url.
              if (SdkSettings.getInstance().ixteNexGrserviceEnabledForNativeShake && (adSession instanceof ShakeDetector)) {
                SdkSettings sdkSettings = SdkSettings.getInstance();
                DetectorType detectorType = DetectorType.GR_SERVICE;
                // looks up the GR_SERVICE detection config for sensor type 1
                Iterator iterator = sdkSettings.getDetectionInfoList().iterator();
                do {
                  if (!iterator.hasNext()) {
                    findDetectionInfo = null;
                    break;
                  }
                  findDetectionInfo = (SensorInteractionConfig) iterator.next();
                } while (findDetectionInfo.sensorType != 1 || findDetectionInfo.detectionMethod != detectorType);
                if (findDetectionInfo != null) {
                  Context context2 = this.context;
                  AdSession webSocketSensorCollector = new WebSocketSensorCollector(context2, SensorCollector.getInstance(context2), adInteraction, ((RemoteConfig) findDetectionInfo.detector).url);
                  stopSimilarDetectors(webSocketSensorCollector);
                  this.detectors.add(webSocketSensorCollector);
                  // This companion reports through a CallbackTask wrapper instead of reporting
                  // straight to this controller.
                  webSocketSensorCollector.listener = new CallbackTask(this, 4);
                  webSocketSensorCollector.start2();
                  StringBuilder sb4 = LogUtils.newBuilder("onDetectorStarted: ");
                  sb4.append(WebSocketSensorCollector.class.getSimpleName());
                  Logger2.log(logLevel, "IxteNex", sb4.toString());
                }
              }
            }
          }
        }
        // "mediaFileDuration" must hold a decimal number of milliseconds; a missing or non-numeric
        // value makes parseLong throw.
        long parseLong = Long.parseLong((String) hashMap2.get("mediaFileDuration"));
        Handler handler = this.handler;
        if (handler != null) {
          DispatchRunnable runnable = this.timeoutRunnable;
          if (runnable != null) {
            // Cancels any timeout still pending, so only the latest "extended" event's timeout
            // runs.
            handler.removeCallbacks(runnable);
          }
        }
        if (this.handler == null) {
          this.handler = new Handler(Looper.getMainLooper());
        }
        if (this.timeoutRunnable == null) {
          this.timeoutRunnable = new DispatchRunnable(this, 15);
        }
        // For example, "30000" runs the timeout task 30 seconds later on the main looper.
        this.handler.postDelayed(this.timeoutRunnable, parseLong);
        // Event 18 carries the action params and the parsed interactions to the listener.
        this.listener.onOblenoEvent(18, hashMap2, requestCallback);
      }
    } else {
      this.listener.onOblenoEvent(17, null, null);
    }
  }

  /**
   * Logs and does nothing for a null action or an empty or null tracking list. Otherwise tracking
   * runs on the high-priority pool, so it finishes after this call returns.
   */
  public final void trackEvents(String str, AdAction adAction, HashMap hashMap) {
    ArrayList arrayList;
    if (adAction == null || (arrayList = adAction.trackingEvents) == null || arrayList.size() == 0) {
      Logger2.log(LogLevel.ERRORS, "IxteNex", "Invalid trackingEvents!");
    } else {
      app.obleno.sdk.OblenoSdk.highPriorityPool.execute(new TrackingRunnable(this, adAction, str, hashMap, 4));
    }
  }

  public final void showNotification(Map map) {
    // Skipped for a null map or while the app is in the foreground. Every notification from this controller
    // uses the same notificationId.
    if (map != null && !ActivityCallbacks.foreground) {
      StringBuilder sb = LogUtils.newBuilder("showingNotification: ");
      sb.append((String) map.get("title"));
      Logger2.log(LogLevel.INFORMATIONAL, "IxteNex", sb.toString());
      String str = (String) map.get("text");
      String str2 = (String) map.get("title");
      String str3 = (String) map.get("bigIconURL");
      // touches AdUtils so that its static setup runs
      int unusedState = AdUtils.ZERO;
      // Title, text and big icon URL go to the presenter on the AsyncTask pool; a missing key is
      // passed as null.
      AsyncTask.THREAD_POOL_EXECUTOR.execute(new NotificationPresenter(this.context, str3, str2, str, this.notificationId));
    }
  }

  @Override
  public final void onPayload(AdSession adSession, String str, DetectedAction detectedAction) {
    // Only tracks and logs; the session keeps running and no action is dispatched.
    trackEvents(str, detectedAction, null);
    StringBuilder sb = LogUtils.newBuilder("onDetectorEvent: ");
    sb.append(adSession.getClass().getSimpleName());
    sb.append(" with Event : ");
    sb.append(str);
    Logger2.log(LogLevel.INFORMATIONAL, "IxteNex", sb.toString());
  }

  @Override
  public final void onProgress(AdSession adSession, int i) {
    StringBuilder sb = LogUtils.newBuilder("onAdEvent: ");
    sb.append(adSession.getClass().getSimpleName());
    sb.append(" with AdEventType:");
    sb.append(i);
    Logger2.log(LogLevel.INFORMATIONAL, "IxteNex", sb.toString());
    // Forwards the code unchanged to listener, which must be set.
    this.listener.onOblenoEvent(i, null, null);
  }

  /**
   * Finishes every tracked session whose class exactly matches the new one, unless the new session
   * is an InAppDialogAd. Removal from the list is left to onFinished. The copy-on-write iteration
   * works on a snapshot, so removals during finish do not disturb the loop.
   */
  public final void stopSimilarDetectors(AdSession adSession) {
    for (AdSession adSession2 : (CopyOnWriteArrayList<AdSession>) this.detectors) {
      if (adSession2.getClass() == adSession.getClass() && !(adSession instanceof InAppDialogAd)) {
        adSession2.finish();
      }
    }
  }

  public final Activity getActivity() {
    // May return null; addRequestExtras checks for that.
    return activityHolder.activity;
  }
}
