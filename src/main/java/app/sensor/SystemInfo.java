package app.sensor;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.net.wifi.WifiManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import app.obleno.sdk.OblenoSdk;

/**
 * Device facts Sonar and the interactive ads send: the permissions an ad may ask for (by their short
 * names), the parameters every upload carries, Bluetooth, Wi-Fi and microphone state.
 */
public final class SystemInfo {
    /** Short names an ad uses for the permissions it may request. */
    public static final LruMap permissions = new LruMap();
    /** Values kept between collections. */
    public static final LruMap cache = new LruMap();

    static {
        permissions.put("camera", Manifest.permission.CAMERA);
        permissions.put("microphone", Manifest.permission.RECORD_AUDIO);
        permissions.put("location", Manifest.permission.ACCESS_FINE_LOCATION);
        permissions.put("calendar", Manifest.permission.WRITE_CALENDAR);
        permissions.put("contacts", Manifest.permission.READ_CONTACTS);
        permissions.put("phone", Manifest.permission.CALL_PHONE);
        permissions.put("storage", Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    private SystemInfo() {
    }

    /** "name:1" for each granted permission and "name:0" for the others, joined by ",". */
    public static String getPermissionsStatus(Context context) {
        StringBuilder builder = new StringBuilder();
        Iterator it = permissions.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry entry = (Map.Entry) it.next();
            boolean granted = context.checkCallingOrSelfPermission((String) entry.getValue()) == PackageManager.PERMISSION_GRANTED;
            builder.append(entry.getKey()).append(':').append(granted ? '1' : '0');
            if (it.hasNext()) {
                builder.append(',');
            }
        }
        return builder.toString();
    }

    /** The SDK version, listener id and time every Sonar upload carries. */
    public static Map baseParams() {
        HashMap params = new HashMap();
        params.put("sdkVersion", OblenoSdk.getSdkVersion());
        String listenerId = OblenoSdk.isInitialized(false) ? OblenoSdk.getListenerId() : null;
        params.put("listenerId", listenerId != null ? listenerId : "");
        params.put("timestamp", System.currentTimeMillis());
        return params;
    }

    public static Map getBluetoothInfo(Context context) {
        HashMap info = new HashMap();
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter == null) {
            info.put("state", "unavailable");
            return info;
        }
        try {
            info.put("state", adapter.isEnabled() ? "on" : "off");
            ArrayList devices = new ArrayList();
            for (BluetoothDevice device : adapter.getBondedDevices()) {
                HashMap entry = new HashMap();
                entry.put("name", device.getName());
                entry.put("address", device.getAddress());
                entry.put("connected", false);
                devices.add(entry);
            }
            info.put("devices", devices);
        } catch (SecurityException e) {
            info.put("state", "noPermission");
        }
        return info;
    }

    public static Map getWifiInfo(Context context) {
        HashMap info = new HashMap();
        WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        boolean connected = false;
        try {
            connected = wifi != null && wifi.isWifiEnabled() && wifi.getConnectionInfo() != null
                    && wifi.getConnectionInfo().getNetworkId() != -1;
            info.put("state", wifi != null && wifi.isWifiEnabled() ? "on" : "off");
        } catch (SecurityException e) {
            info.put("state", "noPermission");
        }
        info.put("connected", connected);
        return info;
    }

    public static Map getMicStatus(Context context) {
        HashMap info = new HashMap();
        AudioManager audio = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        info.put("muted", audio != null && audio.isMicrophoneMute());
        info.put("permission", context.checkCallingOrSelfPermission(Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED);
        return info;
    }
}
