package app.sensor;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.os.BatteryManager;

import java.util.ArrayList;
import java.util.Map;

/**
 * A map of device state for an upload or a log line: kind 1 the battery (level 0 to 1, charging,
 * status), kind 0 the audio output (music active, volume, wired or Bluetooth output); or a keyword
 * check (the keywords tried and the transcripts heard).
 */
public final class BatteryAudioStatus extends java.util.HashMap {
    public BatteryAudioStatus(Context context, int kind) {
        if (kind == 1) {
            Intent battery = context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
            int level = battery != null ? battery.getIntExtra(BatteryManager.EXTRA_LEVEL, -1) : -1;
            int scale = battery != null ? battery.getIntExtra(BatteryManager.EXTRA_SCALE, -1) : -1;
            int status = battery != null ? battery.getIntExtra(BatteryManager.EXTRA_STATUS, -1) : -1;
            put("level", level >= 0 && scale > 0 ? level / (double) scale : -1.0);
            put("charging", status == BatteryManager.BATTERY_STATUS_CHARGING || status == BatteryManager.BATTERY_STATUS_FULL);
            put("status", String.valueOf(status));
        } else {
            AudioManager audio = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
            put("musicActive", audio.isMusicActive());
            put("volume", audio.getStreamVolume(AudioManager.STREAM_MUSIC));
            put("maxVolume", audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC));
            put("wired", audio.isWiredHeadsetOn());
            put("bluetooth", audio.isBluetoothA2dpOn());
        }
    }

    public BatteryAudioStatus(Map.Entry keywords, ArrayList transcripts) {
        put("keywords", keywords.getKey());
        put("transcripts", transcripts);
    }
}
