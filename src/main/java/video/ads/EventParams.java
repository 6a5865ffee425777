/*
 * HashMap of event parameters whose constructors fill it according to an integer type code, so
 * callers get a ready parameter map in one expression. The no-argument constructor leaves the map
 * empty so callers can fill it by hand.
 */
package video.ads;

import ads.permission.PermissionCheckCallback;

import java.util.Currency;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.TimeZone;

import org.json.JSONException;

public final class EventParams extends HashMap {
    public EventParams(String value, int type) {
        // Type 17 stores the value as stateowner. Type 10 stores it as locale, together with the
        // time zone, language, country and currency of the device defaults. Any other type stores
        // it as urlvariables.
        switch (type) {
            case 17:
                put("stateowner", value);
                return;
            case 10:
                // Offset in milliseconds, and zero when daylight time is not in effect at this
                // moment.
                int dstOffset = TimeZone.getDefault().inDaylightTime(new Date()) ? TimeZone.getDefault().getDSTSavings() : 0;
                put("dst", dstOffset); // ex/ 3600000
                // Short standard-time name of the default zone; the false flag means the daylight
                // name is never used.
                put("gmt", TimeZone.getDefault().getDisplayName(false, 0));
                put("lang", Locale.getDefault().getLanguage()); // ex/ en
                put("country", Locale.getDefault().getCountry()); // ex/ US
                put("locale", value);
                // Currency.getInstance throws IllegalArgumentException when the default locale has
                // no supported country, such as a language-only locale.
                put("currency", Currency.getInstance(Locale.getDefault()).getCurrencyCode()); // ex/ USD
                return;
            default:
                put("urlvariables", value);
                return;
        }
    }

    public EventParams(long startTime, int type) {
        switch (type) {
            case 3:
                // Every branch stores the milliseconds elapsed since startTime; a start 1500 ms
                // ago gives a duration of 1500.
                put("duration", System.currentTimeMillis() - startTime);
                return;
            case 2:
                put("duration", System.currentTimeMillis() - startTime);
                return;
            default:
                put("duration", System.currentTimeMillis() - startTime);
                return;
        }
    }

    public EventParams(PermissionCheckCallback permissionCheckCallback, int index, int type) throws JSONException {
        switch (type) {
            case 13:
                // getString(index) can throw JSONException, which the constructor passes on to its
                // caller.
                put("aw_0_awz.permission", permissionCheckCallback.adState.permissionList.getString(index));
                return;
            default:
                put("aw_0_awz.permission", permissionCheckCallback.adState.permissionList.getString(index));
        }
    }

    public EventParams() {
    }
}
