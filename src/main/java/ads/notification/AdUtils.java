/*
 * Static helpers for the ad code: rounding and formatting numbers, clamping, converting dp to
 * pixels, reading the app version, appending a query parameter to a URL, finding secondary
 * storage, and turning a JSON array into a list of strings. Each method stands alone and reads no
 * shared fields. Several methods catch their own failures and return a fallback such as null,
 * "NA", "" or -1 instead of throwing.
 */
package ads.notification;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.StatFs;

import java.io.File;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.URL;
import java.util.ArrayList;
import java.util.Locale;

import org.json.JSONArray;

import video.ads.EventParams;

import app.logging.LogLevel;

import app.logging.LogUtils;

public abstract class AdUtils {
    /**
     * Set to 0 in the static block below; UrlFetchTask reads it.
     */
    public static final int ZERO;

    static {
        ZERO = 0;
        EventParams eventParams = new EventParams();
        eventParams.put(4, 2);
        eventParams.put(3, 0);
        eventParams.put(2, -1);
        eventParams.put(1, -2);
    }

    /**
     * Rounds half up to the given number of decimals, and a negative count acts as 0. new
     * BigDecimal(double) keeps the exact binary value, so 2.675 with 2 places gives 2.67, because
     * the stored double is just under 2.675. NaN or infinity makes the BigDecimal constructor
     * throw.
     */
    public static double roundDouble(double value, int places) {
        int places2;
        if (places < 0) {
            places2 = 0;
        } else {
            places2 = places;
        }
        BigDecimal bigDecimal = new BigDecimal(value);
        return bigDecimal.setScale(places2, RoundingMode.HALF_UP).doubleValue();
    }

    /**
     * Limits value to the range min to max: clamp(15, 0, 10) gives 10 and clamp(-3, 0, 10) gives
     * 0. If min exceeds max, min wins.
     */
    public static int clamp(int value, int min, int max) {
        return Math.max(min, Math.min(max, value));
    }

    public static int dpToPx(int dp, Context context) {
        // Density is rounded before the multiply, so at density 2.625 it becomes 3, and 10 dp
        // gives 30 px rather than 26.
        return Math.round(context.getResources().getDisplayMetrics().density) * dp;
    }

    public static String getAppVersion(Context context) {
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            // Builds "versionName:versionCode", such as "1.2:12"; any failure to read the package
            // is logged and yields "NA".
            return packageInfo.versionName + ":" + packageInfo.versionCode;
        } catch (Exception e) {
            LogUtils.logException(e, LogUtils.newBuilder("Could not decorate url with appVers with reason:"), LogLevel.ERRORS, "OblenoSDK");
            return "NA";
        }
    }

    public static String appendQueryParam(String url, String qparam) {
        // A null or empty url is returned unchanged.
        if (url != null && url.length() > 0) {
            try {
                String query = new URL(url).getQuery();
                String separator = query != null && query.length() > 0 ? url.substring(url.length() - 1).equalsIgnoreCase("&") ? "" : "&" : url.substring(url.length() - 1).equalsIgnoreCase("?") ? "" : "?";
                return url + separator + qparam;
            } catch (Exception e) {
                // A string that URL cannot parse comes back as given, with no parameter added.
                return url;
            }
        }
        return url;
    }

    public static String formatDecimal(double value, int decimalPlaces) {
        String result = null;
        try {
            if (decimalPlaces < 0) {
                decimalPlaces = 0;
            }
            // Locale.US keeps the decimal point a dot whatever the device locale, so
            // formatDecimal(3.14159, 2) gives "3.14".
            result = String.format(Locale.US, "%." + decimalPlaces + "f", Double.valueOf(value));
        } catch (Exception e) {
        }
        // Any formatting failure yields "" rather than null.
        return result != null ? result : "";
    }

    /**
     * Returns the app-specific external dirs whose paths do not contain /storage/emulated/0/.
     * Returns null when there is at most one dir or anything throws.
     */
    public static String[] getSecondaryStorageDirs(Context context) {
        try {
            File[] dirs = context.getExternalFilesDirs(null);
            if (dirs.length <= 1) {
                return null;
            }
            // The array has room for every dir but one; slots that no path fills stay null.
            String[] paths = new String[dirs.length - 1];
            int index = 0;
            for (File dir : dirs) {
                String path = dir.getAbsolutePath();
                if (!path.contains("/storage/emulated/0/")) {
                    paths[index++] = path;
                }
            }
            return paths;
        } catch (Throwable t) {
            return null;
        }
    }

    public static long getSecondaryStorageBytes(Context context) {
        String[] dirs = getSecondaryStorageDirs(context);
        if (dirs == null) {
            return -1L;
        }
        StatFs stat = new StatFs(dirs[0]);
        long blockSize = stat.getBlockSizeLong();
        // Returns block count times block size of the first entry, which is its total capacity
        // rather than its free space, or -1 when there is no secondary dir.
        long availableBlocks = stat.getBlockCountLong();
        return availableBlocks * blockSize;
    }

    /**
     * Converts each JSON element with toString, so [1,"a"] becomes ["1", "a"]. [] gives an empty
     * list, and invalid JSON is logged and yields null.
     */
    public static ArrayList parseStringList(String input) {
        try {
            JSONArray jsonArray = new JSONArray(input);
            ArrayList list = new ArrayList();
            for (int i = 0; i < jsonArray.length(); i++) {
                list.add(jsonArray.get(i).toString());
            }
            return list;
        } catch (Exception e) {
            LogUtils.logException(e, LogUtils.newBuilder("populateArrayListFromJsonArray failed with exception: "), LogLevel.ERRORS, "IxteNex");
            return null;
        }
    }
}
