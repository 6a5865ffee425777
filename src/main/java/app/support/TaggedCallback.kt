/*
 * Serves many callback interfaces from one class by capturing owner, first and second and casting
 * them to whatever each callback needs. kind matters only in processEvent, where 1 selects the
 * ad-request branch and any other value selects the caption branch. The callbacks cover session
 * custom commands, a launch handshake, a scheduler critical section, position-discontinuity
 * events, rules downloads, Brightcove events and a task continuation. What each captured field
 * means depends on the callback an instance was created for.
 */
package app.support

import android.content.SharedPreferences
import android.net.Uri
import android.os.Bundle
import android.os.RemoteException

import com.adobe.marketing.mobile.AdobeCallback
import com.brightcove.player.captioning.BrightcoveCaptionFormat
import com.brightcove.player.event.Event
import com.brightcove.player.event.EventEmitter
import com.brightcove.player.event.EventListener
import com.brightcove.player.view.BrightcoveExoPlayerVideoView
import com.google.ads.interactivemedia.v3.api.AdsRequest
import com.google.ads.interactivemedia.v3.api.ImaSdkFactory
import com.google.android.datatransport.runtime.EventInternal
import com.google.android.datatransport.runtime.TransportContext
import com.google.android.datatransport.runtime.scheduling.DefaultScheduler
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.prilano.android.core.brightcove.video.player.delegate.BrightCoveDelegate

import core.LaunchCoordinator
import core.PreferenceStore
import core.RulesDownloader
import core.TimeFormats

import media.PlayerListener
import mediautil.ListenerEvent

import app.dratabex.LoadingState
import network.Logger
import app.dratabex.ResponseCallback

import rules.RulesLoadResult

import java.util.Date
import java.util.HashMap
import java.util.Locale
import java.util.TimeZone

import session.ControllerCallback
import session.ControllerImpl
import session.ControllerTask
import session.CustomCommand
import session.PlayerSnapshot
import session.RemoteSessionTask
import session.SessionBinder
import session.SessionStub

import state.ValueHolder

