/*
 * Observer callbacks for received items, the subscription's disposable, completion, or an error.
 */
package app.scheduling;

import app.disposal.DisposableResource;

public interface ThemeDefaults {
    void onItem(Object item);

    void onSubscribed(DisposableResource disposable);

    void onComplete();

    void onError(Throwable th);
}
