/*
 * Updates a shared list of device maps when a Bluetooth profile proxy connects. For each device
 * the profile reports as connected, every map whose "address" is contained in that device's
 * address gets connected=true and a profile name. The proxy is closed on every callback. When the
 * callback's profile id equals the last id in the profiles list, the latch is counted down. A
 * thread waiting on it can then read the maps, so the caller must fill the profiles list before
 * any callback arrives and must not leave it empty.
 */
package app.sensor;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothProfile;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;

public final class BluetoothProfileListener implements BluetoothProfile.ServiceListener {
    public final List<Map<String, Object>> devices;
    public final BluetoothAdapter adapter;
    public final List<Integer> profiles;
    public final CountDownLatch latch;

    public BluetoothProfileListener( ArrayList<Map<String, Object>> list, BluetoothAdapter bluetoothAdapter, ArrayList<Integer> arrayList, CountDownLatch countDownLatch) {
        this.devices = list;
        this.adapter = bluetoothAdapter;
        this.profiles = arrayList;
        this.latch = countDownLatch;
    }

    @Override
    public final void onServiceConnected( int i, BluetoothProfile bluetoothProfile) {
        String str;
        List<BluetoothDevice> connectedDevices = bluetoothProfile.getConnectedDevices();
        if (connectedDevices.size() != 0) {
            Iterator<BluetoothDevice> it = connectedDevices.iterator();
            while (it.hasNext()) {
                BluetoothDevice next = it.next();
                for (Map<String, Object> map : this.devices) {
                    // Matching uses contains, not equals, so a stored address that is part of the
                    // device address also matches. A map with no "address" entry yields null, and
                    // contains(null) throws NullPointerException.
                    if (next.getAddress().contains((String) map.get("address"))) {
                        map.put("connected", true);
                        // Ids follow the BluetoothProfile constants. For example, i = 2 stores
                        // "A2DP", while an id not listed here, such as 4, is stored as the text
                        // "4".
                        switch (i) {
                            case 1:
                                str = "HEADSET";
                                break;
                            case 2:
                                str = "A2DP";
                                break;
                            case 3:
                                str = "HEALTH";
                                break;
                            case 7:
                                str = "GATT";
                                break;
                            case 8:
                                str = "GATT_SERVER";
                                break;
                            case 10:
                                str = "SAP";
                                break;
                            default:
                                str = String.valueOf(i);
                                break;
                        }
                        // A device reported by several profiles keeps the name from the last
                        // callback, because each put overwrites the one before.
                        map.put("profile", str);
                    }
                }
            }
        }
        // Runs even when no device is connected, so the proxy is released on every callback.
        this.adapter.closeProfileProxy(i, bluetoothProfile);
        List<Integer> list = this.profiles;
        // The last requested profile releases the waiting thread.
        if (i == ((Integer) list.get(list.size() - 1)).intValue()) {
            this.latch.countDown();
        }
    }

    @Override
    public final void onServiceDisconnected( int i) {
    }
}
