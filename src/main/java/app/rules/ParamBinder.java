package app.rules;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's default preferences (the "<package>_preferences" file) and an editor of them, as the
 * video player keeps its settings there (the captions language under "caption_language").
 */
public final class ParamBinder {
    public final SharedPreferences preferences;
    public final SharedPreferences.Editor editor;

    public ParamBinder(Context context) {
        preferences = context.getSharedPreferences(context.getPackageName() + "_preferences", Context.MODE_PRIVATE);
        editor = preferences.edit();
    }
}
