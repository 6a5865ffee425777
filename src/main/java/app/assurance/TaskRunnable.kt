/*
 * Runs one of many unrelated background and UI jobs behind a single Runnable: the integer taskId
 * fixed at construction picks a branch in run, and the untyped target and payload slots carry that
 * branch's inputs. The branches store analytics events and schedule uploads, and show fetched web
 * or image content. Others collect worker results, finish extension registration, bind media
 * browser sessions, stop activities through reflection, and show, remove or capture on-screen UI.
 * Instances hold no state beyond these three values, and branches take the given objects' own
 * locks where shown. Several branches pass further work to handlers, executors or new threads
 * instead of finishing it inline.
 */
package app.assurance

import analytics.AnalyticsEvent
import analytics.AnalyticsModule
import analyticsdata.EventInsertAdapter
import analyticsdata.EventRecord
import analyticsdata.EventStore
import android.app.Activity
import android.content.ClipData
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Typeface
import android.media.session.MediaSession
import android.os.Bundle
import android.os.Handler
import android.os.IBinder
import android.os.IInterface
import android.os.Looper
import android.os.Messenger
import android.support.v4.media.session.MediaSessionCompat
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.room.RoomDatabase
import androidx.work.p_2
import androidx.work.r_2
import bundles.BundleBinderCompat
import callbacks.UploadErrors
import com.adobe.marketing.mobile.Event
import com.adobe.marketing.mobile.Extension
import com.adobe.marketing.mobile.internal.configuration.ConfigurationExtension
import com.urbanairship.UALog
import common.ChannelDebugScreen
import common.WorkSpecIds
import contentlog.ContentLog
import contentlog.LogLevel
import core.CoreLog
import core.ExtensionRegistration
import delivery.Delivery
import delivery.Receiver
import eventhub.ExtensionEventHub
import eventhub.RegisteredExtension
import eventhub.RegistrationError
import eventhub.ResponseListener
import fonts.FontRetrievalCallback
import foreground.ForegroundDispatcher
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.lang.ref.WeakReference
import java.util.Locale
import java.util.Scanner
import java.util.concurrent.CancellationException
import java.util.concurrent.ExecutionException
import java.util.concurrent.TimeUnit
import jobs.JobRequest
import jobs.JobRunner
import json.InvalidJsonException
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.intercepted
import kotlin.jvm.internal.Ref
import media.BrowserServiceBridge
import mediabrowser.BrowserServiceState
import mediabrowser.ConnectionRecord
import mediabrowser.FrameworkBrowserService
import mediabrowser.ValueHolder
import messages.MessageBuilders
import model.AssuranceStateHolder
import model.WorkSpecRecord
import net.FetchResult
import recreation.ActivityRecreatorCompat
import recreation.RecreationCallbacks
import registration.RegistrationHolder
import runnables.WrappedTask
import statemachine.StateAction
import statemachine.StateOwner
import statusui.ConnectionStatusUI
import tasks.BlobUploadTask
import tasks.SerialTaskExecutor
import webcontent.ContentDisplayView
import workimpl.WorkerRunner

/**
 * Every branch of run casts target and payload without checks to the types it expects, so a taskId
 * paired with the wrong objects fails with ClassCastException only when the task runs, not when it
 * is built.
 */
class TaskRunnable(val taskId: Int, val target: Any?, val payload: Any?) : Runnable {

    /**
     * Reorders the arguments into taskId, target, payload; the trailing Boolean is ignored.
     */
    constructor(payload: Any?, taskId: Int, target: Any?, @Suppress("UNUSED_PARAMETER") flag: Boolean) :
        this(taskId, target, payload)

