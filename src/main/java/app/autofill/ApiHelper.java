/*
 * Static one-line bridges to platform calls: casting an object to an AutofillCallback, writing a
 * Configuration's colorMode field, and creating a Bitmap with an explicit config, alpha flag and
 * color space.
 */
package app.autofill;

import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.ColorSpace;
import android.view.autofill.AutofillManager.AutofillCallback;

public abstract class ApiHelper {

    public static AutofillCallback asAutofillCallback(Object o) {
        // The cast throws ClassCastException when o is of another type; a null o passes through as
        // null.
        return (AutofillCallback) o;
    }

    public static void setColorMode(Configuration configuration, int colorModeValue) {
        configuration.colorMode = colorModeValue;
    }

    public static Bitmap createBitmap(
            int width,
            int height,
            Bitmap.Config config,
            boolean hasAlpha,
            ColorSpace colorSpace) {
        return Bitmap.createBitmap(null, width, height, config, hasAlpha, colorSpace);
    }
}
