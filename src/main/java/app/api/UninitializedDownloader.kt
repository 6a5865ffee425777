/*
 * Holds a function that throws IllegalStateException on every call and never returns.
 */
package app.api

val UninitializedDownloader: () -> Any = {
    throw IllegalStateException("DownloadFileWithRetro is not initialized. Call initDownloader() first.")
}
