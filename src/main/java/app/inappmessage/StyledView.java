/*
 * A CompanionView subtype that only forwards the three-argument constructor; InAppDialog uses it
 * as its container.
 */
package app.inappmessage;

import android.content.Context;
import android.util.AttributeSet;

import app.companion.view.CompanionView;

public final class StyledView extends CompanionView {

    public StyledView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