class TaggedCallback (
    val owner: Any?,
    val kind: Int,
    val first: Any?,
    val second: Any?
) : AdobeCallback<Any?>,
    EventListener,
    SynchronizationGuard.CriticalSection<Any?>,
    Continuation<Any?, Any?>,
    RemoteSessionTask,
    ListenerEvent<Any?>, ControllerTask, ResponseCallback {
    /**
     * Dispatches the custom command in first to the session implementation for this controller. A
     * null second is replaced by Bundle.EMPTY, so the receiver always gets non-null arguments.
     */
    override fun run(controller: ControllerCallback) {
        (owner as SessionStub)
            .impl.dispatchCustomCommand(
                controller, (first as CustomCommand),
                if (second as Bundle? == null)
                    Bundle.EMPTY
                else
                    second as Bundle
            )
    }

    /**
     * Under the coordinator's lock, it stores the launch info and runs the launch task. It then
     * reports true to the callback in second and clears pendingCallback; the callback runs while
     * the lock is still held.
     */
    override fun call(value: Any?) {
        val p = owner as LaunchCoordinator
        val attributes = first as LaunchInfo
        val applicationHandle = second as AdobeCallback<Any?>
        val isLaunched = value as Boolean?
        val hs = p

        synchronized(hs.lock) {
            hs.launchInfo = attributes
            (hs.launchTask as LaunchTask).run()
            applicationHandle.call(true)
            hs.pendingCallback = null
        }

    }

    /**
     * Runs as the critical section by passing the scheduler, transport context and event to
     * DefaultScheduler.a and returning its result.
     */
    override fun execute(): Any? {
        return DefaultScheduler.a(
            owner as DefaultScheduler,
            first as TransportContext,
            second as EventInternal
        )
    }

    @Throws(RemoteException::class)
    override fun run(session: SessionBinder, sequence: Int) {
        val pendingGetter = owner as ControllerImpl
        val bundle =  (first as CustomCommand).toBundle()
        session.sendCustomCommand(
            pendingGetter.controllerStub,
            sequence,
            bundle,
            second as Bundle?
        )
    }

    /**
     * Reports the discontinuity with the reason from second, then the position info of the
     * snapshot held in owner, then that of the snapshot held in first.
     */
    override fun invoke(listener: Any?) {
        (listener as PlayerListener).onPositionDiscontinuity((second as Int),
            (((owner as ValueHolder).value as PlayerSnapshot).sessionPositionInfo).positionInfo,
            (((first as ValueHolder).value as PlayerSnapshot).sessionPositionInfo).positionInfo
        )
    }

    /**
     * Turns a rules download response into a RulesLoadResult, closes the response and always hands
     * the result to the callback in second. A null response, or any status other than 200 or 304,
     * yields code 6; 304 yields code 5; 200 lets the loader parse the body under the key in first.
     */
    override fun onResponse(response: LoadingState?) {
        val loader = owner as RulesDownloader
        val callback = second as AdobeCallback<RulesLoadResult?>
        var result: RulesLoadResult? = null
        val id = loader.cacheName as String

        if (response == null) {
            Logger.debug("RulesLoader", id, "Received null response.")
            result = RulesLoadResult(null, 6)
        } else {
            when (response.responseCode()) {
                200 -> {
                    val metadata = HashMap<String, String>()
                    val stream = response.inputStream()
                    // Last-Modified is parsed in GMT with the US locale; when parsing gives null,
                    // epoch 0 is stored instead.
                    val timeZone: TimeZone? = TimeZone.getTimeZone("GMT")
                    val locale: Locale? = Locale.US
                    val lastModifiedDate = TimeFormats.parseDate(
                        response.connection.getHeaderField("Last-Modified"),
                        timeZone,
                        locale
                    )
                    // Both date values are stored as epoch milliseconds in decimal text, for
                    // example "0".
                    metadata["Last-Modified"] =
                        if (lastModifiedDate == null) Date(0L).time.toString() else lastModifiedDate.time.toString()
                    // A missing ETag is stored as an empty string.
                    metadata["ETag"] = response.connection.getHeaderField("ETag") ?: ""
                    result = loader.extractRules(
                        first as String,
                        stream,
                        metadata
                    )
                }

                304 -> result = RulesLoadResult(null, 5)
                else -> {
                        Logger.debug(
                            "RulesLoader",
                            id,
                            "Received download response: %s",
                            response.responseCode()
                        )
                    result = RulesLoadResult(null, 6)
                }
            }
        }

        // Every non-null response is closed; for a 200, this happens after extractRules has read
        // the stream.
        response?.close()
        callback.call(result)
    }

    override fun processEvent(event: Event) {
        when (kind) {
            1 -> {
                BrightCoveDelegate.staticMarker
                val sdkFactory = owner as ImaSdkFactory
                val sdkFactory2 = sdkFactory
                val player = first as EventEmitter
                val tag = second as String
                val event2 = event

                // The request carries the ad tag URL from second and goes into the event's
                // adsRequests property as a one-element list. respond then hands the modified
                // event back to the emitter.
                val request: AdsRequest = sdkFactory2.createAdsRequest()
                request.adTagUrl = tag
                event.properties["adsRequests"] = arrayListOf(request)
                player.respond(event2)
            }

            else -> {
                BrightCoveDelegate.staticMarker
                val brightCoveDelegate = owner as BrightCoveDelegate
                val brightcoveExoPlayerVideoView = first as BrightcoveExoPlayerVideoView
                val prefs = second as PreferenceStore
                val player = brightcoveExoPlayerVideoView
                var captionData: Pair<*, *>? = null
                // Each caption source is cast to a Pair of URI and BrightcoveCaptionFormat, and
                // the first whose language equals the stored preference wins. A source that is not
                // a Pair throws ClassCastException.
                val captionLang =
                    (prefs.preferences as SharedPreferences).getString("caption_language", "")
                        .toString()
                val properties: Map<String, Any>? = player.currentVideo.properties
                val brightcoveSrc: Any? = properties?.get("captionSources")
                if (brightcoveSrc is List<*>) {
                    for (source in brightcoveSrc) {
                        source as Pair<*, *>
                        if ((source.second as BrightcoveCaptionFormat).language() == captionLang) {
                            captionData = source
                            break
                        }
                    }
                }

                // No match, or caption sources that are absent or not a List, ends handling
                // without emitting anything.
                captionData = captionData ?: run {
                    return
                }

                val uri = captionData.first!! as Uri
                run {
                    // An empty URI also ends handling silently.
                    if (uri == Uri.EMPTY) {
                        return
                    }
                }

                val unsafeUri: String = captionData.first.toString()
                val captionFormat = captionData.second

                if (!unsafeUri.startsWith("brightcove://")) {

                    val baseVideoView = brightCoveDelegate.videoView

                    val controller =
                        baseVideoView?.closedCaptioningController

                    if (controller != null) {
                        val captionsService = controller.loadCaptionsService
                        if (captionsService != null) {
                            captionsService.loadCaptions(uri, (captionFormat!! as BrightcoveCaptionFormat).type())
                        }
                    }
                }

                // The event carries the chosen format and URI; it is not sent when the delegate
                // has no video view.
                val data = HashMap<String?, Any?>()
                data["captionFormat"] = captionFormat
                data["captionUri"] = captionData.first

                val eventEmitter =
                    brightCoveDelegate.videoView?.getEventEmitter()

                eventEmitter?.emit("selectClosedCaptionTrack", data)
            }
        }
    }

    /**
     * Passes the remote config, the two captured tasks and the completed task to
     * FirebaseRemoteConfig.h and returns its result.
     */
    override fun then(task: Task<Any?>): Any? {
        val s = owner as FirebaseRemoteConfig
        return FirebaseRemoteConfig.h(
            s,
            first as Task<Any?>,
            second as Task<Any?>,
            task
        )
    }
}
