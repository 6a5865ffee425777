/*
 * Single-method contract for loading data, where fetch takes a coroutine continuation.
 */
package app.imagefetch;

import kotlin.coroutines.Continuation;

public interface Fetcher {
    Object fetch(Continuation continuation);
}
