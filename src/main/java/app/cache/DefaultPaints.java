/*
 * One static Paint built with flag value 3; any change made to it is seen by every user.
 */
package app.cache;

import android.graphics.Paint;

public abstract class DefaultPaints {
    public static final Paint defaultPaint = new Paint(3);
}
