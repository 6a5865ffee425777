/*
 * Lazily creates one process-wide ImageRepository with double-checked locking. A volatile read
 * happens first without locking, then a second check under LOCK runs before
 * Util.createImageRepository. Later calls return the cached repository and ignore their context
 * argument.
 */
package image.loader;

import android.content.Context;

import util.Util;

/**
 * Singleton access to the shared instance.
 */
public final class SharedInstance {

    public static final SharedInstance LOCK = new SharedInstance();   // Dedicated lock instance for synchronization

    public static volatile ImageRepository instance = null;

    public static final ImageRepository getInstance(Context context) {
        ImageRepository local = instance;
        if (local == null) {
            synchronized (LOCK) {
                local = instance;
                if (local == null) {
                    context.getApplicationContext();
                    instance = local = Util.createImageRepository(context);
                }
            }
        }

        return local;
    }
}
