/*
 * Builds an in-app message dialog whose action buttons come from a JSON array and report clicks
 * and dismissal to an AdListener. Actions with a skip offset start disabled with a seconds
 * countdown in their label and are kept in buttonInfos, and a runnable is posted on the handler a
 * second later; the dismiss action's offset also blocks dismiss(). show() does nothing,
 * markDisplayed shows the dialog, and dismissal fades the content out before Dialog.dismiss closes
 * it.
 */
package app.inappmessage;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import ads.interactive.IxteNexController;
import ads.notification.AdUtils;
import app.adsdk.AdListener;
import app.tasks.DispatchRunnable;

public final class InAppDialog extends Dialog {

    public StyledView container;

    public FrameLayout rootLayout;
    /**
     * Set by fadeOut so that a second call during the fade returns at once.
     */
    public boolean dismissing;

    /**
     * Skip offset of the dismiss action; dismiss() is ignored while this divided by 1000 is above
     * zero, so 1500 blocks it and 999 does not.
     */
    public long skipOffsetMillis;
    public Handler handler;

    public TextView messageView;
    public TextView titleView;

    /**
     * Unknown words give CENTER, and "left"/"right" become START/END; a null string throws, as any
     * switch on a null String does.
     */
    public static int parseGravity(String gravityString) {
        switch (gravityString) {
            case "top":
                return Gravity.TOP;
            case "bottom":
                return Gravity.BOTTOM;
            case "center":
                return Gravity.CENTER;
            case "left":
                return Gravity.START;
            case "right":
                return Gravity.END;
            default:
                return Gravity.CENTER;
        }
    }

    public AdListener tracker;

    public InAppDialog(Context ctx) {
        super(ctx);
    }


    public final View createDivider(int dividerType, Map layoutParams) {
        View divider = new View(getContext());
        LinearLayout.LayoutParams dividerParams;
        if (dividerType == LinearLayout.HORIZONTAL) {
            dividerParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1);
        } else {
            dividerParams = new LinearLayout.LayoutParams(1, LinearLayout.LayoutParams.MATCH_PARENT);
        }
        divider.setLayoutParams(dividerParams);

