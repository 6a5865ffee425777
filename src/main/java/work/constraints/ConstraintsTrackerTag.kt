/*
 * Holds one log tag, built once by WorkManager's Logger.tagWithPrefix.
 */
package work.constraints

import androidx.work.Logger

object ConstraintsTrackerTag {
    @JvmField
    val TAG: String = Logger.tagWithPrefix("WorkConstraintsTracker")
}
