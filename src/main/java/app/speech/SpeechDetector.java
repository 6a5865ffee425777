/*
 * Base for ad speech detectors that wait a configured delay, record for a bounded time, and match
 * recognised text against keyword lists taken from the ad interaction's parameters. create
 * validates the parameters and picks a subclass by detector mode. The constructor builds an
 * ordered map from keyword lists to actions, plus two DetectorTask instances. doStart schedules
 * the start task on the session handler, and subclasses start and stop recording. detectKeyword
 * records the first match, sets the resulting action and sends a detected event.
 */
package app.speech;

import android.content.Context;
import android.os.Handler;

import app.adsdk.AdSession;
import app.ixtenex.AdAction;
import app.ixtenex.AdInteraction;
import app.ixtenex.FinishedAction;
import app.sensor.BatteryAudioStatus;

import ads.notification.AdUtils;

import detection.DetectorMode;

import app.logging.LogUtils;

import detection.LexResponseInfo;

import sdk.settings.SdkSettings;

import app.logging.LogLevel;
import app.logging.Logger2;

import video.ads.EventParams;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public abstract class SpeechDetector extends AdSession {
    public String keyword;
    public final int maxTimeout;
    public final DetectorTask maxSpeechTimeoutTask;
    public final DetectorTask noSpeechTimeoutTask;

    /**
     * Milliseconds until recording starts; it begins as silenceStartPosition and grows with each
     * onTick.
     */
    public int timeoutRemaining;
    /**
     * Message key sent when the recogniser returns an empty transcript.
     */
    public final String noSpeechKey = "noSpeech";
    /**
     * Stays true once any call to detectKeyword has matched; nothing in this class resets it.
     */
    public boolean keywordDetected = false;
    /**
     * Maps a parsed keyword list to the action taken on a match; insertion order decides which
     * entry detectKeyword tries first.
     */
    public final LinkedHashMap keywords = new LinkedHashMap();

    public SpeechDetector(Context context, AdInteraction adInteraction, int silenceStartPosition, int silenceDuration) {
        super(context, adInteraction);
        this.timeoutRemaining = silenceStartPosition;
        this.maxTimeout = silenceDuration;
        HashMap hashMap = adInteraction.method.params;
        // A single triggerKeyword takes precedence, and multipleKeywords is read only when it is
        // absent.
        if (hashMap.containsKey("triggerKeyword")) {
            this.keywords.put(AdUtils.parseStringList((String) hashMap.get("triggerKeyword")), adInteraction.actionType);
        } else {
            try {
                // multipleKeywords must be a JSON array of objects, each with a triggerKeyword
                // string and an actionType object. A parse error ends the loop and is logged, and
                // any entries added before it stay in the map.
                JSONArray jSONArray = new JSONArray((String) hashMap.get("multipleKeywords"));
                for (int index = 0; index < jSONArray.length(); index++) {
                    JSONObject jSONObject = jSONArray.getJSONObject(index);
                    this.keywords.put(AdUtils.parseStringList(jSONObject.getString("triggerKeyword")), new FinishedAction(jSONObject.getJSONObject("actionType")));
                }
            } catch (Exception e) {
                LogLevel logLevel = LogLevel.ERRORS;
                StringBuilder builder = LogUtils.newBuilder("Could not parse ad parameters with reason:");
                LogUtils.appendException(e, builder, ": ");
                LogUtils.logException(e, builder, logLevel, "SpeechDetector");
            }
        }
        // Type 0 starts recording and type 1 stops it; doStart posts the first, and
        // LexSpeechDetector posts the second.
        this.noSpeechTimeoutTask = new DetectorTask(this, 0);
        this.maxSpeechTimeoutTask = new DetectorTask(this, 1);
    }

    public static SpeechDetector create(Context context, AdInteraction adInteraction, DetectorMode detectorMode) {
        boolean hasParams = false;
        if (adInteraction != null) {
            AdAction adAction = adInteraction.method;
            if (adAction != null) {
                HashMap hashMap = adAction.params;
                if (hashMap != null) {
                    // Ordinal 0 needs the common parameters plus language, and ordinal 1 needs
                    // only the common ones. Any other mode leaves hasParams false and returns
                    // null.
                    int ordinal = detectorMode.ordinal();
                    if (ordinal != 0) {
                        if (ordinal == 1) {
                            hasParams = hasRequiredParams(hashMap);
                        }
                    } else if (hasRequiredParams(hashMap) && hashMap.containsKey("language")) {
                        hasParams = true;
                    }
                    if (!hasParams) {
                        Logger2.log(LogLevel.ERRORS, "SpeechDetector", "Missing one of the mandatory params");
                        return null;
                    }
                    int silenceStartPosition;
                    int silenceDuration;
                    try {
                        // Both values must be decimal integer strings; a missing or malformed
                        // value is caught and makes the method return null.
                        silenceStartPosition = Integer.parseInt((String) hashMap.get("silenceStartPosition"));
                        silenceDuration = Integer.parseInt((String) hashMap.get("silenceDuration"));
                    } catch (Exception unused) {
                        Logger2.log(LogLevel.ERRORS, "SpeechDetector", "interactive ad parameters incorrectly formatted");
                        return null;
                    }
                    int modeOrdinal = detectorMode.ordinal();
                    // Ordinal 1 builds a LexSpeechDetector from the stored detection settings;
                    // ordinal 0 falls through to SpeechRecognizerAd.
                    if (modeOrdinal != 0) {
                        if (modeOrdinal != 1) {
                            return null;
                        }
                        try {
                            LexResponseInfo lexResponseInfo = (LexResponseInfo) SdkSettings.getInstance().findDetectionInfo(3).detector;
                            return new LexSpeechDetector(context, adInteraction, lexResponseInfo.botName, lexResponseInfo.botAlias, lexResponseInfo.identityPoolId, lexResponseInfo.region, silenceStartPosition, silenceDuration);
                        } catch (NoClassDefFoundError e) {
                            LogLevel logLevel = LogLevel.DEVELOPER_ERRORS;
                            StringBuilder builder = LogUtils.newBuilder("Could not create LEX detector. Missing implementation 'com.amazonaws:aws-android-sdk-lex:x.x.x' from gradle. Exception: ");
                            builder.append(e.getClass().getSimpleName());
                            builder.append(": ");
                            builder.append(e.getMessage());
                            Logger2.log(logLevel, "SpeechDetector", builder.toString());
                            return null;
                        }
                    }
                    return new SpeechRecognizerAd(context, adInteraction, silenceStartPosition, silenceDuration);
                }
            }
        }
        Logger2.log(LogLevel.ERRORS, "SpeechDetector", "Missing InteractiveInfo or params");
        return null;
    }

    public static boolean hasRequiredParams(HashMap hashMap) {
        boolean hasSilenceParams;
        boolean hasKeywordParams;
        // Returns true only when both silence keys are present and at least one of the two keyword
        // keys is; the values are not checked here.
        if (hashMap.containsKey("silenceStartPosition") && hashMap.containsKey("silenceDuration")) {
            hasSilenceParams = true;
        } else {
            hasSilenceParams = false;
        }
        if (hasSilenceParams) {
            if (hashMap.containsKey("triggerKeyword") || hashMap.containsKey("multipleKeywords")) {
                hasKeywordParams = true;
            } else {
                hasKeywordParams = false;
            }
            if (hasKeywordParams) {
                return true;
            }
        }
        return false;
    }

    public abstract void startRecording();

    public abstract void stopRecording();

    @Override // app.adsdk.AdSession
    public final void doStart() {
        DetectorTask detectorTask = this.noSpeechTimeoutTask;
        if (detectorTask != null) {
            // Example: silenceStartPosition 5000 with initialInactivityMs 1000 schedules recording
            // to start 4000 ms after doStart.
            this.handler.postDelayed(detectorTask, this.timeoutRemaining - this.initialInactivityMs);
        }
    }

    public final boolean detectKeyword(ArrayList arrayList) {
        boolean matched;
        boolean found;
        // Entries are tried in insertion order, and the loop stops at the first entry whose list
        // matches any transcript.
        Iterator it = this.keywords.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry entry = (Map.Entry) it.next();
            BatteryAudioStatus batteryAudioStatus = new BatteryAudioStatus(entry, arrayList);
            List list = (List) entry.getKey();
            Iterator it2 = arrayList.iterator();
            while (true) {
                if (!it2.hasNext()) {
                    matched = false;
                    break;
                }
                String transcript = (String) it2.next();
                Iterator it3 = list.iterator();
                while (true) {
                    if (!it3.hasNext()) {
                        found = false;
                        break;
                    }
                    String keywordPart = (String) it3.next();
                    Locale locale = Locale.ROOT;
                    // The match is a case-insensitive substring test under Locale.ROOT, so it does
                    // not depend on the device locale. Example: parts ["shop", "buy"] match the
                    // transcript "Shop now", and the whole transcript, not the part, is stored as
                    // keyword.
                    if (transcript.toLowerCase(locale).contains(keywordPart.toLowerCase(locale))) {
                        found = true;
                        break;
                    }
                }
                if (found) {
                    this.keyword = transcript;
                    this.keywordDetected = true;
                    matched = true;
                    break;
                }
            }
            if (matched) {
                Logger2.logEvent(LogLevel.INFORMATIONAL, "SpeechDetector", "Keyword detected", 6, null, batteryAudioStatus);
                // The matching entry's action becomes adDetails, and the matched transcript is
                // sent with the detected event.
                this.adDetails = (FinishedAction) entry.getValue();
                EventParams eventParams = new EventParams();
                eventParams.put("aw_0_awz.triggerKeyword", this.keyword);
                notifyEvent("detected", eventParams);
                break;
            }
            // Logged once for each entry that matched no transcript.
            Logger2.logEvent(LogLevel.INFORMATIONAL, "SpeechDetector", "Keyword not detected", 6, null, batteryAudioStatus);
        }
        // Returns the field, so a match from an earlier call also makes this return true.
        return this.keywordDetected;
    }

    @Override // app.adsdk.AdSession
    public final void onTick(long elapsed) {
        // Each tick pushes the pending start delay later by the elapsed amount; doStart reads the
        // updated value.
        this.timeoutRemaining = (int) (this.timeoutRemaining + elapsed);
    }

    public final void cancelTimeouts() {
        // Removes both tasks from the handler, so neither a scheduled start nor a scheduled stop
        // runs afterwards.
        Handler handler = this.handler;
        DetectorTask detectorTask = this.noSpeechTimeoutTask;
        if (detectorTask != null) {
            handler.removeCallbacks(detectorTask);
        }
        DetectorTask detectorTask2 = this.maxSpeechTimeoutTask;
        if (detectorTask2 != null) {
            handler.removeCallbacks(detectorTask2);
        }
    }
}