        try {
            // Any failure here, such as a missing key, malformed JSON, a wrong value type or an
            // unparsable color, falls back to white at 30% alpha.
            JSONObject layoutObject = new JSONObject((String) layoutParams.get("layout"));

            int bgColor = Color.parseColor(layoutObject.getString("borderColor"));
            divider.setBackgroundDrawable(new ColorDrawable(bgColor));
        } catch (Exception e) {
            divider.setBackgroundColor(Color.WHITE);
            divider.setAlpha(0.3f);
        }
        return divider;
    }

    @Override
    public final void show() {
        // Intentionally empty: the dialog is not shown through this call.
    }

    /** Shows the dialog once its content has loaded; show() itself does nothing. */
    public static void markDisplayed(InAppDialog dialog) {
        dialog.showLoaded();
    }

    private void showLoaded() {
        // Calls Dialog.show directly, bypassing the empty override.
        super.show();
    }

    /**
     * Synchronized with the dismissing flag so the fade starts at most once; AnimationCallback
     * closes the dialog when it ends.
     */
    public final synchronized void fadeOut() {
        if (dismissing) return;
        dismissing = true;

        Animation fadeOut = AnimationUtils.loadAnimation(getContext(), android.R.anim.fade_out);
        fadeOut.setAnimationListener(new AnimationCallback(this, false));
        ((ViewGroup) getWindow().getDecorView()).getChildAt(0).startAnimation(fadeOut);
    }

    @Override
    public final void dismiss() {
        // Integer division: 4500 ms gives 4 and the call is ignored; 0 to 999 ms gives 0, so
        // dismissal is reported and the fade starts.
        if (skipOffsetMillis / 1000 <= 0) {
            tracker.onPayload(null, "dismissed", null);
            fadeOut();
        }
    }

    public int baseTextSize;
    /**
     * Maps each countdown Button to its ButtonInfo; it must be non-null before addButtons meets an
     * action with a positive skip offset.
     */
    public HashMap buttonInfos;

    /**
     * Replaces actions with a single Dismiss action and builds its button. Its actionType has no
     * params object, so addButtons finds no skip offset: the button is enabled at once and
     * skipOffsetMillis keeps its value.
     */
    public final void addDismissAction(Map layoutParams, LinearLayout buttonLayout) throws JSONException {
        IxteNexController controller = (IxteNexController) app.obleno.sdk.OblenoSdk.getEventDispatcher();
        Object adConfig = controller.adConfig;

        try {
            JSONArray actionsArray = new JSONArray();

            JSONObject actionJson = new JSONObject();
            actionJson.put("text", "Dismiss");

            JSONObject actionType = new ActionTypeObject();
            // The action kind is stored under the empty-string key, which addButtons reads back to
            // recognise the dismiss action.
            actionType.put("", "in-app-notification-dismiss");

            actionJson.put("actionType", actionType);

            actionsArray.put(actionJson);

            this.actions = actionsArray;
        } catch (Exception cause) {
            // The default action is optional; failures keep the previous actions.
        }

        addButtons(layoutParams, buttonLayout, actions);
    }

    public JSONArray actions;

    public final void addButtons(Map layoutParams, LinearLayout buttonLayout, JSONArray actions) throws JSONException {
        IxteNexController controller = (IxteNexController) app.obleno.sdk.OblenoSdk.getEventDispatcher();

        if (app.obleno.sdk.OblenoSdk.isInitialized(true)) {
            app.obleno.sdk.OblenoSdk impl = app.obleno.sdk.OblenoSdk.instance;
        }

        for (int i = 0; i < actions.length(); i++) {
            String idx = i + "";

            JSONObject action = actions.getJSONObject(i);

            Button actionButton = new Button(getContext());
            String buttonText = action.getString("text");
            // optString gives an empty string when color is absent; parseColor rejects it, so such
            // buttons fall back to white.
            String actionColor = action.optString("color");
            actionButton.setText(buttonText);
            if (baseTextSize > 0) {
                // Integer division: a baseTextSize of 1240 gives 20, while any value from 1 to 61
                // gives 0.
                actionButton.setTextSize(baseTextSize / 62);
            } else {
                actionButton.setTextSize(13f);
            }
            actionButton.setPadding(AdUtils.dpToPx(2, getContext()), AdUtils.dpToPx(2, getContext()),
                    AdUtils.dpToPx(2, getContext()), AdUtils.dpToPx(2, getContext()));

            try {
                int textColor = Color.parseColor(actionColor);
                actionButton.setTextColor(textColor);
            } catch (Exception e) {
                actionButton.setTextColor(Color.WHITE);
            }
            actionButton.setAllCaps(false);

            long skipOffset = 0;
            try {
                // A missing link anywhere in this chain throws and skips the countdown setup, so
                // the button stays enabled.
                skipOffset = action.getJSONObject("actionType").getJSONObject("params").getLong("skipOffsetInMillis");
                // Only the dismiss action's offset gates dismiss(); the kind is compared ignoring
                // case.
                if (action.getJSONObject("actionType").getString("").equalsIgnoreCase("in-app-notification-dismiss")) {
                    this.skipOffsetMillis = skipOffset;
                }
                if (skipOffset > 0) {
                    ButtonInfo buttonInfo = new ButtonInfo();
                    buttonInfo.skipOffset = skipOffset;
                    buttonInfo.color = actionColor;
                    buttonInfo.text = buttonText;

                    this.buttonInfos.put(actionButton, buttonInfo);
                    actionButton.setEnabled(false);
                    actionButton.setTextColor(Color.GRAY);
                    // Shows whole seconds: a "Skip" action with 2500 ms reads "Skip (2)".
                    actionButton.setText(buttonText + " (" + (skipOffset / 1000) + ")");
                }
            } catch (Exception e) {
                // Actions without a skip offset are enabled right away.
            }
            actionButton.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

            // Zero width with weight 1 splits the row equally among the buttons, while dividers
            // take 1px each.
            LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1f);
            actionButton.setLayoutParams(buttonParams);
            // Mode 0 makes the listener pass this index string to tracker.onWarning on each click.
            actionButton.setOnClickListener(new DispatchClickListener(0, this, idx));
            buttonLayout.addView(actionButton);

            // Dividers go only between buttons, so n actions give n-1 dividers.
            if (i < actions.length() - 1) {
                View divider = createDivider(LinearLayout.VERTICAL, layoutParams);
                buttonLayout.addView(divider);
            }
        }
        // buttonInfos is a field, so entries from an earlier call also trigger this; handler must
        // be set whenever a countdown exists.
        if (this.buttonInfos.size() > 0) {
            handler.postDelayed(new DispatchRunnable(this, 4), 1000); // 1 sec
        }
    }

    final class AnimationCallback implements Animation.AnimationListener {
        final InAppDialog dialog;

        public AnimationCallback(InAppDialog dialog, boolean ud) {
            this.dialog = dialog;
        }

        @Override
        public void onAnimationStart(Animation p1) {
        }

        @Override
        public void onAnimationRepeat(Animation p1) {
        }

        @Override
        public void onAnimationEnd(Animation p1) {
            dialog.container.destroy();

            // Bypasses the override, which would report dismissal again and then stop in fadeOut
            // because dismissing is already set.
            InAppDialog.super.dismiss();
        }
    }
}
