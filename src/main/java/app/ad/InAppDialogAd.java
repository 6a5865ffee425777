/*
 * Turns the JSON strings in the ad response's method params ("title", "media", "text", "buttons",
 * "layout") into a full-screen in-app dialog ad. The constructor parses the button action types
 * into the shared actions list and registers a lifecycle listener. doStart then builds the whole
 * view tree on the current activity and keeps only a weak reference to the finished dialog.
 * release uses that reference to fade the dialog out and unregisters the listener, so it only has
 * a visible effect after doStart has built a dialog.
 */
package app.ad;

import app.inappmessage.DialogHolder;
import app.inappmessage.InAppDialog;
import app.inappmessage.LayoutChangeListener;
import app.inappmessage.RoundedFrameLayout;
import app.inappmessage.StyledView;

import obleno.sdk.ActivityCallbacks;

import app.ixtenex.AdInteraction;
import app.ixtenex.FinishedAction;

import callback.CallbackTask;

import app.adsdk.AdSession;



import app.action2.ActionType;

import ads.interactive.IxteNexController;
import ads.interactive.ActionRunnable;

import ads.notification.AdUtils;
import ads.notification.UrlFetchTask;

import concurrent.exec.ExecutorAdapter;

import app.ads3.AdRequestManager;

import app.adupdate.AdUpdateRunnable;

import types.MediaTypeUtils;

