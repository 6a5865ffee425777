/*
 * Carries out one kind of interactive ad action, chosen by the integer kind given at construction,
 * and reads every input from the params map of the wrapped FinishedAction. Kinds 0 to 5 open a
 * URL, prefill a calendar event, view a pass file, open a map location, validate a media file and
 * compose an email; any other kind checks a skip offset and reports a skip. Most branches build an
 * Intent, test or try it, record the outcome with setStatus and then call finish, while missing
 * required params lead to a log line and reject instead. Kind 2 can hand off to
 * ImageDownloadAction, which shares this action's controller.
 */
package ads.permission;

import action.InteractiveAction;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.CalendarContract;

import app.logging.LogLevel;
import app.logging.Logger2;
import ads.interactive.IxteNexController;
import app.ixtenex.FinishedAction;
import app.logging.LogUtils;

import java.net.URL;
import java.util.Date;
import java.util.HashMap;

public final class AdActionHandler extends InteractiveAction {
    /**
     * Selects the branch in execute: values 0 to 5 each have their own case, and every other value
     * falls to the default skip branch.
     */
    public final int kind;

    public AdActionHandler(FinishedAction finishedAction, int i) {
        super(finishedAction);
        this.kind = i;
    }

    @Override
    public final void execute(Context context) {
        switch (this.kind) {
            case 0:
                FinishedAction finishedAction = (FinishedAction) this.action;
                // Without a url the action is rejected; with one it always finishes, whether the
                // launch worked or threw.
                if (finishedAction.params.containsKey("url")) {
                    String str = (String) finishedAction.params.get("url");
                    // No resolveActivity check is made here, so a missing browser or a URL without
                    // a scheme shows up as an exception from startActivity, which becomes status
                    // error.
                    try {
                        Intent intent = new Intent("android.intent.action.VIEW");
                        intent.setData(Uri.parse(str));
                        intent.addFlags(268435456);
                        context.startActivity(intent);
                        setStatus("started");
                    } catch (Exception unused) {
                        Logger2.log(LogLevel.ERRORS, "IxteNex", "Browser app missing or scheme missing from url");
                        setStatus("error");
                    }
                    finish();
                    return;
                }
                Logger2.log(LogLevel.ERRORS, "IxteNex", "url missing");
                reject();
                return;
            case 1:
                HashMap hashMap = ((FinishedAction) this.action).params;
                // All three of title, beginTime and endTime must be present; each optional key
                // below is only added when its key exists.
                if (hashMap.containsKey("title") && hashMap.containsKey("beginTime") && hashMap.containsKey("endTime")) {
                    Intent data = new Intent("android.intent.action.INSERT").addFlags(268435456).setData(CalendarContract.Events.CONTENT_URI);
                    // beginTime and endTime arrive as strings and are parsed to long, so "3600000"
                    // becomes 3600000L.
                    Intent putExtra = data.putExtra("beginTime", Long.parseLong((String) hashMap.get("beginTime"))).putExtra("endTime", Long.parseLong((String) hashMap.get("endTime"))).putExtra("title", (String) hashMap.get("title"));
                    if (hashMap.containsKey("description")) {
                        putExtra.putExtra("description", (String) hashMap.get("description"));
                    }
                    if (hashMap.containsKey("allDay")) {
                        // Boolean.valueOf gives true only for "true" in any letter case; any other
                        // text, such as "yes", gives false.
                        putExtra.putExtra("allDay", Boolean.valueOf((String) hashMap.get("allDay")));
                    }
                    if (hashMap.containsKey("eventLocation")) {
                        putExtra.putExtra("eventLocation", (String) hashMap.get("eventLocation"));
                    }
                    if (hashMap.containsKey("availability")) {
                        String str2 = (String) hashMap.get("availability");
                        // available -> 1, tentative -> 2, anything else -> 0
                        putExtra.putExtra("availability", str2.equals("available") ? 1 : str2.equals("tentative") ? 2 : 0);
                    }
                    if (hashMap.containsKey("mail")) {
                        putExtra.putExtra("android.intent.extra.EMAIL", (String) hashMap.get("mail"));
                    }
                    String builder = null;
                    if (hashMap.containsKey("rFreq")) {
                        StringBuilder m = LogUtils.newBuilder("FREQ=");
                        m.append((String) hashMap.get("rFreq"));
                        builder = m.toString();
                    }
                    // rCount is appended after whatever the rFreq step produced, as ";COUNT="
                    // followed by its value.
                    if (hashMap.containsKey("rCount")) {
                        StringBuilder m2 = new StringBuilder(String.valueOf(builder)).append(";COUNT=");
                        m2.append((String) hashMap.get("rCount"));
                        builder = m2.toString();
                    }
                    // The rrule extra is only set when rFreq or rCount was present.
                    if (builder != null) {
                        putExtra.putExtra("rrule", builder);
                    }
                    // A null from resolveActivity means no installed app accepts the insert, so
                    // the status becomes error instead of calling startActivity.
                    if (putExtra.resolveActivity(context.getPackageManager()) != null) {
                        context.startActivity(putExtra);
                        setStatus("presented");
                    } else {
                        setStatus("error");
                        Logger2.log(LogLevel.ERRORS, "IxteNex", "Did not find any applications that handle calendar events");
                    }
                    finish();
                    return;
                }
                Logger2.log(LogLevel.ERRORS, "IxteNex", " Required parameters missing from Ad");
                reject();
                return;
            case 2:
                FinishedAction finishedAction2 = (FinishedAction) this.action;
                // Both the MIME type and the pass file URL are needed to build the typed VIEW
                // intent.
                if (finishedAction2.params.containsKey("passMimeType") && finishedAction2.params.containsKey("passFileURL")) {
                    String str3 = (String) finishedAction2.params.get("passMimeType");
                    Uri parse = Uri.parse((String) finishedAction2.params.get("passFileURL"));
                    Intent intent2 = new Intent();
                    intent2.setFlags(268435456);
                    intent2.setAction("android.intent.action.VIEW").addCategory("android.intent.category.BROWSABLE").setDataAndType(parse, str3);
                    if (intent2.resolveActivity(context.getPackageManager()) != null) {
                        context.startActivity(intent2);
                        setStatus("presented");
                    } else if (finishedAction2.params.get("fallbackImageURL") != null) {
                        setStatus("fallback");
                        Logger2.log(LogLevel.ERRORS, "IxteNex", "No passfile applications found");
                        ImageDownloadAction imageDownloadAction = new ImageDownloadAction(finishedAction2);
                        imageDownloadAction.controller = (IxteNexController) this.controller;
                        imageDownloadAction.execute(context);
                    } else {
                        setStatus("error");
                        Logger2.log(LogLevel.ERRORS, "IxteNex", "No passfile applications found & no image fallback set");
                    }
                    // finish is reached on all three outcomes, including right after the fallback
                    // download was started.
                    finish();
                    return;
                }
                Logger2.log(LogLevel.ERRORS, "IxteNex", "passMimeType or passFileURL missing");
                reject();
                return;
            case 3:
                FinishedAction finishedAction3 = (FinishedAction) this.action;
                // A query alone is enough; otherwise both the latitude and the longitude keys must
                // exist.
                if (finishedAction3.params.containsKey("query") || (finishedAction3.params.containsKey("latitude") && finishedAction3.params.containsKey("longitude"))) {
                    String str4 = null;
                    // query wins when both forms are given, and a query without the geo: prefix is
                    // wrapped, so "cafe" becomes "geo:0,0?q=cafe".
                    if (finishedAction3.params.containsKey("query")) {
                        String str5 = (String) finishedAction3.params.get("query");
                        if (!((String) finishedAction3.params.get("query")).startsWith("geo:")) {
                            str5 = "geo:0,0?q=".concat(str5);
                        }
                        str4 = str5;
                    } else {
                        String str6 = (String) finishedAction3.params.get("latitude");
                        String str7 = (String) finishedAction3.params.get("longitude");
                        // The keys may exist with null or empty values; then str4 stays null, no
                        // intent is started and the status is error before finish.
                        if (str6 == null || str6.isEmpty() || str7 == null || str7.isEmpty()) {
                            Logger2.log(LogLevel.ERRORS, "IxteNex", "latitude or longitude are null or empty");
                            setStatus("error");
                        } else {
                            // With latitude "48.1", longitude "11.5" and label "Hall" the URI
                            // becomes "geo:0,0?q=48.1,11.5(Hall)"; only the label is URI-encoded.
                            String sb2 = "geo:0,0?q=" + str6 + "," + str7;
                            String str8 = (String) finishedAction3.params.get("label");
                            if (str8 != null && !str8.isEmpty()) {
                                StringBuilder m3 = new StringBuilder(sb2).append("(");
                                m3.append(Uri.encode(str8));
                                m3.append(")");
                                sb2 = m3.toString();
                            }
                            str4 = sb2;
                        }
                    }
                    if (str4 != null && !str4.isEmpty()) {
                        String str9 = (String) finishedAction3.params.get("navigationApp");
                        // navigationApp is matched case-insensitively to a package name; an
                        // unknown or absent value leaves the package null, so any map app may
                        // answer the intent.
                        String str10 = str9 != null ? str9.equalsIgnoreCase("here") ? "com.here.app.maps" : str9.equalsIgnoreCase("waze") ? "com.waze" : str9.equalsIgnoreCase("osm") ? "net.osmand" : str9.equalsIgnoreCase("gmaps") ? "com.google.android.apps.maps" : str9.equalsIgnoreCase("sygic") ? "com.sygic.aura" : str9.equalsIgnoreCase("igo") ? "com.nng.igo.primong.igoworld" : null : null;
                        Intent intent3 = new Intent("android.intent.action.VIEW", Uri.parse(str4));
                        intent3.setPackage(str10);
                        intent3.addFlags(268435456);
                        if (intent3.resolveActivity(context.getPackageManager()) != null) {
                            context.startActivity(intent3);
                            setStatus("started");
                        } else {
                            // When the chosen app is missing, a non-empty fallbackUri replaces the
                            // data and clears the package; without it the unchanged intent is
                            // checked again.
                            Logger2.log(LogLevel.ERRORS, "IxteNex", "Requested navigation app missing. Fallback to default navigation app");
                            String str11 = (String) finishedAction3.params.get("fallbackUri");
                            if (str11 != null && !str11.isEmpty()) {
                                setStatus("fallback");
                                intent3.setPackage(null);
                                intent3.setData(Uri.parse(str11));
                            }
                            if (intent3.resolveActivity(context.getPackageManager()) != null) {
                                context.startActivity(intent3);
                            } else {
                                Logger2.log(LogLevel.ERRORS, "IxteNex", "Error starting navigation intent");
                                setStatus("error");
                            }
                        }
                    }
                    // finish runs on every path of this case, including when no URI could be
                    // built.
                    finish();
                    return;
                }
                Logger2.log(LogLevel.ERRORS, "IxteNex", "latitude,longitude and/or query missing");
                reject();
                return;
            case 4:
                FinishedAction finishedAction4 = (FinishedAction) this.action;
                // Only validates the media file URL and duration; a valid pair sets status
                // extended and returns without calling finish.
                String str12 = (String) finishedAction4.params.get("mediaFileDuration");
                String str13 = (String) finishedAction4.params.get("mediaFile");
                URL url = null;
                try {
                    // A malformed or null mediaFile leaves url null, which the check below turns
                    // into a rejection.
                    url = new URL(str13);
                } catch (Exception unused2) {
                }
                // Zero is accepted and negatives are rejected, so "0" passes and "-1" rejects.
                if (url == null || str12 == null || Long.parseLong(str12) < 0) {
                    Logger2.log(LogLevel.ERRORS, "IxteNex", "mediaFile missing from Ad and/or mediaFileDuration invalid");
                    reject();
                    return;
                } else {
                    setStatus("extended");
                    return;
                }
            case 5:
                FinishedAction finishedAction5 = (FinishedAction) this.action;
                try {
                    // email is the only required key; subject and content are optional extras.
                    if (!finishedAction5.params.containsKey("email")) {
                        Logger2.log(LogLevel.ERRORS, "IxteNex", "email missing");
                        reject();
                        return;
                    }
                    Intent intent4 = new Intent("android.intent.action.SENDTO");
                    intent4.addFlags(268435456);
                    // The bare mailto: data limits resolution to email apps, while the address
                    // travels in the EXTRA_EMAIL array.
                    intent4.setData(Uri.parse("mailto:"));
                    intent4.putExtra("android.intent.extra.EMAIL", new String[]{(String) finishedAction5.params.get("email")});
                    if (finishedAction5.params.containsKey("subject")) {
                        intent4.putExtra("android.intent.extra.SUBJECT", (String) finishedAction5.params.get("subject"));
                    }
                    if (finishedAction5.params.containsKey("content")) {
                        intent4.putExtra("android.intent.extra.TEXT", (String) finishedAction5.params.get("content"));
                    }
                    if (intent4.resolveActivity(context.getPackageManager()) != null) {
                        context.startActivity(intent4);
                        setStatus("presented");
                    } else {
                        setStatus("error");
                        Logger2.log(LogLevel.ERRORS, "IxteNex", "Did not find any applications that handle mailto:");
                    }
                } catch (Exception unused3) {
                    setStatus("error");
                }
                finish();
                return;
            default:
                // Checks only that skipOffsetInMillis parses, as a date string when it contains a
                // colon and as a long otherwise; the parsed value is discarded and a failure is
                // only logged.
                HashMap hashMap2 = ((FinishedAction) this.action).params;
                if (hashMap2 != null) {
                    String str14 = (String) hashMap2.get("skipOffsetInMillis");
                    if (str14 != null) {
                        str14.isEmpty();
                    }
                    try {
                        if (str14.contains("%")) {
                            app.obleno.sdk.OblenoSdk.getEventDispatcher();
                            // percentage offsets end up in the invalid-value path below
                            throw new NullPointerException();
                        }
                        if (str14.contains(":")) {
                            Date.parse(str14);
                        } else {
                            Long.parseLong(str14);
                        }
                    } catch (Exception unused4) {
                        Logger2.log(LogLevel.ERRORS, "IxteNex", "Invalid skipOffsetInMillis:" + str14 + " Default value will be used");
                    }
                }
                // Status skip and finish follow whatever the offset check found.
                app.obleno.sdk.OblenoSdk.getEventDispatcher();
                app.obleno.sdk.OblenoSdk.isInitialized(true);
                setStatus("skip");
                finish();
                return;
        }
    }
}
