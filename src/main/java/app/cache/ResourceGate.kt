/*
 * Runs resolve() as an interruptible blocking call while holding one semaphore permit, which
 * limits how many callers resolve at once; the permit is released even when resolution throws.
 */
package app.cache

import display.MemoryCache
import kotlinx.coroutines.runInterruptible
import kotlinx.coroutines.sync.Semaphore

internal class ResourceGate(
  private val source: SnapshotBase,
  private val memoryCache: MemoryCache,
  private val semaphore: Semaphore,
  private val limiter: Limiter
) {

  suspend fun acquire(): DrawableResult {
    semaphore.acquire()
    try {
      return runInterruptible {
        resolve()
      }
    } finally {
      semaphore.release()
    }
  }
}
