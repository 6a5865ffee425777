package app.ads.nativeview

import android.os.Bundle
import android.os.ResultReceiver
import com.google.common.util.concurrent.ListenableFuture

// NativeAdPopulator is an R8-merged class. Beside binding a loaded native ad (its app role) it holds
// one media3-session role: the task that runs a controller's custom command on the session and sends
// the result to the caller's ResultReceiver (MediaSessionLegacyStub's custom-command task). media3 keeps
// that task, the stub and the session package-private, so the role can't be pointed at the library.
// These are the members that role calls, so the merged class compiles whole; nothing in the app makes
// a NativeAdPopulator for that role.

/** A task run for one controller ([request]). */
fun interface AdLoadCallback {
    fun loadAd(request: AdRequest)
}

/** The controller a task runs for. */
class AdRequest

/** The custom command to run. */
class AdConfig

/** The owner of the session that runs the command. */
interface AdLoaderHost {
    val loader: CommandLoader
}

/** Runs [config] for [request] with [extras]; the future completes with the result's extras. */
fun interface CommandLoader {
    fun load(request: AdRequest, config: AdConfig, extras: Bundle): ListenableFuture<Bundle?>
}

/** Once [result] completes, sends its extras to [receiver] with [code] (null extras if it failed). */
class ResultNotifier(
    private val code: Int,
    private val result: ListenableFuture<Bundle?>,
    private val receiver: ResultReceiver
) : Runnable {
    override fun run() {
        val extras = try {
            result.get()
        } catch (e: Exception) {
            null
        }
        receiver.send(code, extras)
    }
}
