/*
 * Parses an action description from a JSON object into string maps that subclasses share: params,
 * a list of trackingEvents maps, and notifications keyed by type. Each section is read in its own
 * try block. A missing or unreadable section is therefore logged at ERRORS level and leaves only
 * that field unset, while the other sections still parse. Subclasses supply getType, which names
 * the entry made from a single "notification" object. The constructor calls getType before any
 * subclass field has been assigned.
 */
package app.ixtenex;

import ads.notification.AdUtils;
import app.logging.LogLevel;
import app.logging.LogUtils;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

public abstract class AdAction {
    public final HashMap notifications;
    public ArrayList trackingEvents;
    public HashMap params;

    public AdAction(JSONObject jSONObject) {
        LogLevel logLevel = LogLevel.ERRORS;
        try {
            // This only checks that a "version" string exists. The value is thrown away, and a
            // missing version is only logged.
            jSONObject.getString("version");
        } catch (Exception e) {
            StringBuilder sb = new StringBuilder();
            LogUtils.appendException(e, sb, ": ");
            LogUtils.logException(e, sb, logLevel, "IxteNex");
        }
        try {
            // params stays null when "params" is absent or reading it throws. A failure partway
            // through discards the partly filled map.
            JSONObject jSONObject2 = jSONObject.getJSONObject("params");
            HashMap hashMap = new HashMap();
            Iterator<String> keys = jSONObject2.keys();
            while (keys.hasNext()) {
                String next = keys.next();
                hashMap.put(next, jSONObject2.getString(next));
            }
            this.params = hashMap;
        } catch (Exception e) {
            StringBuilder sb = new StringBuilder();
            LogUtils.appendException(e, sb, ": ");
            LogUtils.logException(e, sb, logLevel, "IxteNex");
        }
        try {
            // Each array element becomes its own key-to-string map. If any element fails, the
            // whole list is dropped and trackingEvents stays null.
            JSONArray jSONArray = jSONObject.getJSONArray("trackingEvents");
            ArrayList arrayList = new ArrayList();
            for (int i = 0; i < jSONArray.length(); i++) {
                JSONObject jSONObject3 = jSONArray.getJSONObject(i);
                HashMap hashMap2 = new HashMap();
                Iterator<String> keys2 = jSONObject3.keys();
                while (keys2.hasNext()) {
                    String next2 = keys2.next();
                    hashMap2.put(next2, jSONObject3.getString(next2));
                }
                arrayList.add(hashMap2);
            }
            this.trackingEvents = arrayList;
        } catch (Exception e2) {
            StringBuilder sb = new StringBuilder();
            LogUtils.appendException(e2, sb, ": ");
            LogUtils.logException(e2, sb, logLevel, "IxteNex");
        }
        // This map is always created, so notifications is never null, even when both notification
        // sections are missing or fail.
        this.notifications = new HashMap();
        try {
            if (jSONObject.has("notification")) {
                // A single "notification" object is stored under this action's own getType name,
                // for example "detected" for a DetectedAction.
                String type = getType();
                JSONObject jSONObject5 = jSONObject.getJSONObject("notification");
                // Touches AdUtils so that its static state is initialised.
                int zero = AdUtils.ZERO;
                HashMap hashMap3 = new HashMap();
                Iterator<String> keys4 = jSONObject5.keys();
                while (keys4.hasNext()) {
                    String next4 = keys4.next();
                    hashMap3.put(next4, jSONObject5.getString(next4));
                }
                this.notifications.put(type, hashMap3);
            }
        } catch (Exception e3) {
            StringBuilder sb = new StringBuilder();
            LogUtils.appendException(e3, sb, ": ");
            LogUtils.logException(e3, sb, logLevel, "IxteNex");
        }
        try {
            // This block runs after the single-object one. A key here that equals getType
            // therefore replaces that entry, and entries stored before a failing key are kept.
            if (jSONObject.has("notifications")) {
                JSONObject jSONObject4 = jSONObject.getJSONObject("notifications");
                Iterator<String> keys3 = jSONObject4.keys();
                while (keys3.hasNext()) {
                    String next3 = keys3.next();
                    // Keys ending in "-ios" are skipped entirely.
                    if (!next3.endsWith("-ios")) {
                        JSONObject jSONObject6 = jSONObject4.getJSONObject(next3);
                        // Touches AdUtils so that its static state is initialised.
                        int zero = AdUtils.ZERO;
                        HashMap hashMap4 = new HashMap();
                        Iterator<String> keys5 = jSONObject6.keys();
                        while (keys5.hasNext()) {
                            String next5 = keys5.next();
                            hashMap4.put(next5, jSONObject6.getString(next5));
                        }
                        // Removes the "-android" suffix, so "finished-android" is stored under
                        // "finished".
                        if (next3.endsWith("-android")) {
                            next3 = next3.replace("-android", "");
                        }
                        this.notifications.put(next3, hashMap4);
                    }
                }
            }
        } catch (Exception e4) {
            StringBuilder sb = new StringBuilder();
            LogUtils.appendException(e4, sb, ": ");
            LogUtils.logException(e4, sb, logLevel, "IxteNex");
        }
    }

    public abstract String getType();
}
