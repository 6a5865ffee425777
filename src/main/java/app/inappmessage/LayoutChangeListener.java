/*
 * Resizes the dialog's message text after every layout change so its width follows the container's
 * current width.
 */
package app.inappmessage;

import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import ads.notification.AdUtils;

public final class LayoutChangeListener implements View.OnLayoutChangeListener {

    public final InAppDialog dialog;

    public LayoutChangeListener(InAppDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        if (dialog.messageView != null) {
            // Height 0 with weight 0.2 lets the parent LinearLayout size the text by weight;
            // margins are 10dp left, right and bottom and none on top. Nothing happens until
            // messageView is set.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(dialog.container.getWidth(), 0);
            params.gravity = Gravity.CENTER;
            params.weight = 0.2f;
            params.setMargins(AdUtils.dpToPx(10, dialog.getContext()), AdUtils.dpToPx(0, dialog.getContext()),
                    AdUtils.dpToPx(10, dialog.getContext()), AdUtils.dpToPx(10, dialog.getContext()));
            dialog.messageView.setLayoutParams(params);
        }
    }
}
