/*
 * A Runnable with two jobs, chosen by which constructor set kind. In the kind 0 job, when
 * prediction is enabled, it builds a map of device and environment facts from
 * Analytics.appContext: package, battery, radios, carrier, locale, brightness, build fields,
 * audio, sensors and storage. It sends that map through Analytics.request and copies the fields of
 * the JSON reply into the Analytics instance's audience parameters. The kind 1 job only clears
 * predictionEnabled. All of this, including the request and the storage queries, runs
 * synchronously on the thread that calls run.
 */
package sonar.data;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import androidx.media3.ui.AspectRatioFrameLayout;

import app.sensor.AudienceParams;
import app.sensor.BatteryAudioStatus;
import app.sensor.LruMap;
import app.sensor.SystemInfo;
import ads.notification.AdUtils;
import sdk.settings.SdkSettings;
import sensor.config.SensorType;
import app.logging.LogLevel;
import app.logging.Logger2;
import app.logging.LogUtils;
import video.ads.EventParams;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public final class DataCollectorTask implements Runnable
    {
    /**
     * Set to 0 for the collection job and 1 for the frame job; run sends any value other than 0 to
     * the frame branch.
     */
    public final int kind;
    /**
     * Holds an Analytics object for kind 0 and an AspectRatioFrameLayout for kind 1; run casts it
     * only in the kind 0 branch.
     */
    public final Object target;
    
    public boolean predictionEnabled;
    
    public DataCollectorTask(Analytics analytics, boolean predictionEnabled)
        {
        this.kind = 0;
        this.target = analytics;
        this.predictionEnabled = predictionEnabled;
        }

    /**
     * predictionEnabled keeps its default of false here.
     */
    public DataCollectorTask(AspectRatioFrameLayout frame)
        {
        this.kind = 1;
        this.target = frame;
        }

    @Override
    public final void run()
        {
        switch (this.kind)
            {
            case 0:
                {
                // The log is written before the flag check, so a run with prediction disabled
                // still produces this line.
                Logger2.log(LogLevel.INFORMATIONAL, "OblenoSonar", LogUtils.newBuilder("collectData() - start collecting data... isPredictionEnabled = ").append(this.predictionEnabled).toString());
                if (this.predictionEnabled)
                    {
                    Analytics analytics = (Analytics)this.target;
                    HashMap params = new HashMap();
                    // With no context, params stays empty, and the request below is still sent
                    // with that empty map.
                    Context context = Analytics.appContext;
                    if (context != null)
                        {
                        LruMap sharedCache = SystemInfo.cache;
                        Map baseSystemInfo = SystemInfo.baseParams();
                        // The keys added below go into this new HashMap filled from baseParams,
                        // not into the map baseParams returned.
                        HashMap systemInfo = new HashMap(baseSystemInfo);
                        systemInfo.put("bundleId", context.getPackageName());
                        int version;
                        try
                            {
                            // Flag 128 is PackageManager.GET_META_DATA; only versionCode is read
                            // from the result.
                            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 128);
                            version = packageInfo.versionCode;
                            }
                        catch (PackageManager.NameNotFoundException unused)
                            {
                            // -1 marks a package that could not be looked up.
                            version = -1;
                            }
                        systemInfo.put("bundleVersion", version);
                        BatteryAudioStatus battery = new BatteryAudioStatus(context, 1);
                        systemInfo.put("battery", battery);
                        Map bluetoothInfo = SystemInfo.getBluetoothInfo(context);
                        systemInfo.put("bluetooth", bluetoothInfo);
                        Map wifiInfo = SystemInfo.getWifiInfo(context);
                        systemInfo.put("wifi", wifiInfo);
                        // "phone" is the value of Context.TELEPHONY_SERVICE.
                        TelephonyManager tm = (TelephonyManager) context.getSystemService("phone");
                        String carrierName = tm.getNetworkOperatorName();
                        String carrierCountry = tm.getSimCountryIso();
                        Map carrierInfo = null;
                        // The carrier entry is added only when the operator name is non-empty; in
                        // that case a null SIM country becomes an empty string.
                        if (carrierName != null && !carrierName.isEmpty())
                            {
                            carrierInfo = new HashMap();
                            carrierInfo.put("name", carrierName);
                            carrierInfo.put("country", carrierCountry != null ? carrierCountry : "");
                            }
                        if (carrierInfo != null)
                            {
                            systemInfo.put("carrier", carrierInfo);
                            }
                        String locale;
                        // The configuration locale is preferred, and its toString gives a form
                        // such as "en_US". The fallback is the default locale's display name, a
                        // readable form such as "English (United States)".
                        if (context.getResources() != null && context.getResources().getConfiguration() != null && context.getResources().getConfiguration().locale != null)
                            locale = context.getResources().getConfiguration().locale.toString();
                        else
                            locale = Locale.getDefault().getDisplayName();
                        systemInfo.put("locale", new EventParams(locale, 10));
                        double brightness;
                        try
                            {
                            // Any failure, such as a missing setting, leaves brightness at 0.
                            brightness = (double) Settings.System.getInt(context.getContentResolver(), "screen_brightness");
                            }
                        catch (Exception ignored)
                            {
                            brightness = 0.0;
                            }
                        // The raw setting is divided by 255, so 255 gives 1.0 and 128 gives about
                        // 0.502.
                        systemInfo.put("brightness", brightness / (double)255);

                        // Each Build field is added only when it is non-null, so an absent key
                        // means the platform gave no value.
                        String device = Build.DEVICE;
                        if (device != null)
                        systemInfo.put("device", device);
                        String model = Build.MODEL;
                        if (model != null)
                        systemInfo.put("model", model);
                        String manufacturer = Build.MANUFACTURER;
                        if (manufacturer != null)
                        systemInfo.put("manufacturer", manufacturer);
                        String board = Build.BOARD;
                        if (board != null)
                            {
                        systemInfo.put("board", board);
                            }
                        String brand = Build.BRAND;
                        if (brand != null)
                        systemInfo.put("brand", brand);
                        String BBboard = Build.PRODUCT;
                        if (BBboard != null)
                        systemInfo.put("product", BBboard);
                        String osVersion = Build.VERSION.RELEASE;
                        if (osVersion != null)
                        systemInfo.put("osVersion", osVersion);

                        BatteryAudioStatus status = new BatteryAudioStatus(context, 0);
                        systemInfo.put("output", status);
                        Map audioInfo = SystemInfo.getMicStatus(context);
                        systemInfo.put("micStatus", audioInfo);
                        // << sensors
                        SensorManager sensorManager = (SensorManager) context.getSystemService("sensor");
                        // -1 is Sensor.TYPE_ALL, so every sensor on the device is listed.
                        List sensorArray = sensorManager.getSensorList(-1);
                        ArrayList<Map> maps = new ArrayList<>(sensorArray.size());
                        Iterator sensorIterator = sensorArray.iterator();
                        while(sensorIterator.hasNext()) {
                            Sensor sensor = (Sensor)sensorIterator.next();
                            HashMap list = new HashMap();

                            // If a getter throws, the entries already added stay and the partial
                            // map is still appended, so maps holds one entry per listed sensor.
                            try {
                                // This is a reference comparison: it is true only when this exact
                                // Sensor object is the manager's default for its type.
                                boolean isDefault = sensorManager.getDefaultSensor(sensor.getType()) == sensor;
                                Integer key = Integer.valueOf(sensor.getType());
                                // A type that has no entry in SensorType.byType gets no key field.
                                SensorType sensorType = (SensorType)SensorType.byType.get(key);
                                if (sensorType != null) {
                                    list.put("key", sensorType.key);
                                }

                                list.put("isDefault", isDefault);
                                list.put("name", sensor.getName());
                                list.put("type", Integer.valueOf(sensor.getType()));
                                list.put("vendor", sensor.getVendor());
                                list.put("version", Integer.valueOf(sensor.getVersion()));
                                list.put("power", (double)sensor.getPower());
                                list.put("resolution", (double)sensor.getResolution());
                                list.put("minDelay", Integer.valueOf(sensor.getMinDelay()));
                                list.put("maximumRange", (double)sensor.getMaximumRange());
                                list.put("fifoMaxEventCount", Integer.valueOf(sensor.getFifoMaxEventCount()));
                                list.put("fifoReservedEventCount", Integer.valueOf(sensor.getFifoReservedEventCount()));
                                list.put("maxDelay", Integer.valueOf(sensor.getMaxDelay()));
                                list.put("reportingMode", Integer.valueOf(sensor.getReportingMode()));
                            } catch (Exception ignored) {
                            }

                            maps.add(list);
                        }
                        
                        systemInfo.put("sensors",maps);

                        // Storage Details
                            HashMap storageInfo = new HashMap(SystemInfo.baseParams());
                            // Each byte total is block count times block size; for example,
                            // 1,000,000 blocks of 4096 bytes give 4,096,000,000.
                            File path = Environment.getDataDirectory();
                            StatFs stat = new StatFs(path.getPath());
                            long blockSize = stat.getBlockSizeLong();
                            long totalBlocks = stat.getBlockCountLong();
                            storageInfo.put("TotalInternalStorage", (totalBlocks * blockSize));

                            // The available figure uses getAvailableBlocksLong, which counts only
                            // the blocks open to applications, not all free blocks.
                            path = Environment.getDataDirectory();
                            stat = new StatFs(path.getPath());
                            blockSize = stat.getBlockSizeLong();
                            long availableBlocks = stat.getAvailableBlocksLong();
                            storageInfo.put("AvailableInternalStorage", (availableBlocks * blockSize));

                            // The external keys are added only when getSecondaryStorageBytes
                            // returns zero or more, and it is called again for each check.
                            if (AdUtils.getSecondaryStorageBytes(context)>=0){
                                storageInfo.put("TotalExternalStorage", AdUtils.getSecondaryStorageBytes(context));
                            }

                            if (AdUtils.getSecondaryStorageBytes(context)>=0){
                                // available stays -1 when no secondary directories come back;
                                // otherwise only the first directory is measured.
                                long available=-1;
                                String[] dirs = AdUtils.getSecondaryStorageDirs(context);
                                if (dirs==null){

                                }else{
                                stat = new StatFs(dirs[0]);
                                blockSize = stat.getBlockSizeLong();
                                availableBlocks = stat.getAvailableBlocksLong();
                                available=availableBlocks * blockSize;
                                }
                                storageInfo.put("AvailableExternalStorage", available);
                            }

                            systemInfo.put("storageInfo",storageInfo);

                        // All collected entries are merged into the outgoing map in one step after
                        // collection ends.
                        params.putAll(systemInfo);
                        }
                    // Request type 2 is sent with the collected params. The reply is read as a
                    // JSON string, and a null or empty reply leaves the audience parameters
                    // unchanged.
                    String isHome = Analytics.request(2, params);
                    // The fields below change state held by this Analytics instance, not a local
                    // copy.
                    AudienceParams audienceParams = (AudienceParams)analytics.audienceParams;
                    if (isHome != null && isHome.length() != 0)
                        {
                        try
                            {
                            // Single-value fields are copied only when their key is present, so
                            // keys missing from the reply leave earlier values in place.
                            JSONObject json = new JSONObject(isHome);
                            if (json.has("gender"))
                                audienceParams.gender = json.getString("gender");

                            if (json.has("age"))
                                audienceParams.age = json.getString("age");

                            if (json.has("location"))
                                audienceParams.location = json.getString("location");

                            if (json.has("mood"))
                                audienceParams.mood = json.getString("mood");

                            // The reply key is transitMean, while the field it fills is transit.
                            if (json.has("transitMean"))
                                audienceParams.transit = json.getString("transitMean");

                            JSONArray list;
                            int ind;
                            if (json.has("lifestyle"))
                                {
                                list = json.getJSONArray("lifestyle");

                                // Array items are joined with commas and no trailing comma, so
                                // ["a","b"] adds "a,b". The joined text is appended to whatever
                                // the field already holds rather than replacing it.
                                for (ind = 0; ind < list.length(); ++ind)
                                    {
                                    audienceParams.lifestyle += list.getString(ind) + (ind == list.length() - 1 ? "" : ",");
                                    }
                                }

                            if (json.has("brandAffinity"))
                                {
                                list = json.getJSONArray("brandAffinity");

                                for (ind = 0; ind < list.length(); ++ind)
                                    {
                                    audienceParams.brands += list.getString(ind) + (ind == list.length() - 1 ? "" : ",");
                                    }
                                }

                            if (json.has("musicTaste"))
                                {
                                list = json.getJSONArray("musicTaste");

                                for (ind = 0; ind < list.length(); ++ind)
                                    {
                                    audienceParams.musicTaste += list.getString(ind) + (ind == list.length() - 1 ? "" : ",");
                                    }
                                }

                            // The key is matched with the exact spelling preferedAudioMedium.
                            if (json.has("preferedAudioMedium"))
                                {
                                list = json.getJSONArray("preferedAudioMedium");

                                for (ind = 0; ind < list.length(); ++ind)
                                    {
                                    audienceParams.audioMedium += list.getString(ind) + (ind == list.length() - 1 ? "" : ",");
                                    }
                                }

                            if (json.has("interest"))
                                {
                                list = json.getJSONArray("interest");

                                for (ind = 0; ind < list.length(); ++ind)
                                    {
                                    audienceParams.interest += list.getString(ind) + (ind == list.length() - 1 ? "" : ",");
                                    }
                                }

                            if (json.has("retargeting"))
                                {
                                list = json.getJSONArray("retargeting");

                                for (ind = 0; ind < list.length(); ++ind)
                                    {
                                    audienceParams.retargeting += list.getString(ind) + (ind == list.length() - 1 ? "" : ",");
                                    }
                                }
                            }
                        catch (Throwable error)
                            {
                            // A parse failure partway through keeps the fields already set; the
                            // raw reply text is logged.
                            Logger2.log(LogLevel.ERRORS, "OblenoSonar", "Could not parse malformed JSON: \"" + isHome + "\"");
                            }
                        // attached is set after any non-empty reply, whether or not it parsed.
                        audienceParams.attached = true;
                        }

                    // This line is logged whether or not a reply arrived, and it prints the whole
                    // params map.
                    Logger2.log(LogLevel.INFORMATIONAL, "OblenoSonar", LogUtils.newBuilder("getSonarProfile() from url= ").append(SdkSettings.getInstance().getSonarBaseUrl()).append("/profile uploadParams = ").append(params).toString());
                    }
                // Returning here keeps the kind 0 job from falling through into the default
                // branch, which would clear predictionEnabled.
                return;
                }
            default:
                {
                // The frame job reads nothing from the frame; its only effect is clearing
                // predictionEnabled.
                this.predictionEnabled = false;
                // the static field is read, its value is not used
                int layoutConstant = AspectRatioFrameLayout.RESIZE_MODE_FIT;
                }
            }
        }
    }
