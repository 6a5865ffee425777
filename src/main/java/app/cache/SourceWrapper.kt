/*
 * Exposes a buffered source and its metadata as a snapshot; close() and source() synchronize on
 * the instance, and source() throws IllegalStateException once close() has run.
 */
package app.cache

import okio.BufferedSource
import coil.decode.ImageSource
import okhttp3.internal.closeQuietly

class SourceWrapper(
  private val source: BufferedSource?,
  private val metadata: ImageSource.Metadata
) : SnapshotBase() {

  override fun metadata() = metadata

  private var closed = false

  @Synchronized
  override fun close() {
    closed = true
    source?.closeQuietly()
  }

  @Synchronized
  override fun source(): BufferedSource {
    check(!closed) { "closed" }
    return source!!
  }
}
