/*
 * Opens a companion's click-through URL in a view activity when the companion image is clicked,
 * starting it from the handler's stored context.
 */
package com.brightcove.ssai.ui;

import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.View;

import com.brightcove.iabparser.vast.Companion;

/**
 * Called when the companion ad image is clicked.
 */
public final class CompanionClickListener implements View.OnClickListener {

    public final String tag;
    public final CompanionAdHandler companionHandler;
    public final Companion companion;

    public CompanionClickListener(CompanionAdHandler companionAdHandler, Companion companion) {
        this.companionHandler = companionAdHandler;
        this.tag = CompanionClickListener.class.getSimpleName();
        this.companion = companion;
    }

    @Override
    public final void onClick(View view) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(companion.getCompanionClickThrough()));
            // NEW_TASK allows startActivity from a context that may not be an activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            companionHandler.context.startActivity(intent);
        } catch (Exception e) {
            String identifier = companion.getId() != null ? companion.getId() : "<none>";
            String urlInfo = companion.getCompanionClickThrough() != null ?
                    companion.getCompanionClickThrough() : "<none>";

            String errorMsg = "Could not start the browser on URL: " + urlInfo
                    + ", for <CompanionClickThrough> with identifier '" + identifier + "'.";
            Log.e(tag, errorMsg, e);
        }
    }
}
