package tracking

import android.app.Application

/**
 * What the app asks of its analytics back end: start it, tell it the visitor's ECID, start a
 * debug session and send an XDM event.
 */
interface AnalyticsManager {
    suspend fun getECId(): String?

    suspend fun init(application: Application, appId: String)

    fun startSession(sessionUrl: String)

    fun sendEvent(event: AnalyticsEvent, vararg extraData: EventData)
}
