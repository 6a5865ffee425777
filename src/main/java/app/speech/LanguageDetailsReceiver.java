/*
 * Receives the result of an ordered language-details broadcast and logs the recognizer's preferred
 * language and its supported languages. A value present in the result extras overwrites the stored
 * one. A missing key keeps whatever an earlier broadcast left, which is null at first.
 */
package app.speech;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import app.logging.LogLevel;
import app.logging.Logger2;
import app.logging.LogUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class LanguageDetailsReceiver extends BroadcastReceiver {
    public ArrayList supportedLanguages;
    public String languagePreference;

    public LanguageDetailsReceiver() {
    }

    @Override // android.content.BroadcastReceiver
    public final void onReceive(Context context, Intent intent) {
        // Passing true makes getResultExtras create an empty Bundle when none was set, so the
        // containsKey checks never run on null.
        Bundle resultExtras = getResultExtras(true);
        if (resultExtras.containsKey("android.speech.extra.LANGUAGE_PREFERENCE")) {
            this.languagePreference = resultExtras.getString("android.speech.extra.LANGUAGE_PREFERENCE");
        }
        if (resultExtras.containsKey("android.speech.extra.SUPPORTED_LANGUAGES")) {
            this.supportedLanguages = resultExtras.getStringArrayList("android.speech.extra.SUPPORTED_LANGUAGES");
        }
        // Each language is followed by ", ", so [en-US, fr-FR] logs as "en-US, fr-FR, ". A null
        // list logs as an empty string.
        StringBuilder sb = new StringBuilder();
        List list = this.supportedLanguages;
        if (list != null) {
            Iterator<String> it = list.iterator();
            while (it.hasNext()) {
                sb.append(it.next());
                sb.append(", ");
            }
        }
        Logger2.log(LogLevel.INFORMATIONAL, "e",
                LogUtils.newBuilder("languagePreference= ").append(this.languagePreference).append(" supportedLanguages= ").append(sb.toString())
                .toString());
    }
}