    // Runs the queued task, then lets the serial executor schedule the next one.
    private fun runSerialTask() {
        // The finally block makes scheduleNext run even when the queued Runnable throws, so one
        // failing task cannot stall the executor's queue; the exception still propagates after the
        // next task is scheduled.
        try {
            (payload as Runnable).run()
        } finally {
            // Calling scheduleNext under the executor's lock serializes it with any other code
            // that takes the same lock.
            synchronized((target as SerialTaskExecutor).lock) {
                (target as SerialTaskExecutor).scheduleNext()
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    private fun finishRegistration() {
        val registration = (target as RegistrationHolder).registration as ExtensionRegistration
        val completionCallback = registration.completionCallback as ((RegistrationError) -> Unit)?
        if (completionCallback != null) {
            val callbackHub = registration.eventHub as ExtensionEventHub
            // The callback is handed to the hub's callback executor instead of being called on
            // this thread, and this happens before the outcome below is acted on.
            callbackHub.executeInCallbackExecutor(AssuranceTask(completionCallback, 23, this, false))
        }
        val currentRegistration = (target as RegistrationHolder).registration as ExtensionRegistration
        val eventHub = currentRegistration.eventHub as ExtensionEventHub
        val extensionClass = currentRegistration.extensionClass as Class<*>
        // payload carries the registration outcome; anything other than RegistrationError.None is
        // treated as a failure and the extension is torn down.
        val error = payload as RegistrationError
        var callbackError = RegistrationError.None
        if (error != callbackError) {
            CoreLog.warning("MobileCore", "EventHub", "Extension $extensionClass registration failed with error $error")
            val name = extensionClass.name
            // Entries are removed by the class's fully qualified name; a null result means there
            // was no entry under that name, and then the reported error becomes
            // ExtensionNotRegistered.
            val container = eventHub.registeredExtensions.remove(name) as RegisteredExtension?
            if (container != null) {
                val dispatcher = container.serialWorkDispatcher
                // State 4 marks the dispatcher as shut down.
                val alreadyShutdown = synchronized(dispatcher.stateLock) {
                    // If state is already 4, a shutdown has already run and nothing is repeated;
                    // the check-and-set under stateLock lets only one caller cancel the running
                    // future and clear the queue.
                    if (dispatcher.state == 4) {
                        true
                    } else {
                        dispatcher.state = 4
                        val workFuture = dispatcher.workFuture
                        if (workFuture != null) {
                            // cancel(true) may interrupt work in progress, and clearing the queue
                            // drops work that has not started.
                            workFuture.cancel(true)
                        }
                        dispatcher.workFuture = null
                        dispatcher.workQueue.clear()
                        false
                    }
                }
                if (!alreadyShutdown) {
                    // The teardown job is submitted before shutdown because
                    // ExecutorService.shutdown still runs tasks already submitted but rejects new
                    // ones, so reversing these steps would lose the teardown; both happen outside
                    // stateLock.
                    val teardownJob = dispatcher.teardownJob
                    if (teardownJob != null) {
                        dispatcher.executorService.submit(teardownJob)
                    }
                    dispatcher.executorService.shutdown()
                }
                // Shared state is refreshed after removal so that it reflects the extension's
                // absence.
                eventHub.updateSharedState()
                CoreLog.debug("MobileCore", "EventHub", "Extension $extensionClass unregistered successfully")
            } else {
                CoreLog.warning(
                    "MobileCore", "EventHub",
                    "Extension $extensionClass unregistration failed as extension was not registered"
                )
                callbackError = RegistrationError.ExtensionNotRegistered
            }
            eventHub.executeInCallbackExecutor(TaskRunnable(23, null, callbackError))
        } else {
            CoreLog.debug("MobileCore", "EventHub", "Extension $extensionClass registered successfully")
            eventHub.updateSharedState()
        }
        // Runs after both success and failure: while the hub has not started, the class leaves
        // pendingRegistrations and event processing is started.
        if (!eventHub.hubStarted) {
            eventHub.pendingRegistrations.remove(extensionClass)
            eventHub.startEventProcessing()
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun run() {
        when (taskId) {
            0 -> {
                // Loads the status page and builds the takeover for the connection status UI.
                val statusUi = target as ConnectionStatusUI
                try {
                    // The page is read as a classpath resource through this class's loader; a null
                    // loader or a missing resource is only logged, and no takeover is built.
                    val classLoader = TaskRunnable::class.java.classLoader
                    if (classLoader == null) {
                        CoreLog.error("Assurance", "AssuranceConnectionStatusUI", "Pin code entry unable to get class loader.")
                    } else {
                        val resourceAsStream = classLoader.getResourceAsStream("assets/StatusInfo.html")
                        if (resourceAsStream == null) {
                            CoreLog.error("Assurance", "AssuranceConnectionStatusUI", "Unable to open StatusInfo.html")
                        } else {
                            // The "\\A" delimiter matches only at the start of input, so next()
                            // returns the whole stream as a single string.
                            val html = Scanner(resourceAsStream).useDelimiter("\\A").next()
                            resourceAsStream.close()
                            // The context is held weakly; if it has been collected, null is passed
                            // on to the takeover.
                            val context = ((payload as AssuranceStateHolder).contextReference as WeakReference<*>).get() as Context?
                            statusUi.statusTakeover = FullScreenTakeover(context, html, statusUi)
                        }
                    }
                } catch (e: IOException) {
                    // An IOException from reading or closing the stream is logged and leaves
                    // statusTakeover unchanged.
                    CoreLog.error(
                        "Assurance", "AssuranceConnectionStatusUI",
                        "Unable to read assets/PinDialog.html: ${e.localizedMessage}"
                    )
                }
            }

            1 -> {
                // Stores an analytics event, trims the store and schedules the next upload.
                val analytics = payload as AnalyticsModule
                val eventManager = analytics.eventManager
                val event = target as AnalyticsEvent
                val sessionId = analytics.sessionId
                // An event that cannot become a record is logged and dropped; nothing is stored
                // and no upload is scheduled.
                val record = try {
                    EventRecord.create(event, sessionId)
                } catch (e: InvalidJsonException) {
                    UALog.e(e, "Analytics - Invalid event: %s", event)
                    return
                }
                // Insert and trim run under eventManager.lock but in separate transactions, so the
                // insert stays committed even if the trim that follows throws.
                synchronized(eventManager.lock) {
                    val store = eventManager.eventStore
                    val database = store.database as RoomDatabase
                    // Room throws here if the calling context is inside a suspending transaction,
                    // before any blocking transaction is opened.
                    database.assertNotSuspendingTransaction()
                    database.beginTransaction()
                    try {
                        (store.insertAdapter as EventInsertAdapter).insert(record)
                        database.setTransactionSuccessful()
                    } finally {
                        database.endTransaction()
                    }
                    // The size limit is read with 5242880 passed next to the key, and trimToSize
                    // then cuts the store down to that value.
                    val maxTotalDbSize = eventManager.preferences.getInt(5242880, "com.urbanairship.analytics.MAX_TOTAL_DB_SIZE")
                    val trimStore = eventManager.eventStore
                    val trimDatabase = trimStore.database as RoomDatabase
                    trimDatabase.beginTransaction()
                    try {
                        EventStore.trimToSize(trimStore, maxTotalDbSize)
                        trimDatabase.setTransactionSuccessful()
                    } finally {
                        trimDatabase.endTransaction()
                    }
                }
                val preferences = eventManager.preferences
                // Delay = lastSend + minInterval − now, floored at 0 and then at 10000 ms. For
                // example, a send 20000 ms ago with a 60000 ms interval gives 40000 ms, while a
                // send 90000 ms ago gives −30000, then 0, then 10000, so the requested delay is
                // never below 10000 ms.
                eventManager.scheduleUpload(
                    Math.max(
                        Math.max(
                            preferences.getLong("com.urbanairship.analytics.LAST_SEND", 0L)
                                + preferences.getInt(60000, "com.urbanairship.analytics.MIN_BATCH_INTERVAL")
                                - System.currentTimeMillis(),
                            0L
                        ),
                        10000L
                    ),
                    TimeUnit.MILLISECONDS
                )
            }

            2 -> {
                // The previous pending view is released before a fresh web view replaces it, so
                // only one pending view is held; state is set to 3 only after the load has been
                // started.
                val display = payload as ContentDisplayView
                display.releaseView(display.pendingView)
                val view = display.createWebView()
                display.pendingView = view
                val url = target as String
                view.loadUrl(url)
                display.state = 3
                ContentLog.log(LogLevel.INFORMATIONAL, display.logTag, "onPageStarted with url = $url")
            }

            3 -> {
                // Shows fetched content either as an image or inside a web view.
                val callback = payload as ContentFetchCallback
                val display = callback.displayView as ContentDisplayView
                try {
                    val result = target as FetchResult
                    val statusCode = result.statusCode
                    val contentType = result.contentType as String?
                    val body = result.body
                    val encoding = result.encoding as String?
                    if (statusCode != 200) {
                        ContentDisplayView.onLoadFailed(display, statusCode)
                        return
                    }
                    // The content type check is a case-insensitive substring test: "Image/PNG"
                    // takes the image path, while a null type or "text/html" takes the web view
                    // path.
                    if (contentType == null || !contentType.lowercase(Locale.ROOT).contains("image")) {
                        display.releaseView(display.pendingView)
                        // The web view path accepts only a String body; anything else is reported
                        // as failure with the status code, which is 200 at this point.
                        if (body !is String) {
                            ContentDisplayView.onLoadFailed(display, statusCode)
                            return
                        }
                        // On this path the new web view stays pending; unlike the image path it is
                        // not promoted to displayedView here.
                        display.pendingView = display.createWebView()
                        (display.pendingView as WebView).loadDataWithBaseURL(display.baseUrl, body, contentType, encoding, null)
                    } else {
                        try {
                            display.releaseView(display.pendingView)
                            // pendingView is cleared before createImageView, so if the cast or
                            // view creation throws, the catch leaves it null and the null check
                            // below reports failure.
                            display.pendingView = null
                            display.pendingView = display.createImageView(body as Bitmap)
                        } catch (e: Exception) {
                            ContentLog.log(
                                LogLevel.ERRORS, display.logTag,
                                "Could not display image with reason: " + e.javaClass.simpleName + ": " + e.message
                            )
                        }
                        val pendingView = display.pendingView
                        if (pendingView == null) {
                            ContentDisplayView.onLoadFailed(display, statusCode)
                            return
                        }
                        pendingView.visibility = View.VISIBLE
                        pendingView.bringToFront()
                        // The old displayed view is released, the pending view becomes the
                        // displayed one and pendingView is cleared, so no view is held in both
                        // slots.
                        display.releaseView(display.displayedView)
                        display.displayedView = display.pendingView
                        display.pendingView = null
                        display.showDisplayedContent()
                        ContentDisplayView.onContentShown(display)
                    }
                    ContentDisplayView.onLoadFinished(display)
                } catch (e: Throwable) {
                    val tag = display.logTag
                    val builder = MessageBuilders.newBuilder("Exception type: ")
                    MessageBuilders.appendExceptionType(" with message: ", builder, e)
                    MessageBuilders.logException(tag, builder, e)
                    // Any other throwable, including a ClassCastException from the result casts,
                    // is logged and reported as failure with code −100 instead of an HTTP status.
                    ContentDisplayView.onLoadFailed(display, -100)
                }
            }

            4 -> {
                // Collects the worker's result and finishes the work.
                val workDescription = target as String?
                val runner = payload as WorkerRunner
                try {
                    // get() blocks until the worker's future completes; a null result is only
                    // logged, and runner.result keeps its previous value.
                    val result = runner.workerResultFuture.get() as p_2?
                    if (result == null) {
                        r_2.d().b(WorkerRunner.TAG, runner.workSpec.workerClassName + " returned a null result. Treating it as a failure.")
                    } else {
                        r_2.d().a(WorkerRunner.TAG, runner.workSpec.workerClassName + " returned a " + result + ".")
                        runner.result = result
                    }
                } catch (e: CancellationException) {
                    // Cancellation goes through Log.i, guarded by a level comparison against
                    // Log.INFO, while interrupts and execution failures go through a separate
                    // logging call together with the exception.
                    val logger = r_2.d()
                    val tag = WorkerRunner.TAG
                    val message = "$workDescription was cancelled"
                    if (logger.a <= Log.INFO) {
                        Log.i(tag, message, e)
                    }
                } catch (e: InterruptedException) {
                    r_2.d().c(WorkerRunner.TAG, "$workDescription failed because it threw an exception/error", e)
                } catch (e: ExecutionException) {
                    r_2.d().c(WorkerRunner.TAG, "$workDescription failed because it threw an exception/error", e)
                } finally {
                    // onWorkFinished runs on every path, including cancellation and failures, so
                    // the runner is finished whatever the future produced.
                    runner.onWorkFinished()
                }
            }

            // The runner and the request are handed to JobRunner.process together.
            5 -> JobRunner.process(payload as JobRunner, target as JobRequest)

            6 -> {
                // Starts tracking constraints of a running or enqueued work spec.
                val dispatcher = payload as ForegroundDispatcher
                val processor = dispatcher.workManager.processor
                val workSpecId = target as String?
                val workSpec: WorkSpecRecord? = synchronized(processor.lock) {
                    var runner = processor.foregroundWorkers.get(workSpecId) as WorkerRunner?
                    if (runner == null) {
                        runner = processor.enqueuedWorkers.get(workSpecId) as WorkerRunner?
                    }
                    runner?.workSpec
                }
                // Only specs with constraints are tracked, and the tracker is given the whole
                // tracked collection each time, not just the newly added spec.
                if (workSpec != null && workSpec.hasConstraints()) {
                    synchronized(dispatcher.lock) {
                        // The map key is the spec's generational id from WorkSpecIds.
                        dispatcher.workSpecsById.put(WorkSpecIds.generationalId(workSpec), workSpec)
                        dispatcher.trackedWorkSpecs.add(workSpec)
                        dispatcher.constraintsTracker.replace(dispatcher.trackedWorkSpecs)
                    }
                }
            }

            7 -> runSerialTask()

            // intercepted() sends the resumption through the continuation's interceptor instead of
            // resuming it directly on this thread; the payload exception becomes the result, so
            // the suspended caller sees it thrown.
            8 -> (target as Continuation<Any?>).intercepted().resumeWith(Result.failure(payload as Exception))

            9 -> (target as RecreationCallbacks).recreatingToken = payload

            10 -> {
                try {
                    // The three-argument performStopActivity is used when it was found, otherwise
                    // the two-argument form; in both, target is the receiver and payload the first
                    // argument.
                    val performStop3 = ActivityRecreatorCompat.performStopActivity3Params
                    if (performStop3 != null) {
                        performStop3.invoke(target, payload, false, "AppCompat recreation")
                    } else {
                        ActivityRecreatorCompat.performStopActivity2Params.invoke(target, payload, false)
                    }
                } catch (e: RuntimeException) {
                    // Only the plain "Unable to stop" failure is passed on.
                    if (e.javaClass == RuntimeException::class.java && e.message != null
                        && e.message!!.startsWith("Unable to stop")
                    ) {
                        // A RuntimeException subclass, or one with any other message, is swallowed
                        // here without logging, because this catch takes it before the Throwable
                        // branch.
                        throw e
                    }
                } catch (e: Throwable) {
                    // Other throwables, such as reflective invocation errors, are logged and
                    // swallowed.
                    Log.e("ActivityRecreator", "Exception while invoking performStopActivity", e)
                }
            }

            11 -> {
                // Hands the session binder to pending root extras and sets the session token.
                val bridge = payload as BrowserServiceBridge
                val pendingExtras = bridge.pendingRootExtras as ArrayList<Bundle>
                // Pending extras are handled only when the list is not empty; it is then cleared
                // even when the token yields no interface, so those bundles are never revisited.
                val empty = pendingExtras.isEmpty()
                val token = target as MediaSessionCompat.Token
                if (!empty) {
                    val extraBinder: IInterface? = token.a()
                    if (extraBinder != null) {
                        for (bundle in pendingExtras) {
                            // Each pending bundle gets the same binder under the key
                            // "extra_session_binder".
                            BundleBinderCompat.putBinder(bundle, "extra_session_binder", extraBinder.asBinder())
                        }
                    }
                    pendingExtras.clear()
                }
                (bridge.frameworkService as FrameworkBrowserService).setSessionToken(token.d as MediaSession.Token)
            }

            12 -> {
                // The messenger's binder is the key into deathRecipients; unlinkToDeath is called,
                // with flags 0, only when a record was stored for it.
                val binder: IBinder = ((target as ValueHolder).value as Messenger).binder
                val record = ((payload as ValueHolder).value as BrowserServiceState).deathRecipients.remove(binder) as ConnectionRecord?
                if (record != null) {
                    binder.unlinkToDeath(record, 0)
                }
            }

            // The delivery is handed straight to the receiver on whatever thread runs this task.
            13 -> (payload as Receiver).accept(target as Delivery)

            14 -> {
                // The callback is held in a ValueHolder and may be null, in which case the
                // typeface is dropped.
                val fontCallback = (target as ValueHolder).value as FontRetrievalCallback?
                if (fontCallback != null) {
                    fontCallback.onFontRetrieved(payload as Typeface?)
                }
            }

            // The action is dispatched to the owner's state machine on the thread running this
            // task.
            15 -> (payload as StateOwner).stateMachine.dispatch(target as StateAction)

            16 -> {
                // The button is found by its view tag under the decor view's root; payload only
                // names the activity in the log when no button exists.
                val rootView = (target as Activity).window.decorView.rootView as ViewGroup
                val floatingButton = rootView.findViewWithTag<View>("AssuranceFloatingButtonTag") as FloatingButtonView?
                if (floatingButton != null) {
                    // Listeners are cleared and the view hidden before removal, so no tap reaches
                    // the button during detachment.
                    floatingButton.tapListener = null
                    floatingButton.setOnClickListener(null)
                    floatingButton.visibility = View.GONE
                    rootView.removeView(floatingButton)
                } else {
                    CoreLog.trace(
                        "Assurance", "AssuranceFloatingButton",
                        "No floating button found for removal on activity `%s`", payload as String?
                    )
                }
            }

            17 -> {
                val takeover = target as FullScreenTakeover
                val rootViewGroup = payload as ViewGroup?
                takeover.rootViewGroup = rootViewGroup
                if (rootViewGroup == null) {
                    CoreLog.error(
                        "Assurance", "AssuranceFullScreenTakeover",
                        "Failed to show fullscreen takeover in rootViewGroup because rootViewGroup is null."
                    )
                } else {
                    val orientation = rootViewGroup.resources.configuration.orientation
                    // Showing is skipped only when the takeover is visible in the same
                    // orientation. For example, if it is visible in portrait and the root is now
                    // landscape, the new orientation is recorded and it is shown again.
                    if (takeover.isVisible && takeover.orientation == orientation) {
                        CoreLog.error(
                            "Assurance", "AssuranceFullScreenTakeover",
                            "Failed to show fullscreen takeover in rootViewGroup because it is already visible."
                        )
                    } else {
                        takeover.orientation = orientation
                        // TakeoverTask with id 1 is posted to the main looper, so it runs on the
                        // UI thread after this task returns.
                        Handler(Looper.getMainLooper()).post(TakeoverTask(takeover, 1))
                    }
                }
            }

            18 -> {
                // Captures the activity as a JPEG and uploads it through the session.
                val rootView = (target as Activity).window.decorView.rootView
                // The drawing cache is turned on only for the copy and turned off again right
                // after it.
                rootView.isDrawingCacheEnabled = true
                val bitmap = Bitmap.createBitmap(rootView.drawingCache)
                rootView.isDrawingCacheEnabled = false
                // With a null callback the bitmap is captured, but nothing is compressed or sent.
                val callback = payload as ScreenshotCallback?
                if (callback != null) {
                    val stream = ByteArrayOutputStream()
                    // JPEG quality 100 keeps the screenshot at the highest compression quality, at
                    // the cost of a larger upload.
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream)
                    val plugin = callback.plugin
                    // A missing session at this point is only logged; after the bytes are taken,
                    // each failure case is reported through a new ScreenshotCallback.
                    if (plugin.session == null) {
                        CoreLog.error(
                            "Assurance", "AssurancePluginScreenshot",
                            "Unable to send screenshot, Assurance session instance unavailable"
                        )
                    } else {
                        val bytes = stream.toByteArray()
                        val session = plugin.session
                        val uploadCallback = ScreenshotCallback(plugin)
                        if (bytes == null) {
                            UploadErrors.reportError(uploadCallback, "Sending Blob failed, blobData is null")
                        } else if (session == null) {
                            UploadErrors.reportError(uploadCallback, "Unable to upload blob, assurance session instance unavailable")
                            UploadErrors.reportError(uploadCallback, "Unable to upload blob, assurance session instance unavailable")
                        } else {
                            // The upload runs on its own new Thread, so this task does not wait
                            // for it to finish.
                            Thread(BlobUploadTask(session, bytes, uploadCallback)).start()
                        }
                    }
                }
            }

            19 -> {
                // Waits until the socket's web view is ready before posting the follow-up work.
                val socket = payload as WebViewSocket
                try {
                    if (socket.webView == null) {
                        val reference = WeakReference(socket)
                        val setupTask = AssuranceTask(21, socket, reference)
                        socket.mainHandler.post(setupTask)
                        // This blocks while the setup task is queued on mainHandler, so running
                        // this branch on that handler's thread would keep the setup task from
                        // running until the wait ends; the setup task holds the socket only
                        // weakly.
                        socket.webViewReadySemaphore.acquire()
                    }
                    // socketSemaphore is acquired whether or not setup was needed; an interrupt
                    // during either wait is logged, and the follow-up is still posted.
                    socket.socketSemaphore.acquire()
                } catch (e: InterruptedException) {
                    CoreLog.error(
                        "Assurance", "AssuranceWebViewSocket",
                        "Socket unable to wait for JS semaphore: ${e.localizedMessage}"
                    )
                }
                // The follow-up wraps this runnable with id 27 and runs on mainHandler.
                val followUp = WrappedTask(this, 27)
                socket.mainHandler.post(followUp)
            }

            20 -> {
                // The event carries exactly two keys: the app id taken from payload and an
                // internal flag set to true.
                val eventData = mutableMapOf<String, Any?>(
                    "config.appId" to payload as String,
                    "config.isinternalevent" to true
                )
                val extension: Extension = target as ConfigurationExtension
                val builder = Event.Builder(
                    "Configure with AppID Internal",
                    "com.adobe.eventType.configuration", "com.adobe.eventSource.requestContent"
                )
                builder.setEventData(eventData)
                val event = builder.build()
                extension.a_3.e(event)
            }

            21 -> {
                // Each listener gets the same event; an exception from one is logged at trace
                // level, and the loop goes on with the others.
                for (listener in target as Collection<ResponseListener>) {
                    val event = (payload as Ref.ObjectRef<*>).element as Event
                    try {
                        listener.callback.call(event)
                    } catch (e: Exception) {
                        CoreLog.trace(
                            "MobileCore", "ResponseListenerContainer",
                            "Exception thrown for EventId " + event.b + ". " + e
                        )
                    }
                }
            }

            22 -> finishRegistration()

            23 -> {
                // target may be null, in which case the error is dropped without any call.
                val completionCallback = target as ((RegistrationError) -> Unit)?
                if (completionCallback != null) {
                    completionCallback.invoke(payload as RegistrationError)
                }
            }

            else -> {
                // This branch runs for any taskId outside 0 to 23, negatives included; target is
                // the channel id, copied as plain text with the label "UA Channel ID".
                val data = ClipData.newPlainText("UA Channel ID", target as String?)
                (payload as ChannelDebugScreen).clipboardManager.setPrimaryClip(data)
                UALog.d("Channel ID copied to clipboard")
            }
        }
    }
}