import app.logging.Logger2;
import app.logging.LogLevel;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.TypedValue;
import android.view.Display;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.lang.ref.WeakReference;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public final class InAppDialogAd extends AdSession {
    /**
     * Filled by the constructor from "buttons", or by doStart from the dialog's own actions when
     * the constructor left it empty.
     */
    public final ArrayList actions = new ArrayList();

    /**
     * Handed to the dialog as its tracker in doStart.
     */
    public final CallbackTask callback;
    public final ActionRunnable lifecycleListener;
    /**
     * Weak, so this session does not keep the dialog alive; release tolerates a null or cleared
     * reference.
     */
    public WeakReference dialogRef;

    public InAppDialogAd(Context context, AdInteraction adInteraction) {
        super(context, adInteraction);

        this.callback = new CallbackTask(this, 28);
        this.lifecycleListener = new ActionRunnable(this, 1);

        try {
            // Any parse failure in this block is swallowed and leaves actions with whatever was
            // added before the failing entry.
            HashMap hashMap = this.adResponse.method.params;
            JSONArray jSONArray = hashMap != null ? new JSONArray((String) hashMap.get("buttons")) : null;
            if (jSONArray != null && jSONArray.length() > 0) {
                for (int i = 0; i < jSONArray.length(); i++) {
                    FinishedAction finishedAction = new FinishedAction(jSONArray.getJSONObject(i).getJSONObject("actionType"));
                    // A button of type SKIP_AD zeroes the inherited extendableTimeMs.
                    if (finishedAction.status == ActionType.SKIP_AD) {
                        this.extendableTimeMs = 0;
                    }
                    this.actions.add(finishedAction);
                }
            }
        } catch (Throwable unused) {
        }
        // Removed again from resumeCallbacks in release.
        ActivityCallbacks.instance.addCallback(this.lifecycleListener);
    }

    @Override // app.adsdk.AdSession
    public final void doStart() {
        // Without a current activity no dialog is built, dialogRef stays null, and only an error
        // is logged.
        Activity activity = ((IxteNexController) app.obleno.sdk.OblenoSdk.getEventDispatcher()).activityHolder.activity;
        if (activity != null) {
            AdInteraction adInteraction = this.adResponse;
            CallbackTask callbackTask = this.callback;
            InAppDialog inAppDialog = new InAppDialog(activity);
            inAppDialog.baseTextSize = 0;
            inAppDialog.handler = new Handler(Looper.getMainLooper());
            inAppDialog.buttonInfos = new HashMap();
            inAppDialog.tracker = callbackTask;
            int dpToPx = AdUtils.dpToPx(40, inAppDialog.getContext());
            Display defaultDisplay = activity.getWindowManager().getDefaultDisplay();
            Point point = new Point();
            defaultDisplay.getSize(point);
            // The dialog side is the smaller screen dimension minus the 40 dp margin: for example
            // a 1080x1920 screen where dpToPx(40) gives 120 yields 960.
            int min = Math.min(point.x, point.y) - dpToPx;
            inAppDialog.baseTextSize = min;
            // The pixel size is divided by the rounded density to compare it in dp terms: 960 at
            // density 3 is 320, under 400, so 960 stays; larger screens are capped at dpToPx(400).
            if (min / Math.round(inAppDialog.getContext().getResources().getDisplayMetrics().density) > 400) {
                inAppDialog.baseTextSize = AdUtils.dpToPx(400, inAppDialog.getContext());
            }
            Context context = inAppDialog.getContext();
            FrameLayout frameLayout = new FrameLayout(context);
            frameLayout.setLayoutParams(new FrameLayout.LayoutParams(-1, -1));
            inAppDialog.rootLayout = frameLayout;
            HashMap hashMap = adInteraction.method.params;
            Context context2 = inAppDialog.getContext();
            TextView textView = new TextView(context2);
            // jSONObject stays null when "title" is missing or malformed, so the color, alignment
            // and size lookups below also throw and take their fallbacks.
            JSONObject jSONObject = null;
            try {
                jSONObject = new JSONObject((String) hashMap.get("title"));
                textView.setText(jSONObject.getString("text"));
            } catch (Exception unused) {
                // A title without usable "text" is hidden (GONE), which later changes the media
                // margin and the button bar weight.
                textView.setVisibility(8);
            }
            try {
                textView.setTextColor(Color.parseColor(jSONObject.getString("color")));
            } catch (Exception unused2) {
                textView.setTextColor(Color.rgb(255, 255, 255));
            }
            textView.setPadding(AdUtils.dpToPx(4, inAppDialog.getContext()), AdUtils.dpToPx(4, inAppDialog.getContext()), AdUtils.dpToPx(4, inAppDialog.getContext()), AdUtils.dpToPx(2, inAppDialog.getContext()));
            try {
                textView.setGravity(InAppDialog.parseGravity(jSONObject.getString("alignment")));
            } catch (Exception unused3) {
                textView.setGravity(81);
            }
            float titleSize = 0.0f;
            try {
                titleSize = Float.valueOf(jSONObject.getString("size")).floatValue();
            } catch (Exception unused4) {
            }
            // An explicit positive size wins; otherwise baseTextSize/42 with integer division (960
            // gives 22), and 18 only if baseTextSize is not positive.
            if (titleSize > 0.0f) {
                textView.setTextSize(titleSize);
            } else {
                int i = inAppDialog.baseTextSize;
                if (i > 0) {
                    textView.setTextSize(i / 42);
                } else {
                    textView.setTextSize(18.0f);
                }
            }
            // Vertical weights in the column: title 0.15, media 0.7, message 0.2, buttons 0.15 or
            // 0.12.
            textView.setLayoutParams(new LinearLayout.LayoutParams(-1, 0, 0.15f));
            inAppDialog.titleView = textView;
            Context context3 = inAppDialog.getContext();
            FrameLayout frameLayout2 = new FrameLayout(context3);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-1, 0, 0.7f);
            layoutParams.gravity = 17;
            // Without a title the media area gets a larger vertical margin
            int verticalMargin = textView.getVisibility() == 8 ? 20 : 10;
            int dpToPx2 = AdUtils.dpToPx(verticalMargin, inAppDialog.getContext());
            layoutParams.setMargins(AdUtils.dpToPx(10, inAppDialog.getContext()), dpToPx2, AdUtils.dpToPx(10, inAppDialog.getContext()), dpToPx2);
            frameLayout2.setLayoutParams(layoutParams);
            Context context4 = inAppDialog.getContext();
            StyledView styledView = new StyledView(context4, null, 0);
            styledView.logTag = StyledView.class.getSimpleName();
            styledView.wrapHtml = true;
            styledView.fitToWidth = true;
            styledView.displayMode = 1;
            inAppDialog.container = styledView;
            JSONObject jSONObject2 = null;
            String mediaUrl = null;
            try {
                jSONObject2 = new JSONObject((String) hashMap.get("media"));
                String string = jSONObject2.getString("type");
                // Classification is by substring, checked in order, so a type containing both
                // "image" and "html" counts as 1; anything unmatched is 0.
                int mediaType = string.contains("image") ? 1 : string.contains("html") ? 2 : string.contains("iframe") ? 3 : 0;
                mediaUrl = jSONObject2.getString("URL");
                // Only validates the string; a malformed URL throws and sends control to the
                // fallback below.
                new URL(mediaUrl);
                StyledView styledView2 = styledView;
                // url and content are cleared before loadUrl, and the rest of this block runs only
                // if loadUrl reports success.
                styledView2.url = null;
                styledView2.content = null;
                if (styledView2.loadUrl(mediaUrl, null)) {
                    // For this type the URL string itself is treated as markup and loaded as HTML
                    // instead of being fetched.
                    if (MediaTypeUtils.ordinal(mediaType) == 1) {
                        if (styledView2.wrapHtml && mediaUrl != null && mediaUrl.length() > 0) {
                            String trim = mediaUrl.trim();
                            // Fragments not starting with "<html>" are wrapped in a zero-padding
                            // centered body, for example "<img src=x>" becomes a complete document
                            // with an empty head.
                            if (!trim.startsWith("<html>")) {
                                trim = "<html><head></head><body style='padding:0;margin:0;text-align:center'>" + trim + "</body></html>";
                            }
                            mediaUrl = trim;
                        }
                        if (mediaUrl != null && mediaUrl.length() > 0) {
                            // Adds the viewport meta right after the first "<head>"; markup that
                            // starts with "<html>" but has no head tag is left without it.
                            mediaUrl = mediaUrl.replaceFirst("<head>", "<head><meta name=\"viewport\" content=\"width=device-width,initial-scale=1.0,user-scalable=no\"/>");
                        }
                        // If the first load is refused, it is retried once from a post to the main
                        // looper.
                        if (!styledView2.loadHtml(mediaUrl, null)) {
                            final String html = mediaUrl;
                            new Handler(Looper.getMainLooper()).post(() -> styledView2.loadHtml(html, null));
                        }
                    } else {
                        // Other types fetch the URL set by loadUrl on the high-priority pool, with
                        // the declared type string and the StyledView receiving the result.
                        String fetchUrl = styledView2.url;
                        ExecutorAdapter executorAdapter = app.obleno.sdk.OblenoSdk.highPriorityPool;
                        UrlFetchTask urlFetchTask = new UrlFetchTask();
                        urlFetchTask.contentType = string;
                        urlFetchTask.listener = styledView2;
                        urlFetchTask.executeOnExecutor(executorAdapter, fetchUrl);
                    }
                    // Posted after either loading path.
                    new Handler(Looper.getMainLooper()).post(new AdUpdateRunnable(styledView2, 2));
                }
            } catch (Exception unused5) {
                // Any failure in the media setup (missing "media", bad URL, load error) ends here,
                // and the container is registered with the scheduler instead.
                View view2 = inAppDialog.container;
                if (!view2.isInEditMode() && app.obleno.sdk.OblenoSdk.isInitialized(true)) {
                    AdRequestManager adRequestManager = app.obleno.sdk.OblenoSdk.instance.scheduler;
                    // Cleared references are pruned first so the identity scan below only compares
                    // live views.
                    adRequestManager.removeClearedListeners();
                    boolean found = true;
                    int i3 = 0;
                    while (true) {
                        // Linear scan by reference equality; the container is added only when no
                        // existing weak reference points to it, so repeated failures do not
                        // duplicate it.
                        if (i3 < adRequestManager.listeners.size()) {
                            if (((WeakReference) adRequestManager.listeners.get(i3)).get() == view2) {
                                break;
                            }
                            i3++;
                        } else {
                            found = false;
                            break;
                        }
                    }
                    if (!found) {
                        adRequestManager.listeners.add(new WeakReference(view2));
                        app.obleno.sdk.OblenoSdk.instance.playbackTracker.getClass();
                    }
                }
            }
            FrameLayout.LayoutParams layoutParams2 = null;
            try {
                // Expects "WxH" in dp, for example "300x250" gives dpToPx(300) by dpToPx(250); a
                // null media object, a missing separator or a non-number falls back to match
                // parent.
                String[] split = jSONObject2.getString("size").split("x");
                layoutParams2 = new FrameLayout.LayoutParams(AdUtils.dpToPx(Integer.parseInt(split[0].trim()), inAppDialog.getContext()), AdUtils.dpToPx(Integer.parseInt(split[1].trim()), inAppDialog.getContext()));
            } catch (Exception unused6) {
                layoutParams2 = new FrameLayout.LayoutParams(-1, -1);
            }
            layoutParams2.gravity = 17;
            inAppDialog.container.setLayoutParams(layoutParams2);
            // The companion listener wraps the dialog so the container can report back to it.
            inAppDialog.container.setCompanionListener(new DialogHolder(inAppDialog));
            frameLayout2.addView(inAppDialog.container);
            Context context5 = inAppDialog.getContext();
            LinearLayout linearLayout = new LinearLayout(context5);
            float buttonsWeight = inAppDialog.titleView.getVisibility() == 8 ? 0.12f : 0.15f;
            linearLayout.setLayoutParams(new LinearLayout.LayoutParams(-1, 0, buttonsWeight));
            try {
                // A non-empty array builds buttons; a null params map or an empty array gets the
                // dismiss action; a malformed "buttons" string throws and neither runs, leaving
                // the bar empty.
                JSONArray jSONArray = hashMap != null ? new JSONArray((String) hashMap.get("buttons")) : null;
                if (jSONArray != null && jSONArray.length() > 0) {
                    inAppDialog.addButtons(hashMap, linearLayout, jSONArray);
                } else {
                    inAppDialog.addDismissAction(hashMap, linearLayout);
                }
            } catch (Throwable unused7) {
            }
            // Created here but added to the column after the media and optional message.
            View createDivider = inAppDialog.createDivider(0, hashMap);
            TextView textView2 = null;
            // The message view is only attempted when params has a "text" key.
            if (hashMap != null && hashMap.containsKey("text")) {
                try {
                    Context context6 = inAppDialog.getContext();
                    TextView textView3 = new TextView(context6);
                    // textView2 is set before parsing, so if parsing fails part way the view
                    // configured up to that point is still added below.
                    textView2 = textView3;
                    JSONObject jSONObject3 = new JSONObject((String) hashMap.get("text"));
                    textView3.setText(jSONObject3.getString("content"));
                    textView3.setTextColor(Color.parseColor(jSONObject3.getString("color")));
                    textView3.setGravity(InAppDialog.parseGravity(jSONObject3.getString("alignment")));
                    LinearLayout.LayoutParams layoutParams3 = new LinearLayout.LayoutParams(-1, 0, 0.2f);
                    layoutParams3.setMargins(AdUtils.dpToPx(10, inAppDialog.getContext()), AdUtils.dpToPx(0, inAppDialog.getContext()), AdUtils.dpToPx(10, inAppDialog.getContext()), AdUtils.dpToPx(10, inAppDialog.getContext()));
                    textView3.setLayoutParams(layoutParams3);
                    float floatValue = Float.valueOf(jSONObject3.getString("size")).floatValue();
                    // Same rule as the title with a smaller divisor: a positive size wins,
                    // otherwise baseTextSize/77 (960 gives 12), and 8 when there is no base size.
                    if (floatValue > 0.0f) {
                        textView3.setTextSize(floatValue);
                    } else {
                        int i4 = inAppDialog.baseTextSize;
                        if (i4 > 0) {
                            textView3.setTextSize(i4 / 77);
                        } else {
                            textView3.setTextSize(8.0f);
                        }
                    }
                } catch (Exception unused8) {
                }
            }
            inAppDialog.messageView = textView2;
            Context context7 = inAppDialog.getContext();
            LinearLayout linearLayout2 = new LinearLayout(context7);
            linearLayout2.setLayoutParams(new FrameLayout.LayoutParams(-1, -1, 17));
            linearLayout2.setOrientation(1);
            linearLayout2.addView(inAppDialog.titleView);
            linearLayout2.addView(frameLayout2);
            if (textView2 != null) {
                linearLayout2.addView(textView2);
                // The layout listener is attached only when a message view exists.
                inAppDialog.rootLayout.addOnLayoutChangeListener(new LayoutChangeListener(inAppDialog));
            }
            // Column order from top: title, media frame, optional message, divider, button bar.
            linearLayout2.addView(createDivider);
            linearLayout2.addView(linearLayout);
            JSONObject jSONObject4 = null;
            // Corner radius defaults to 4 when "layout" or "roundCorners" is missing; jSONObject4
            // stays null on a bad "layout", so later layout lookups fall back too.
            float cornerRadius = 4.0f;
            try {
                jSONObject4 = new JSONObject((String) hashMap.get("layout"));
                cornerRadius = Float.parseFloat(jSONObject4.getString("roundCorners"));
            } catch (Exception unused9) {
            }
            Context context8 = inAppDialog.getContext();
            RoundedFrameLayout roundedFrameLayout = new RoundedFrameLayout(context8);
            // Unit 1 is dip, so the card's clip radius scales with density.
            roundedFrameLayout.cornerRadius = TypedValue.applyDimension(1, cornerRadius, context8.getResources().getDisplayMetrics());
            roundedFrameLayout.contentPaint = new Paint(1);
            Paint paint = new Paint(3);
            roundedFrameLayout.maskPaint = paint;
            // The CLEAR transfer mode lets the mask paint erase pixels rather than draw them.
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
            // Enables the view's own draw pass, which a ViewGroup skips by default.
            roundedFrameLayout.setWillNotDraw(false);
            int i5 = inAppDialog.baseTextSize;
            // The card is a square of baseTextSize pixels centered in the root, or 300 dp square
            // when no base size was computed.
            if (i5 > 0) {
                roundedFrameLayout.setLayoutParams(new FrameLayout.LayoutParams(i5, i5, 17));
            } else {
                roundedFrameLayout.setLayoutParams(new FrameLayout.LayoutParams(AdUtils.dpToPx(300, inAppDialog.getContext()), AdUtils.dpToPx(300, inAppDialog.getContext()), 17));
            }
            GradientDrawable gradientDrawable = new GradientDrawable();
            try {
                gradientDrawable.setColor(Color.parseColor(jSONObject4.getString("backgroundColor")));
            } catch (Exception unused10) {
                // A fixed fallback color is used when the layout or its "backgroundColor" is
                // missing or unparsable.
                gradientDrawable.setColor(Color.parseColor("#407d9c"));
            }
            try {
                // Border width is tripled as raw pixels (2 becomes 6); a missing width or color
                // leaves no stroke.
                gradientDrawable.setStroke(Integer.parseInt(jSONObject4.getString("borderWidth")) * 3, Color.parseColor(jSONObject4.getString("borderColor")));
            } catch (Exception unused11) {
            }
            // The drawable radius is also tripled in raw pixels, so the default 4 gives 12,
            // separate from the dip-based clip radius above.
            gradientDrawable.setCornerRadius(cornerRadius * 3.0f);
            roundedFrameLayout.setBackgroundDrawable(gradientDrawable);
            roundedFrameLayout.addView(linearLayout2);
            Context context9 = inAppDialog.getContext();
            FrameLayout frameLayout3 = new FrameLayout(context9);
            frameLayout3.setLayoutParams(new FrameLayout.LayoutParams(-1, -1));
            try {
                frameLayout3.setBackgroundDrawable(new ColorDrawable(Color.parseColor(new JSONObject((String) hashMap.get("layout")).getString("backdropColor"))));
            } catch (Exception unused12) {
                // The half alpha is applied only to this black fallback, not to a configured
                // backdrop color.
                frameLayout3.setBackgroundDrawable(new ColorDrawable(Color.rgb(0, 0, 0)));
                frameLayout3.setAlpha(0.5f);
            }
            // The backdrop is added first so the card draws above it.
            inAppDialog.rootLayout.addView(frameLayout3);
            inAppDialog.rootLayout.addView(roundedFrameLayout);
            // Must precede setContentView, which Android requires for window features.
            inAppDialog.requestWindowFeature(1);
            inAppDialog.setContentView(inAppDialog.rootLayout);
            inAppDialog.setCanceledOnTouchOutside(false);
            // A transparent, full-size window with the dim flag cleared lets the backdrop layer
            // alone shade the activity behind.
            inAppDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
            inAppDialog.getWindow().setLayout(-1, -1);
            inAppDialog.getWindow().clearFlags(2);
            this.dialogRef = new WeakReference(inAppDialog);
            try {
                // Runs only when the constructor found no actions, copying each action type from
                // the dialog's actions array; a failure stops the copy at that entry.
                if (this.actions.size() <= 0) {
                    JSONArray jSONArray2 = inAppDialog.actions;
                    for (int i6 = 0; i6 < jSONArray2.length(); i6++) {
                        this.actions.add(new FinishedAction(jSONArray2.getJSONObject(i6).getJSONObject("actionType")));
                    }
                }
            } catch (Throwable unused13) {
            }
        } else {
            Logger2.log(LogLevel.ERRORS, InAppDialogAd.class.getSimpleName(), "Could not get current Activity");
        }
    }

    @Override // app.adsdk.AdSession
    public final void release() {
        WeakReference weakReference = this.dialogRef;
        // The dialog may already have been collected or never built, in which case only the
        // listener is removed.
        InAppDialog inAppDialog = weakReference != null ? (InAppDialog) weakReference.get() : null;
        if (inAppDialog != null) {
            inAppDialog.fadeOut();
        }
        ActivityCallbacks.instance.resumeCallbacks.remove(this.lifecycleListener);
    }
}
