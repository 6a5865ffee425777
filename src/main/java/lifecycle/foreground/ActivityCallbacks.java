package lifecycle.foreground;

import android.app.Application;

/**
 * Groups the platform activity lifecycle callbacks under one type for the listeners list.
 */
public interface ActivityCallbacks extends  Application.ActivityLifecycleCallbacks{
    // Extend all methods of ActivityLifecycleCallbacks but don't add new ones
}
