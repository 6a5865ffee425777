// Stand-in for the Google Mobile Ads SDK (com.google.android.gms:play-services-ads-api), whose public API
// the registry does not serve (it serves play-services-ads itself, which holds only the SDK internals).
// Called members only; it never contacts an ad server, so no ad is ever served.
package com.google.android.gms.ads.nativead;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import com.google.android.gms.ads.MediaContent;

/** Shows a native ad's main media. */
public final class MediaView extends FrameLayout {
    private MediaContent mediaContent;

    public MediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MediaContent getMediaContent() {
        return mediaContent;
    }

    public void setMediaContent(MediaContent mediaContent) {
        this.mediaContent = mediaContent;
    }
}
