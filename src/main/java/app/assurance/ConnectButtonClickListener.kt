/*
 * Reacts to a quick-connect button click by its action code: the cancel code tears the connection
 * down and closes the activity, and any other code starts connecting when the activity's state
 * allows it.
 */
package app.assurance

import android.view.View
import com.adobe.marketing.mobile.assurance.AssuranceQuickConnectActivity
import services.Logger
import ui.ActivityAction

class ConnectButtonClickListener(
    val activity: AssuranceQuickConnectActivity,
    val session: QuickConnectManager,
    val action: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (action) {
            BUTTON_ACTION_CANCEL -> {
                session.cancel()
                disconnect()
                activity.finish()
            }
            else -> {
                // Connecting starts only from state ordinals 0 and 2, and any other ordinal makes
                // the click do nothing; from ordinal 2 an ActivityAction is first posted to the UI
                // thread.
                val sessionInitializationStatus = activity.d.state.ordinal
                if (sessionInitializationStatus == 0) {
                    activity.d.markConnecting()
                    session.connect()
                } else if (sessionInitializationStatus == 2) {
                    activity.runOnUiThread(ActivityAction(activity, 25))
                    activity.d.markConnecting()
                    session.connect()
                }
            }
        }
    }

    private fun disconnect() {
        // With no registered session, only the cancel and finish take place; otherwise the
        // registered target is cast to AssuranceSession and disconnected with true.
        val activeSession = SessionRegistry.activeSession
        if (activeSession != null) {
            Logger.debug(
                "Assurance",
                "AssuranceSessionOrchestrator",
                "On Cancel Clicked. Disconnecting session."
            )
            (activeSession.target as AssuranceSession).disconnect(true)
        }
    }

    companion object {
        internal const val BUTTON_ACTION_CANCEL = 0
    }
}
